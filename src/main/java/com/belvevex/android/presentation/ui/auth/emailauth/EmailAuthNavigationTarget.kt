/*
 * Closed set of destinations the email sign-in screen may route to.
 */
package com.belvevex.android.presentation.ui.auth.emailauth

sealed class EmailAuthNavigationTarget {
    object MainScreen : EmailAuthNavigationTarget()
    object OnBoardScreen : EmailAuthNavigationTarget()
}
