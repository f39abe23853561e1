package com.belvevex.android.presentation.ui.onboard.welcome

/**
 * Represents the navigation target for the Welcome screen.
 *
 * This sealed class defines the possible destination from the Welcome screen,
 * such as moving to the main application screen or the referral code input screen.
 */
sealed class WelcomeNavigationTarget {
    /**
     * Targets carry no arguments, so single instances are enough.
     */
    object MainScreen : WelcomeNavigationTarget()
    object ReferralScreen : WelcomeNavigationTarget()
}
