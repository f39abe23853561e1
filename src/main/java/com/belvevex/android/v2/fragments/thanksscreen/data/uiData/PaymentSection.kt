/*
 * Holds card and EBT payment details plus a promo code and amount in one Serializable value, where
 * every field is reassignable and starts at zero or empty.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import java.io.Serializable

data class PaymentSection constructor(
    var creditCardBrand: String = "",
    var last4CreditNumber: String = "",
    var creditCharge: Float = 0.0f,
    var chargeToVisa: Float = 0.0f,
    var ebtSnapCount: Float = 0.0f,
    var ebtNonSnapCount: Float = 0.0f,
    var promoCode: String = "",
    var promoAmount: Float = 0.0f,
    var last4EbtNumber: String = ""): Serializable
