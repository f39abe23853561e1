/*
 * Describes one order as Gson parses it: date, id, number, cart items, quantity, fees, money
 * amounts and tax lines, each mapped from the JSON key named in its annotation.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class OrderDetails(
    @SerializedName("date") val orderDate: Date = Date(),
    @SerializedName("id") val order: String = "",
    @SerializedName("items") val items: List<CartItem> = emptyList(),
    @SerializedName("number") val orderNumber: Long = 0,
    @SerializedName("quantity") val orderQty: Int = 0,
    @SerializedName("service_fee") val serviceFee: ServiceFee = ServiceFee(),
    @SerializedName("subtotal") val subtotal: Float = 0.0f,
    @SerializedName("taxes") val taxes: Float = 0.0f,
    @SerializedName("total") val total: Float = 0.0f,
    @SerializedName("tax_details") var taxDetails: ArrayList<TaxDetail> = ArrayList()
) : Serializable
