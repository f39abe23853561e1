/*
 * Folds each EBT balance session state into the view model's checkout flow. A success writes the
 * parsed balances and marks the card PIN as checked. A second emit then asks the repository for
 * the cash and SNAP maxima, computed from that updated state. Any other state only replaces the
 * balance state and toggles the progress indicator.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccess

import kotlinx.coroutines.flow.FlowCollector

import kotlin.text.toFloatOrNull

/**
 * Writes straight into the given model's _checkoutDataFlow, so each emission is read from and
 * applied to the state shared with the view model.
 */
class ConfirmCheckoutViewModelPinCodeSuccessCollector(val model: ConfirmCheckoutViewModel): FlowCollector<EbtBalanceSessionState> {
    /**
     * Progress is shown only for SessionLoad; every other non-success state, errors included,
     * hides it.
     */
    override suspend fun emit(value: EbtBalanceSessionState) {
        // Balance strings have commas turned into dots before parsing, so "12,50" becomes 12.5f; a
        // string that still fails to parse is stored as 0f.
        if (value is SessionSuccess) {
            // Store the card balance first, then recompute the spending limits from the updated state
            model._checkoutDataFlow.emit(
                model._checkoutDataFlow.value.copy(
                    ebtBalanceState = value,
                    progressState = StateHide,
                    paymentMethodData = model._checkoutDataFlow.value.paymentMethodData.copy(
                        ebtCard = model._checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                            snapBalance =
                            value.balance.snap.replace(",", ".").toFloatOrNull() ?: 0f,
                            cashBalance =
                            value.balance.nonSnap.replace(",", ".").toFloatOrNull() ?: 0f,
                            isCardPinChecked = true
                        )
                    )
                )
            )

            // This must be a separate emit. The arguments to getMaxForCash and getMaxForSnap are
            // evaluated from _checkoutDataFlow.value at call time. Merged into the first copy,
            // they would see the balances from before this success.
            model._checkoutDataFlow.emit(
                model._checkoutDataFlow.value.copy(
                    paymentMethodData = model._checkoutDataFlow.value.paymentMethodData.copy(
                        ebtCard = model._checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                            maxCashTotal = model.repository.getMaxForCash(model._checkoutDataFlow.value),
                            maxSnapTotal = model.repository.getMaxForSnap(model._checkoutDataFlow.value)
                        )
                    ),
                )
            )
        } else
            model._checkoutDataFlow.emit(
                model._checkoutDataFlow.value.copy(
                    ebtBalanceState = value,
                    progressState = if (value is SessionLoad) StateShow else StateHide
                )
            )
    }
}
