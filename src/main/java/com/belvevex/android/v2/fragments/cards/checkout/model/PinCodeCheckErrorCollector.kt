/*
 * Resets the checkout after a failed EBT PIN check. Whatever pay-order state arrives is ignored.
 * The progress indicator is hidden, the balance session goes back to default, and the order is
 * marked cancelled.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault

import kotlinx.coroutines.flow.FlowCollector

internal class PinCodeCheckErrorCollector(
    private val viewModel: ConfirmCheckoutViewModel,
) : FlowCollector<PayOrderState> {

    override suspend fun emit(payOrderState: PayOrderState) {
        // The incoming payOrderState is not read, so every emission leads to the same cancelled
        // state.
        viewModel._checkoutDataFlow.emit(
            viewModel._checkoutDataFlow.value.copy(
                progressState = StateHide,
                ebtBalanceState = SessionDefault,
                payOrderState = StateCancelled
            )
        )
    }
}
