/*
 * Gson body listing cart items by id and quantity, with an optional promo code.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CheckoutSummaryRequest(

    @Expose @SerializedName("items") val items: ArrayList<CheckoutItem>,
    @Expose @SerializedName("promo_code") val promoCode: String?
) {
    data class CheckoutItem(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("quantity") val quantity: Int
    )
}
