/*
 * Lists the three destinations the auth method screen can be sent to after social sign-in
 * finishes.
 */
package com.belvevex.android.presentation.ui.auth.authMethod

import com.auth0.android.result.UserProfile

sealed class AuthMethodNavigationTarget {
    class SocialSignUpDetailsScreen(val userProfile: UserProfile?) : AuthMethodNavigationTarget()
    object MainScreen : AuthMethodNavigationTarget()
    object ExistingUserOnboardingScreen : AuthMethodNavigationTarget()
}
