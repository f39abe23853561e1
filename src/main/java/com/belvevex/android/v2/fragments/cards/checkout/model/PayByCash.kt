/*
 * Applies a typed cash amount to the EBT card part of the checkout state, in three steps. The
 * capped amount is stored, then dependent limits, the user message and the payment summary are
 * emitted, and after a short delay the message is cleared.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import kotlinx.coroutines.delay
import kotlin.math.min

internal suspend fun ConfirmCheckoutViewModel.payByCash(text: String, message: String) {
    // A comma is read as the decimal point, so "12,5" becomes 12.5. Text that cannot be parsed
    // counts as 0.
    val inputCash = text.replace(",", ".").toFloatOrNull() ?: 0f
    val maxForCash = repository.getMaxForCash(checkoutData = _checkoutDataFlow.value)
    // Input above the cash limit is capped to it; with 12.5 typed and a limit of 10, payByCash
    // becomes 10.
    _checkoutDataFlow.value = _checkoutDataFlow.value.copy(
        paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
            ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                payByCash = min(inputCash, maxForCash),
                maxCashTotal = maxForCash
            )
        )
    )
    // The snap limit is read only after the cash amount is stored, so it is computed from the new
    // cash value.
    val maxForSnap = repository.getMaxForSnap(checkoutData = _checkoutDataFlow.value)
    _checkoutDataFlow.emit(
        _checkoutDataFlow.value.copy(
            paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
                ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                    usersInputMessage = message,
                    maxSnapTotal = maxForSnap
                )
            ),
            paymentSummaryData = repository.onUpdatePaymentSummaryByUserInput(
                checkoutData = _checkoutDataFlow.value
            )
        )
    )
    // The message is cleared after 100 ms so that it is shown once and is not repeated on later
    // emissions.
    delay(100)
    _checkoutDataFlow.value = _checkoutDataFlow.value.copy(
        paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
            ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                usersInputMessage = ""
            )
        )
    )
}
