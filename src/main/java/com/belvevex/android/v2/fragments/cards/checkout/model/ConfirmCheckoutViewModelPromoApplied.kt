package com.belvevex.android.v2.fragments.cards.checkout.model

import android.os.Bundle

import com.belvevex.android.v2.rest.models.response.CheckoutSummary

/**
 * Applies a promo result bundle to the checkout state.
 */
internal suspend fun ConfirmCheckoutViewModel.promoApplied(
    result: Bundle
) {
    // A missing or wrongly typed "SUMMARY" entry leaves the state unchanged.
    val summary = result.getSerializable("SUMMARY") as? CheckoutSummary ?: return
    // The total changes with the promo, so any EBT split is cleared to zero. Cash may then cover
    // the whole totalCharged and SNAP its full eligible sum, and the user must enter the amounts
    // again.
    _checkoutDataFlow.emit(
        _checkoutDataFlow.value.copy(
            checkoutSummary = summary,
            orderSummaryData = _checkoutDataFlow.value.orderSummaryData.copy(
                total = summary.total
            ),
            paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
                promoCodeData = _checkoutDataFlow.value.paymentMethodData.promoCodeData.copy(
                    isPromoApplied = true,
                    temporaryPromoCode = summary.promoDetails.promoCode ?: "",
                    discountAmmount = summary.promoDetails.promoAmount
                ),
                ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                    cashSum = 0.0f,
                    snapSum = 0.0f,
                    maxForSnap = _checkoutDataFlow.value.paymentMethodData.ebtCard.snapTotalSum,
                    maxForCash = summary.totalCharged,
                )
            ),
            paymentSummaryData = _checkoutDataFlow.value.paymentSummaryData.copy(
                discount = summary.promoDetails.promoAmount,
                total = summary.totalCharged,
                ebtSnapAmount = 0.0f,
                ebtCashAmount = 0.0f,
                priceAfterCredits = summary.totalCharged,
                kdsLabel = summary.credits
            ),
        )
    )
}
