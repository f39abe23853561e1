/*
 * Holds the decoded JSON of an EBT balance session response that includes a receipt, with each
 * property bound to a snake_case key through @SerializedName. Property names can change freely,
 * but editing a key string breaks the mapping for that field.
 */
package com.example.example

import com.belvevex.android.v2.fragments.receiptDetail.model.data.DeliveryAddress
import com.belvevex.android.v2.fragments.receiptDetail.model.data.Receipt
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use. Keys missing from the JSON then keep these defaults: empty lists, and new DeliveryAddress
 * and Receipt objects instead of null. Totals and dates stay as raw strings and are not parsed
 * here.
 */
data class EBTBalanceSessionResponseForReceipt(

    @SerializedName("ref")
    var ref: String? = null,

    @SerializedName("snap_total")
    var snapTotal: String? = null,

    @SerializedName("ebt_cash_total")
    var ebtCashTotal: String? = null,

    @SerializedName("remaining_total")
    var remainingTotal: String? = null,

    @SerializedName("product_list")
    var productList: ArrayList<String> = ArrayList(),

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("delivery_address")
    var deliveryAddress: DeliveryAddress? = DeliveryAddress(),

    @SerializedName("is_delivery")
    var isDelivery: Boolean? = null,

    @SerializedName("success_redirect_url")
    var successRedirectUrl: String? = null,

    @SerializedName("cancel_redirect_url")
    var cancelRedirectUrl: String? = null,

    @SerializedName("supported_benefits")
    var supportedBenefits: ArrayList<String> = ArrayList(),

    @SerializedName("success_date")
    var successDate: String? = null,

    @SerializedName("receipt")
    var receipt: Receipt? = Receipt(),

    @SerializedName("customer_id")
    var customerId: String? = null,

    @SerializedName("payments")
    var payments: ArrayList<String> = ArrayList(),

    @SerializedName("refunds")
    var refunds: ArrayList<String> = ArrayList(),

)
