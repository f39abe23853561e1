/*
 * Responds to a failed or abandoned PIN check by rewriting the checkout state held in the view
 * model's flow. Outside a purchase, it only resets the session state. During a purchase, it shows
 * progress and clears the pay-order state. If a pending payment exists, it then passes the
 * repository's cancellation results to PayOrderStateCollector; otherwise it hides progress and
 * marks the order as cancelled.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateDefault
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StatePinAwait
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault

// Cancels the EBT payment awaiting a PIN, or marks the order as cancelled when there is none.
internal class PinCodeCheckErrorHandler (
    private val isPurchase: Boolean,
    private val viewModel: ConfirmCheckoutViewModelV2,
) {
    suspend fun run() {
        // Without a purchase, the value is set directly, with no suspension, and progress and
        // pay-order state are left as they were.
        if (!isPurchase){
            viewModel._checkoutDataFlow.value =
                viewModel._checkoutDataFlow.value.copy(sessionState = SessionDefault)
            return
        }
        // The pending response must be read before the emit below, because that emit replaces
        // payOrderState with StateDefault and would lose it.
        val state = viewModel._checkoutDataFlow.value.payOrderState
        val response = if (state is StatePinAwait) state.response else null

        (viewModel._checkoutDataFlow.emit(
            viewModel._checkoutDataFlow.value.copy(
                progressState = StateShow,
                sessionState = SessionDefault,
                payOrderState = StateDefault,
            )
        ))

        // Each state from the cancel call goes to PayOrderStateCollector, which then sets progress
        // and pay-order state.
        if (response != null) {
            (viewModel.repository.cancelEbtOrderPayment(response))
                .collect(PayOrderStateCollector(viewModel))
        } else {
            (viewModel._checkoutDataFlow.emit(
                viewModel._checkoutDataFlow.value.copy(
                    progressState = StateHide,
                    sessionState = SessionDefault,
                    payOrderState = StateCancelled,
                )
            ))
        }
    }
}
