/*
 * Copies each EBT balance session state into the shared checkout state and keeps the progress
 * indicator in step with it. SessionDefault is written straight to the state's value. Every other
 * session is emitted into the state, and progress is shown only while the session is SessionLoad.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad

import kotlinx.coroutines.flow.FlowCollector

internal class CheckEbtPinCodeCollector(
    private val viewModel: ConfirmCheckoutViewModel,
) : FlowCollector<EbtBalanceSessionState> {

    override suspend fun emit(session: EbtBalanceSessionState) {
        when (session) {
            is SessionDefault -> {
                // A session returning to default also clears any progress left over from an
                // earlier load.
                viewModel._checkoutDataFlow.value = viewModel._checkoutDataFlow.value.copy(
                    ebtBalanceState = session,
                    progressState = StateHide
                )
            }

            else -> {
                // The progress indicator is shown for SessionLoad and hidden for every other
                // non-default session, such as a finished or failed one.
                viewModel._checkoutDataFlow.emit(
                    viewModel._checkoutDataFlow.value.copy(
                        ebtBalanceState = session,
                        progressState = if (session is SessionLoad) StateShow else StateHide
                    )
                )
            }
        }
    }
}
