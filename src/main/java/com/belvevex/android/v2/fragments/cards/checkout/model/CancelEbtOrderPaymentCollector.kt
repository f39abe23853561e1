/*
 * Handles each pay-order state from an EBT order cancellation by updating the view model's shared
 * checkout state. A state saying the order can't be cancelled is not stored. Instead, the response
 * already held in the current confirmation state goes to the view model's transacted-status
 * handling. Any other state is stored as the new pay-order state, and both the progress indicator
 * and the progress dialog are hidden.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCantBeCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateConfirmation
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHideDialog

import kotlinx.coroutines.flow.FlowCollector

internal class CancelEbtOrderPaymentCollector(
    private val viewModel: ConfirmCheckoutViewModel,
) : FlowCollector<PayOrderState> {

    override suspend fun emit(payOrderState: PayOrderState) {
        when (payOrderState) {
            is StateCantBeCancelled -> {
                // This branch expects the stored payOrderState to still be a StateConfirmation,
                // because the cast below takes its response from it.
                val checkoutData = viewModel._checkoutDataFlow.value
                viewModel.processStatusTransacted(
                    (checkoutData.payOrderState as StateConfirmation).response
                )
            }

            else -> {
                // Both progress indicators are hidden together with storing the new state, so the
                // screen never shows a spinner over the final result.
                viewModel._checkoutDataFlow.emit(
                    viewModel._checkoutDataFlow.value.copy(
                        progressState = StateHide,
                        progressDialogState = StateHideDialog,
                        payOrderState = payOrderState,
                    )
                )
            }
        }
    }
}
