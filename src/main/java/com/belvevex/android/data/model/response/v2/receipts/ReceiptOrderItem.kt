/*
 * One line of a receipt, linking a quantity, status, price and tax tag to its item details. Only
 * quantity and quantityRefunded are var, so those two can change after parsing. A missing
 * refunded_quantity stays null rather than becoming zero, so callers must handle null.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReceiptOrderItem(
        @SerializedName("is_snap_eligible")
        val isSnapEligible: Boolean,
        @SerializedName("quantity")
        var quantity: Int,
        @SerializedName("status")
        val status: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("item")
        val item: ReceiptOrderItemDetails,
        @SerializedName("original_price")
        val originalPrice: Float,
        @SerializedName("tax_tag")
        val taxTag: String,
        @Expose
        @SerializedName("refunded_quantity")
        var quantityRefunded: Int?= null
) : Serializable
