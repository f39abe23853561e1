/*
 * Groups refunds by payment source (EBT, Stripe, credits) with an overall refunded total.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Refunds(
        @SerializedName("ebt")
        val ebt: EbtDetail = EbtDetail(),

        @SerializedName("stripe")
        val stripe: StripeForReceipt = StripeForReceipt(),

        @SerializedName("credits")
        val credits: Credits = Credits(),

        @SerializedName("total_refunded")
        val totalRefunded: Float = -1f
) : Serializable
