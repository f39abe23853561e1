/*
 * Handles a failed PIN check by resetting the EBT balance session in the checkout state. For a
 * purchase it also shows progress and clears the pay-order state. It then either marks the order
 * cancelled at once or collects the repository's cancel flow through PinCodeCheckErrorCollector.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateDefault
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StatePinAwait
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault

internal suspend fun ConfirmCheckoutViewModel.pinCodeCheckError(
    isPurchase: Boolean,
) {
    // Outside a purchase only the balance session is reset; progress and order state are left as
    // they are.
    if (!isPurchase) {
        _checkoutDataFlow.value = _checkoutDataFlow.value.copy(
            ebtBalanceState = SessionDefault
        )
    } else {
        // Read before the next emit overwrites payOrderState with StateDefault, after which the
        // pending response could no longer be found; null when the state was not StatePinAwait.
        val response = (_checkoutDataFlow.value.payOrderState as? StatePinAwait)?.response

        _checkoutDataFlow.emit(
            _checkoutDataFlow.value.copy(
                progressState = StateShow,
                payOrderState = StateDefault,
                ebtBalanceState = SessionDefault,
            )
        )
        // With no pending response there is no remote order to cancel, so progress is hidden and
        // the order is marked cancelled right away.
        if (response == null) {
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    progressState = StateHide,
                    payOrderState = StateCancelled,
                    ebtBalanceState = SessionDefault,
                )
            )
        } else {
            repository.cancelEbtOrderPayment(response).collect(
                PinCodeCheckErrorCollector(this)
            )
        }
    }
}
