/*
 * Bundles everything about one receipt: its line items, order header, store, transaction and
 * refund details. Only the line-item list and the refund details can be replaced after parsing.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.belvevex.android.v2.rest.models.response.Refund
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The Refund() default applies only when this class is built in Kotlin; when Gson parses a reply
 * with no refunds key, refundDetails is left null.
 */
class ReceiptResponseData(
        @Expose
        @SerializedName("order_items")
        var receiptOrderItems: ArrayList<ReceiptOrderItem>,
        @Expose
        @SerializedName("order")
        val order: ReceiptOrder,
        @Expose
        @SerializedName("store")
        val store: ReceiptStore,
        @Expose
        @SerializedName("transaction")
        val transaction: ReceiptTransaction,
        @Expose
        @SerializedName("refunds")
        var refundDetails: com.belvevex.android.v2.rest.models.response.Refund = Refund()
) : Serializable
