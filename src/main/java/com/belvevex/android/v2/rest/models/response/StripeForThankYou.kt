/*
 * Holds the card payment details decoded from JSON: card brand, last four digits, charged total
 * and refunded amount, each defaulting to empty or zero when absent.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StripeForThankYou(
        @SerializedName("card_brand")
        val cardBrand: String = "",

        @SerializedName("last4")
        val last4: String = "",

        @SerializedName("stripe_total")
        val stripeTotal: Float = 0f,

        @SerializedName("refunded")
        val refunded: Float = 0f
) : Serializable
