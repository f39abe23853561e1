/*
 * Hosts the onboarding navigation and picks where it starts from two boolean intent extras.
 * onCreate inflates the layout, then setupFragmentContainer reads the extras and looks up the
 * NavHostFragment in the container. For existing users it sets their graph and may jump on to
 * marketing preferences. If any step throws, a new instance is started with both extras set to
 * true, and this one finishes.
 */
package com.belvevex.android.presentation.ui.onboard

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.belvevex.android.R
import com.belvevex.android.databinding.ActivityOnboardBinding
import com.belvevex.android.v2.utils.setLightStatusBars
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OnboardActivity : Hilt_OnboardActivity() {

    private lateinit var binding: ActivityOnboardBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            window.setLightStatusBars(true)
            binding = ActivityOnboardBinding.inflate(layoutInflater)
            setContentView(binding.root)
            window.setLightStatusBars(true)
            setupFragmentContainer()
        } catch (e: Exception) {
            // Any exception here, including from super.onCreate or the NavHostFragment cast,
            // relaunches this activity as an existing user straight on marketing preferences, and
            // this broken instance is finished.
            restoreNavigationWithPushAndEmailScreen()
            finish()
        }
    }

    private fun setupFragmentContainer() {
        // Determine whether the user exists
        val isExistingUser = intent.extras?.getBoolean(BUNDLE_KEY_EXISTING_USER, false) ?: false
        // A missing extras bundle reads as false for both flags, so only an explicit true changes
        // the graph.
        val restorePushAndEmail = intent.extras?.getBoolean(BUNDLE_KEY_RESTORE_PUSH_AND_EMAIL, false) ?: false

        val containerView = findViewById<FragmentContainerView>(R.id.onboard_nav_host_fragment)
        val navHostFragment =
            supportFragmentManager.findFragmentById(containerView.id) as NavHostFragment

        // Existing users get their own graph; when restoring, go straight to marketing preferences
        if (isExistingUser) {
            // With the flag false, the host keeps whatever graph it already has.
            navHostFragment.navController.setGraph(R.navigation.existing_user_onboard_graph)
            if (restorePushAndEmail) {
                // This must come after setGraph, since the action is resolved from the current
                // destination of the newly set graph; a restore flag without the existing-user
                // flag is ignored.
                navHostFragment.navController.navigate(
                    ConsentAndTermsUpdatedFragmentDirections.actionConsentUpdatedFragmentToMarketingPreferencesFragment()
                )
            }
        }

        navController = navHostFragment.navController
    }

    private fun restoreNavigationWithPushAndEmailScreen() {
        // Both flags are forced true, so the new instance takes the existing-user path straight to
        // marketing preferences.
        val intent = Intent(this, OnboardActivity::class.java).apply {
            putExtra(BUNDLE_KEY_EXISTING_USER, true)
            putExtra(BUNDLE_KEY_RESTORE_PUSH_AND_EMAIL, true)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Callers that launch this activity put these keys as Boolean extras.
         */
        const val BUNDLE_KEY_EXISTING_USER = "BUNDLE_KEY_EXISTING_USER"
        const val BUNDLE_KEY_RESTORE_PUSH_AND_EMAIL = "BUNDLE_KEY_RESTORE_PUSH_AND_EMAIL"
    }
}
