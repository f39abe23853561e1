/*
 * Holds one transaction record, with each property filled from the JSON key named in its
 * @SerializedName annotation when Gson parses a response. Because the class implements
 * java.io.Serializable, Java serialization of an instance only succeeds if the nested
 * StripeForReceipt, EbtDetail and TaxDetails values can be serialized too.
 */
package com.example.example

import com.belvevex.android.v2.rest.models.response.EbtDetail
import com.belvevex.android.v2.rest.models.response.StripeForReceipt
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; Gson uses it,
 * and a key missing from the JSON keeps the default shown here. Most amounts start at 0f, but
 * savings starts at -1f and _v at null. Gson sets fields by reflection, so a JSON null reaches
 * non-null types such as orderId.
 */
data class Transaction(

        @SerializedName("stripe")
        var stripe: StripeForReceipt = StripeForReceipt(),
        @SerializedName("ebt")
        var ebt: EbtDetail = EbtDetail(),
        @SerializedName("order_id")
        var orderId: String = "",
        @SerializedName("user_id")
        var userId: String = "",
        @SerializedName("transaction_name")
        var transactionName: String = "",
        @SerializedName("brand")
        var brand: String? = "",
        @SerializedName("last4")
        var last4: String? = "",
        @SerializedName("subtotal")
        var subtotal: Float? = 0f,
        @SerializedName("savings")
        var savings: Float? = -1f,
        @SerializedName("taxes")
        var taxes: Float? = 0f,
        @SerializedName("stripeid")
        var stripeid: String? = "",
        @SerializedName("credits")
        var credits: Float? = 0f,
        @SerializedName("gift")
        var gift: Float? = 0f,
        @SerializedName("total")
        var total: Float? = 0f,
        @SerializedName("num_locations")
        var numLocations: Int? = 0,
        @SerializedName("qty")
        var qty: Int? = 0,
        @SerializedName("tax_reference_code")
        var taxReferenceCode: String? = "",

        @SerializedName("promo_code")
        var promoCode: String? = "",

        @SerializedName("promo_amount")
        var promoAmount: Float = 0f,

        @SerializedName("_id")
        var Id: String? = "",
        @SerializedName("status")
        var status: String? = "",
        @SerializedName("stripe_card_id")
        var stripeCardId: String? = "",
        @SerializedName("payment_card_id")
        var paymentCardId: String? = "",
        @SerializedName("stripe_country")
        var stripeCountry: String? = "",
        @SerializedName("currency_code")
        var currencyCode: String? = "",
        @SerializedName("tax_details")
        var taxDetails: TaxDetails? = TaxDetails(),
        @SerializedName("intime")
        var intime: String? = "",
        @SerializedName("created_at")
        var createdAt: String? = "",
        @SerializedName("updated_at")
        var updatedAt: String? = "",
        @SerializedName("__v")
        var _v: Int? = null
) : Serializable
