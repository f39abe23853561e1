/*
 * Applies a promo result, delivered as a CheckoutSummary inside a Bundle, to the checkout state in
 * one emit. It takes the order total from the summary's total. The payment and promo fields come
 * from totalCharged and the promo details. Any SNAP and cash amounts already entered are reset.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import android.os.Bundle

import com.belvevex.android.v2.rest.models.response.CheckoutSummary

internal class PromoAppliedHandler(
    private val result: Bundle,
    private val viewModel: ConfirmCheckoutViewModelV2,
) {
    suspend fun run() {
        // A missing "SUMMARY" entry, or one of another type, yields null through the safe cast,
        // and then nothing is emitted.
        val summary = result.getSerializable("SUMMARY") as? CheckoutSummary
        summary?.also {
            // The order summary uses total, while the payment summary uses totalCharged. For total
            // 50 and totalCharged 45, orderSummaryData shows 50, and totalPaid, orderTotal and
            // cashTotalSum show 45. snapTotalSum keeps its current value, and a null promo code
            // becomes an empty string.
            viewModel._checkoutDataFlow.emit(viewModel._checkoutDataFlow.value.copy(
                checkoutSummary = summary,
                orderSummaryData = viewModel._checkoutDataFlow.value.orderSummaryData.copy(
                    orderTotal = it.total.toFloat()
                ),
                paymentMethodData =
                viewModel._checkoutDataFlow.value.paymentMethodData.copy(
                    ebtCard = viewModel._checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                        snapAmountToPay = 0F,
                        cashAmountToPay = 0F,
                        snapTotalSum = viewModel._checkoutDataFlow.value.paymentMethodData.ebtCard.snapTotalSum,
                        cashTotalSum = it.totalCharged.toFloat(),
                    ),
                    promoCodeData = viewModel._checkoutDataFlow.value.paymentMethodData.promoCodeData.copy(
                        isApplied = true,
                        promoAmount = it.promoDetails.promoAmount,
                        promoCode = it.promoDetails.promoCode.orEmpty()
                    )
                ),
                paymentSummaryData = viewModel._checkoutDataFlow.value.paymentSummaryData.copy(
                    usedPromoFunds = it.promoDetails.promoAmount,
                    totalPaid = it.totalCharged.toFloat(),
                    usedSnapFunds = 0F,
                    usedEbtCashFunds = 0F,
                    orderTotal = it.totalCharged.toFloat(),
                    creditsAvailable = it.credits.toFloat(),
                )
            ))
        }
    }
}
