/*
 * Presents the sign-in choices on the splash screen: Google, Facebook, email and, when a feature
 * flag allows, guest browsing. Clicks route through onClick. Social logins either call the hosting
 * activity's OnSocialLoginListener directly or first show a terms dialog, depending on a second
 * feature flag. During view setup it also resumes Iterable in-app messages and shows the newest
 * one after a delay.
 */
package com.belvevex.android.v2.fragments

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.belvevex.android.R
import com.belvevex.android.v2.activities.UserLoginActivity
import com.belvevex.android.v2.fragments.auth.SignUpTermsDialog
import com.belvevex.android.v3.helpers.features.FeatureFlagProvider
import com.iterable.iterableapi.IterableApi

class SplashLoginFragment : BaseFragment(), View.OnClickListener {

    companion object {

        fun newInstance(): SplashLoginFragment {
            return SplashLoginFragment()
        }
    }

    override fun initViews(view: View?) {
        iterableMessage()
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<CoordinatorLayout>
                (R.id.fragmentMainCoordinator)) { _, insets -> insets }

            ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<LinearLayout>
                (R.id.guestLoginIU)) { _, insets -> insets }

            ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<LinearLayout>
                (R.id.guestSplashLogo)) { _, insets -> insets }

            checkSkipSignInLoginButtonVisibility(view)

            view.findViewById<LinearLayout>(R.id.googleLogin).setOnClickListener(this)
            view.findViewById<LinearLayout>(R.id.fbLogin).setOnClickListener(this)
            view.findViewById<LinearLayout>(R.id.emailLogin).setOnClickListener(this)
            view.findViewById<TextView>(R.id.skipSignIn).setOnClickListener(this)
        }

    }

    /**
     * Auto display is unpaused first; after 1000 ms only the last message in the list is shown,
     * and the list is then cleared whether or not a message was shown.
     */
    private fun iterableMessage() {//show messages from iterable
        val inAppManager = IterableApi.getInstance().inAppManager
        inAppManager.isAutoDisplayPaused = false
        runPostDelay (
            {
                val messages = inAppManager.messages
                if (messages.isNotEmpty()) {
                    inAppManager.showMessage(inAppManager.messages[inAppManager.messages.size - 1])
                }
                inAppManager.messages.clear()
            }, 1000)
    }

    /**
     * The guest button is visible only when the flag reads exactly "on" or "control"; any other
     * value, such as "off" or an empty status, hides it.
     */
    private fun checkSkipSignInLoginButtonVisibility(view: View) {
        view.findViewById<TextView>(R.id.skipSignIn).visibility =
            if (FeatureFlagProvider.getFeatureStatus("GuestBrowsingEnabled") !=
                "on" &&
                FeatureFlagProvider.getFeatureStatus("GuestBrowsingEnabled") !=
                "control")
                View.GONE
            else View.VISIBLE
    }

    /**
     * Unlisted ids and a null view fall through with no action; the listener calls do nothing if
     * the activity does not implement OnSocialLoginListener.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.googleLogin -> {
                onLoginByGooglePressed()
            }

            R.id.fbLogin -> {
                onLoginByFBPressed()
            }

            R.id.emailLogin -> {
                startActivity(Intent(requireContext(), UserLoginActivity::class.java))
            }

            R.id.skipSignIn -> {
                (requireActivity() as? OnSocialLoginListener)?.onGuestBrowsing()
            }
        }
    }

    private fun onLoginByFBPressed() {
        // With the new flow on, login starts at once; otherwise the user must confirm the terms
        // dialog first.
        if (isNewDesignOn()) {
            (requireActivity() as? OnSocialLoginListener)?.onLoginByFB()
        } else {
            openTermsPopup(
                R.string.shopper_signup_facebook_terms_and_policy
            ) {
                (requireActivity() as? OnSocialLoginListener)?.onLoginByFB()
            }
        }
    }

    /**
     * Only the exact value "on" enables the new sign-in flow.
     */
    private fun isNewDesignOn() =
         FeatureFlagProvider.getFeatureStatus("Android_New_Sign_in_Flow") ==
                    "on"

    private fun onLoginByGooglePressed() {
        if (isNewDesignOn()) {
            (requireActivity() as? OnSocialLoginListener)?.onLoginByGoogle()
        } else {
            openTermsPopup(
                R.string.shopper_signup_google_terms_and_policy
            ) {
                (requireActivity() as? OnSocialLoginListener)?.onLoginByGoogle()
            }
        }
    }

    /**
     * Does nothing when the fragment has no context; the continue callback dismisses the dialog
     * before running continueFunc, so login starts with the dialog already closed.
     */
    private fun openTermsPopup(@StringRes titleResId: Int, continueFunc: () -> Unit) {
        context?.let {
            SignUpTermsDialog(it)
                .setTermsTitle(getString(titleResId))
                .setContinueClickListener {
                    dialog, _ ->
                    dialog.dismiss()
                    continueFunc()
                }
                .show()
        }
    }

    override fun getLayoutRes() = R.layout.fragment_splash_v3
}
