/*
 * Holds an order's payment breakdown decoded from JSON by its serialized names, with nested EBT
 * and Stripe parts.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so the class gets a no-argument constructor and a missing key keeps
 * zero or empty.
 */
data class Payment(
    @SerializedName("credits")
    val credits: Float = 0f,

    @SerializedName("ebt")
    val ebt: Ebt = Ebt(),

    @SerializedName("promo_amount")
    val promoAmount: Float = 0f,

    @SerializedName("promo_code")
    val promoCode: String = "",

    @SerializedName("savings")
    val savings: Float = 0f,

    @SerializedName("stripe")
    val stripe: StripeForThankYou = StripeForThankYou()
) : Serializable
