/*
 * Copies each payment state it receives into the view model's checkout data and clears the
 * progress indicator, then passes successful responses to the repository after that update.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ProgressState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateSuccess

import kotlinx.coroutines.flow.FlowCollector

internal class PayOrderCollector(
    private val viewModel: ConfirmCheckoutViewModelV2
) : FlowCollector<PayOrderState> {
    override suspend fun emit(value: PayOrderState) {
        // Hide the progress indicator and publish the new payment state
        viewModel._checkoutDataFlow.emit(
            viewModel._checkoutDataFlow.value.copy(
                payOrderState = value, progressState = StateHide
            )
        )
        // Only StateSuccess leads to further work; every other state just updates the checkout
        // data.
        when (value) {
            is StateSuccess -> {
                // The flow's value is read after the emit above, so the repository gets data that
                // already holds this success state.
                viewModel.repository.processSuccessPayment(
                    value.response, viewModel._checkoutDataFlow.value
                )
            }

            else -> {}
        }
    }
}
