/*
 * Immutable UI state whose flag defaults to false until the view model copies in a real value.
 */
package com.belvevex.android.v3.shopper.fragments.signup.data

data class SignUpUiData(
    val isOnboardingFeature: Boolean = false
)
