/*
 * Card payment details for a receipt: brand, last four digits, charged total and refunded amount.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Missing keys leave empty strings and 0f, so an absent refund reads as zero.
 */
data class StripeForReceipt(
    @SerializedName("card_brand")
    val cardBrand : String = "",

    @SerializedName("last4")
    val last4 : String = "",

    @SerializedName("total")
    val total : Float = 0.0f,

    @SerializedName("refunded")
    val refunded : Float = 0.0f
    ):Serializable
