/*
 * Gson body carrying a card id and a total, which default to empty and zero.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class CheckoutCreditCardDetails(
    @SerializedName("id") private val cardId: String = "",
    @SerializedName("total") private val total: Float = 0.0F
)
