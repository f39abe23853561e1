package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

/**
 * Gson reads these private fields; a null ebt or promo_code is omitted by default.
 */
data class PaymentRequest(
    @SerializedName("items")
    private val items: ArrayList<FoodItemOrder> = arrayListOf(),
    @SerializedName("credit_card")
    private val creditCard: CheckoutCreditCardDetails = CheckoutCreditCardDetails(),
    @SerializedName("ebt")
    private val ebt: CheckoutEBTDetails? = null,
    @SerializedName("promo_code")
    private val promoCode: String? = null
)
