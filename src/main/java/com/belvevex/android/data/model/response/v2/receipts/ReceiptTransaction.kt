/*
 * Holds one receipt transaction as Gson reads it from JSON. Each field is bound to its snake_case
 * key by @SerializedName. Stripe, EBT, service fee and tax parts are nested objects, and
 * Serializable lets the whole tree be passed along as one object.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.belvevex.android.v2.rest.models.response.ServiceFee
import com.belvevex.android.v2.rest.models.response.TaxDetail
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No no-arg constructor exists, so Gson's reflective path skips the constructor: absent keys leave
 * non-null fields null, and taxDetails does not get its arrayListOf() default.
 */
data class ReceiptTransaction(
    @SerializedName("id")
    val id: String,

    @SerializedName("brand")
    val brand: String,

    @SerializedName("credits")
    val credits: Float,

    @SerializedName("last4")
    val last4: String,

    @SerializedName("promo_amount")
    val promoAmount: Float,

    @SerializedName("promo_code")
    val promoCode: String,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("savings")
    val savings: Double,

    @SerializedName("stripe")
    val stripe: Stripe,

    @SerializedName("subtotal")
    val subtotal: Float,

    @SerializedName("service_fee")
    val serviceFee: ServiceFee,

    @SerializedName("ebt")
    val ebt: TransactionEbt,

    @SerializedName("total")
    val total: Float,

    @SerializedName("tax_details")
    var taxDetails: ArrayList<TaxDetail> = arrayListOf()

): Serializable
