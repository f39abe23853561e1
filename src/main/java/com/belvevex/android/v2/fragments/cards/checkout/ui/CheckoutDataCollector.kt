/*
 * Feeds each emitted checkout data value to updateUi until collection ends.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

suspend fun CheckoutConfirmationFragment.collectCheckoutData() {
    model.checkoutDataFlow.collect { checkoutData ->
        updateUi(checkoutData)
    }
}
