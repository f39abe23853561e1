/*
 * Serializable Gson model of one EBT card's details: its id and last4 value, cash and SNAP totals
 * and balances, and the order, payment and refund reference strings.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Totals and balances default to -1 rather than 0, so an instance built without them differs from
 * a real zero amount; the two refund fields read the cash_refunded and snap_refunded keys.
 */
data class EbtDetail(
    @SerializedName("card_id") val cardId: String = "",
    @SerializedName("last4") val last4: String = "",
    @SerializedName("cash_total") val cashTotal: Float = -1f,
    @SerializedName("snap_total") val snapTotal: Float = -1f,
    @SerializedName("order_ref") val orderRef: String = "",
    @SerializedName("cash_payment_ref") val cashPaymentRef: String = "",
    @SerializedName("snap_payment_ref") val snapPaymentRef: String = "",
    @SerializedName("cash_refunded") val cashRefundRef: String = "",
    @SerializedName("snap_refunded") val snapRefundRef: String = "",
    @SerializedName("snap_balance") val snapBalance: Float = -1f,
    @SerializedName("cash_balance") val cashBalance: Float = -1f
) : Serializable
