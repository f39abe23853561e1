/*
 * Hosts the authentication navigation graph and changes the window's full-screen light status bar
 * styling as fragments change. onCreate inflates the binding, pauses Iterable in-app auto-display,
 * sets the content view, looks up the NavController, and then registers a fragment lifecycle
 * callback. That callback is given two handlers, one for a fragment change and one for a fragment
 * detach. Each handler picks the status bar mode from the fragment's type.
 */
package com.belvevex.android.presentation.ui.auth

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.belvevex.android.R
import com.belvevex.android.databinding.ActivityAuthBinding
import com.belvevex.android.presentation.FragmentLifecycleCallback
import com.belvevex.android.presentation.ui.auth.authMethod.AuthMethodFragment
import com.belvevex.android.presentation.ui.auth.emailauth.EmailAuthFragment
import com.belvevex.android.presentation.ui.auth.signup.SignUpFragment
import com.belvevex.android.presentation.ui.auth.socialsignup.SocialSignUpDetailsFragment
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.utils.disableFullScreenLightStatusBar
import com.belvevex.android.v2.utils.enableFullScreenLightStatusBar
import com.iterable.iterableapi.IterableApi
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {
    private lateinit var navController: NavController
    private lateinit var binding: ActivityAuthBinding
    private lateinit var fragmentLifecycleCallback: FragmentLifecycleCallback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        Logger().log("Iterable", "setAutoDisplayPaused true AuthActivity")
        // Pauses automatic display of Iterable in-app messages, and this activity never sets the
        // flag back to false.
        IterableApi.getInstance().inAppManager.isAutoDisplayPaused = true
        setContentView(binding.root)
        setupFragmentContainer()
        updateWindowsLayoutBasedOnFragmentChanges()
    }

    private fun updateWindowsLayoutBasedOnFragmentChanges() {
        fragmentLifecycleCallback =
            FragmentLifecycleCallback(::handleOnFragmentChange, ::handleOnFragmentDetach)
        // Passing true makes the callback also receive events for child fragments, including those
        // inside the NavHostFragment.
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            fragmentLifecycleCallback, true
        )
    }

    /**
     * Detaching email auth or social sign-up details enables the full-screen light status bar, and
     * detaching any other fragment disables it.
     */
    private fun handleOnFragmentDetach(comingFromFragment: Fragment) {
        if (comingFromFragment is EmailAuthFragment || comingFromFragment is SocialSignUpDetailsFragment) {
            window.enableFullScreenLightStatusBar(false)
        } else {
            window.disableFullScreenLightStatusBar(true)
        }
    }

    /**
     * AuthMethodFragment enables full-screen mode, the sign-up screens disable it with false, and
     * every other fragment disables it with true.
     */
    private fun handleOnFragmentChange(goingToFragment: Fragment) {
        if (goingToFragment is AuthMethodFragment) {
            window.enableFullScreenLightStatusBar(false)
        } else if (goingToFragment is SignUpFragment || goingToFragment is SocialSignUpDetailsFragment) {
            window.disableFullScreenLightStatusBar(false)
        } else {
            window.disableFullScreenLightStatusBar(true)
        }
    }

    private fun setupFragmentContainer() {
        val view = findViewById<FragmentContainerView>(R.id.auth_nav_host_fragment)
        val navHostFragment =
            supportFragmentManager.findFragmentById(view.id) as NavHostFragment
        navController = navHostFragment.navController
    }
}
