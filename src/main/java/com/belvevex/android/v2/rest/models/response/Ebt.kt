package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The EBT part of a payment; amounts are in the order's currency.
 */
data class Ebt(
    @SerializedName("snap")
    val snap: Float = 0f,
    @SerializedName("cash")
    val cash: Float = 0f,
    @SerializedName("payment_url")
    val paymentUrl: String = "",
    @SerializedName("order_ref")
    val orderRef: String = "",
    @SerializedName("snap_total")
    val snapTotal: Float = 0f,
    @SerializedName("cash_total")
    val cashTotal: Float = 0f,
    @SerializedName("last4")
    val last4: String = "",
) : Serializable
