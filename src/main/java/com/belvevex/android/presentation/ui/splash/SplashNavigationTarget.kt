/*
 * Closed set of three screens the splash step can navigate to.
 */
package com.belvevex.android.presentation.ui.splash

sealed class SplashNavigationTarget {
    object OnBoardingScreen : SplashNavigationTarget()
    object AuthScreen : SplashNavigationTarget()
    object MainScreen : SplashNavigationTarget()
}
