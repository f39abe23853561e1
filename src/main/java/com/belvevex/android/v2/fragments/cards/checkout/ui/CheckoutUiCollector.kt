/*
 * Connects a checkout data flow to the fragment: each emitted value goes straight to updateUi, in
 * the order it arrives.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2

import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutUiCollector(
    private val fragment: ConfirmCheckoutFragmentV2
) : FlowCollector<ConfirmCheckoutUiDataV2> {
    override suspend fun emit(value: ConfirmCheckoutUiDataV2) {
        fragment.updateUi(value)
    }
}
