/*
 * Serves as the launch screen: it pauses Iterable in-app message auto-display, asks the view model
 * to migrate preferences and check sign-in, then opens the main, auth or onboarding screen based
 * on the target the view model emits. Navigation targets and error messages arrive as nullable
 * flow values, and nulls are ignored.
 */
package com.belvevex.android.presentation.ui.splash

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.presentation.ui.auth.AuthActivity
import com.belvevex.android.presentation.ui.onboard.OnboardActivity
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.utils.enableFullScreenLightStatusBar
import com.iterable.iterableapi.IterableApi
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    @Inject
    lateinit var appUserOnboardingRepository: AppUserOnboardingRepository

    private val viewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        window.enableFullScreenLightStatusBar(true)
        super.onCreate(savedInstanceState)
        Logger().log("Iterable", "setAutoDisplayPaused true SplashScreen Activity")
        IterableApi.getInstance().inAppManager.setAutoDisplayPaused(true)
        setContentView(R.layout.activity_splash_screen)
        // Both calls run on every onCreate, so recreating the activity runs them again even though
        // the view model survives.
        viewModel.migratePreferences()
        viewModel.checkUserSignedIn()
        collectViewModelFlows()
    }

    private fun collectViewModelFlows() {
        lifecycleScope.launch {
            // Collectors run only while the activity is resumed. They are cancelled on pause and
            // relaunched on each resume, so navigation never starts from a paused activity.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Each flow gets its own coroutine because collect suspends indefinitely, and a
                // single sequential block would never reach the error collector.
                launch {
                    viewModel.navigateTo.collect { it?.let { navigateToScreen(it) } }
                }
                launch {
                    viewModel.error.collect { it?.let { showToastMessage(it) } }
                }
            }
        }
    }

    /**
     * This activity calls finish() after starting the next screen, so it does not stay on the back
     * stack.
     */
    private fun navigateToScreen(eventData: SplashNavigationTarget) {
        when (eventData) {
            is SplashNavigationTarget.MainScreen -> openUserPage()
            is SplashNavigationTarget.AuthScreen -> showLoginUI()
            is SplashNavigationTarget.OnBoardingScreen -> showOnboardingForExistingUser()
        }
        finish()
    }

    private fun showOnboardingForExistingUser() {
        val onBoardingIntent = Intent(this, OnboardActivity::class.java)
        // The key string must match the one OnboardActivity reads to tell existing users from new
        // ones.
        onBoardingIntent.putExtra("BUNDLE_KEY_EXISTING_USER", true)
        startActivity(onBoardingIntent)
    }

    private fun showToastMessage(errorMessage: String?) {
        // A null message falls back to the general error string, so the toast is never empty.
        Toast.makeText(this, errorMessage ?: getString(R.string.error_general), Toast.LENGTH_SHORT)
                .show()
    }

    private fun openUserPage() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun showLoginUI() {
        startActivity(Intent(this, AuthActivity::class.java))
    }
}
