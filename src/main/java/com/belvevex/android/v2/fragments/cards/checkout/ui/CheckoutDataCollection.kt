/*
 * Feeds every checkout data update from the fragment's view model into that fragment's UI through
 * a CheckoutUiCollector.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

internal class CheckoutDataCollection(
    private val fragment: ConfirmCheckoutFragmentV2
) {
    // Collecting a StateFlow never completes normally
    suspend fun collectCheckoutData() {
        fragment.model.checkoutDataFlow.collect(
            CheckoutUiCollector(fragment)
        )

    }
}
