/*
 * Holds a parsed refund: per-payment-method amounts, the overall refunded total and the refunded
 * service fee.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so absent JSON keys keep these values; a totalRefunded of -1 then
 * means no total arrived, unlike a real 0.
 */
data class Refund(
    @SerializedName("ebt")
    val ebt: EbtDetail = EbtDetail(),

    @SerializedName("stripe")
    val stripe: StripeForReceipt = StripeForReceipt(),

    @SerializedName("credits")
    val credits: Credits = Credits(),

    @SerializedName("total_refunded")
    val totalRefunded: Float = -1f,

    @SerializedName("service_fee")
    val serviceFee: RefundServiceFee = RefundServiceFee()

) : Serializable
