package com.belvevex.android.presentation.ui.onboard.welcome

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for WelcomeFragment to manage navigation to different screens.
 */
class WelcomeViewModel : ViewModel() {

    /**
     * Null until a button is pressed, and again once the screen has navigated (resetNavigateTo), so
     * a collector that subscribes again gets no stale target and the same button works twice.
     */
    private val _navigateTo = MutableStateFlow<WelcomeNavigationTarget?>(null)
    /**
     * Read-only view, so only this ViewModel can set a target.
     */
    val navigateTo: StateFlow<WelcomeNavigationTarget?> = _navigateTo.asStateFlow()

    /**
     * Event to navigate to the main application screen.
     */
    fun navigateToMainScreen() {
        _navigateTo.value = WelcomeNavigationTarget.MainScreen
    }

    /**
     * Event to navigate to the Referral Code input screen.
     */
    fun navigateToReferralScreen() {
        _navigateTo.value = WelcomeNavigationTarget.ReferralScreen
    }

    fun resetNavigateTo() {
        _navigateTo.value = null
    }
}
