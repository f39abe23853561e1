/*
 * Collects EBT balance-check session states and mirrors each one into the view model's checkout
 * flow. A success stores the session, hides progress and records the parsed SNAP and non-SNAP
 * balances. It then recomputes the SNAP and cash maximums from that updated state. Any other state
 * only sets the session and shows or hides progress.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccess

import kotlinx.coroutines.flow.FlowCollector

internal class PinCodeCheckSuccessCollector(
    private val viewModel: ConfirmCheckoutViewModelV2
) : FlowCollector<EbtBalanceSessionState> {

    /**
     * Each emitted state causes one or two emits on the checkout flow, depending on its type.
     */
    override suspend fun emit(state: EbtBalanceSessionState) {
        // A balance such as "12,50" parses to 12.5F, and any text that still fails to parse
        // becomes 0F, so the card is marked checked even with unreadable balances.
        if (state is SessionSuccess) {
            // Balances may come with a comma as the decimal separator.
            viewModel._checkoutDataFlow.emit(
                viewModel._checkoutDataFlow.value.copy(
                    progressState = StateHide,
                    sessionState = state,
                    paymentMethodData = viewModel._checkoutDataFlow.value.paymentMethodData.copy(
                        ebtCard = viewModel._checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                            isBalanceChecked = true,
                            snapBalance = state.balance.snap.replace(",", ".")
                                .toFloatOrNull() ?:
                            0F,
                            nonSnapBalance = state.balance.nonSnap.replace(",", ".")
                                .toFloatOrNull() ?:
                            0F,
                        )
                    )
                )
            )

            // This second emit is separate because getMaxForSnap and getMaxForCash read the
            // current value, which must already hold the balances set just above.
            viewModel._checkoutDataFlow.emit(
                viewModel._checkoutDataFlow.value.copy(
                    paymentMethodData = viewModel._checkoutDataFlow.value.paymentMethodData.copy(
                        ebtCard = viewModel._checkoutDataFlow.value.paymentMethodData.ebtCard.copy(

                            snapTotalSum = viewModel.repository.getMaxForSnap(viewModel._checkoutDataFlow.value),
                            cashTotalSum = viewModel.repository.getMaxForCash(viewModel._checkoutDataFlow.value),

                            ))))
        } else {
            // Progress stays visible only while the state is SessionLoad; every other non-success
            // state hides it and leaves the card balances unchanged.
            viewModel._checkoutDataFlow.emit(
                viewModel._checkoutDataFlow.value.copy(
                    progressState = if (state is SessionLoad) StateShow else StateHide,
                    sessionState = state,
                )
            )
        }
    }
}
