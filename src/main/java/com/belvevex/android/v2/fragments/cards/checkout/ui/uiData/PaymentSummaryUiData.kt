/*
 * Holds the payment summary's amounts and labels as one immutable value.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

/**
 * Every amount is a Float that defaults to 0f, and both labels default to an empty string, so a
 * new instance means no charges.
 */
data class PaymentSummaryUiData(
        val isExpanded: Boolean = true,
        val promoApplied: Float = 0f,
        val paymentCardAlias: String = "",
        val chargeToPaymentCardValue: Float = 0f,
        val ebtCardNumber: String = "",
        val chargeToSNAPValue: Float = 0f,
        val chargeToEbtCashValue: Float = 0f,
        val totalCharged: Float = 0f,
        val creditsApplied: Float = 0f,
        val ebtMaxAmount: Float = 0f,
        val isPaymentCardChecked: Boolean = false
)
