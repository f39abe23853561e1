/*
 * Applies a typed SNAP amount to the EBT card part of the checkout state, mirroring the cash flow
 * with the two roles swapped. The capped SNAP amount is stored first. Next, the cash limit, the
 * user message and the recomputed payment summary are emitted. Then the state passes through the
 * repository's estimated-tax update, and after 100 ms the message is cleared.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import kotlinx.coroutines.delay
import kotlin.math.min

internal suspend fun ConfirmCheckoutViewModel.payBySnap(text: String, message: String) {
    // A comma is read as the decimal point, and text that cannot be parsed counts as 0.
    val inputSnap = text.replace(",", ".").toFloatOrNull() ?: 0f
    val maxForSnap = repository.getMaxForSnap(checkoutData = _checkoutDataFlow.value)
    // Input above the SNAP limit is capped to it; with "30" typed and a limit of 25, payBySnap
    // becomes 25.
    _checkoutDataFlow.value = _checkoutDataFlow.value.copy(
        paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
            ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                payBySnap = min(inputSnap, maxForSnap),
                maxSnapTotal = maxForSnap
            )
        )
    )
    // The cash limit is read after the SNAP amount is stored, so it reflects the new SNAP value.
    val maxForCash = repository.getMaxForCash(checkoutData = _checkoutDataFlow.value)
    _checkoutDataFlow.emit(
        _checkoutDataFlow.value.copy(
            paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
                ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                    usersInputMessage = message,
                    maxCashTotal = maxForCash
                )
            ),
            paymentSummaryData = repository.onUpdatePaymentSummaryByUserInput(
                checkoutData = _checkoutDataFlow.value
            )
        )
    )
    // The tax step runs on the state that already holds the new amounts and summary, and its
    // result replaces the whole checkout state.
    _checkoutDataFlow.emit(
        repository.onUpdateEstimatedTaxIfNeeded(
            currentData = _checkoutDataFlow.value
        )
    )
    delay(100)
    _checkoutDataFlow.value = _checkoutDataFlow.value.copy(
        paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
            ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                usersInputMessage = ""
            )
        )
    )
}
