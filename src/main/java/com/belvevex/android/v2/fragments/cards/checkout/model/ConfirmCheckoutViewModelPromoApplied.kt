/*
 * Applies a promo result passed back in a Bundle to the checkout state. A single emit stores the
 * returned CheckoutSummary, updates the totals and marks the promo as applied. The EBT split is
 * cleared, so the whole charged amount moves to the payment card.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import android.os.Bundle

import com.belvevex.android.v2.rest.models.response.CheckoutSummary

internal suspend fun ConfirmCheckoutViewModel.promoApplied(
    result: Bundle
) {
    // The safe cast makes a missing "SUMMARY" entry, or one of another type, return quietly with
    // the state unchanged.
    val summary = result.getSerializable("SUMMARY") as? CheckoutSummary ?: return
    // Every field is derived from the value before this emit. Cash and SNAP amounts are zeroed and
    // the card takes the full total: totalCharged 20 gives card 20, SNAP 0 and cash 0. The SNAP
    // maximum is reset to snapTotalSum, and the cash maximum to totalCharged.
    _checkoutDataFlow.emit(
        _checkoutDataFlow.value.copy(
            checkoutSummary = summary,
            orderSummaryData = _checkoutDataFlow.value.orderSummaryData.copy(
                totalAmount = summary.total
            ),
            paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
                promoCodeData = _checkoutDataFlow.value.paymentMethodData.promoCodeData.copy(
                    isApplied = true,
                    promoCode = summary.promoDetails.promoCode ?: "",
                    promoAmount = summary.promoDetails.promoAmount
                ),
                ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                    payByCash = 0.0f,
                    payBySnap = 0.0f,
                    maxSnapTotal = _checkoutDataFlow.value.paymentMethodData.ebtCard.snapTotalSum,
                    maxCashTotal = summary.totalCharged,
                )
            ),
            paymentSummaryData = _checkoutDataFlow.value.paymentSummaryData.copy(
                promoApplied = summary.promoDetails.promoAmount,
                totalCharged = summary.totalCharged,
                chargeToSNAPValue = 0.0f,
                chargeToEbtCashValue = 0.0f,
                chargeToPaymentCardValue = summary.totalCharged,
                creditsApplied = summary.credits
            ),
        )
    )
}
