/*
 * Promo amount and code under the JSON keys amount and code; missing keys keep the constructor
 * defaults.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Promotion(
    @SerializedName("amount")
    val promoAmount: Float = 0f,

    @SerializedName("code")
    val promoCode: String = ""
) : Serializable
