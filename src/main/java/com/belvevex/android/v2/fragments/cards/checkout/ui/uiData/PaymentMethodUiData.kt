/*
 * Holds the payment-method section as one immutable value; by default the section is expanded and
 * the EBT check is off.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

data class PaymentMethodUiData(
        val isExpanded: Boolean = true,
        val isEbtCheck: Boolean = false,
        val paymentCard: PaymentCardUiData = PaymentCardUiData(),
        val ebtCard: EbtCardUiData = EbtCardUiData(),
        val promoCodeData: PromoCodeData = PromoCodeData()
)
