/*
 * Card brand, last4 and Float total read by Gson; absent keys keep the defaults through Kotlin's
 * generated no-arg constructor.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditCardDetails(
    @SerializedName("brand")
    val brand: String = "",
    @SerializedName("last4")
    val last4: String = "",
    @SerializedName("total")
    val total: Float = 0f
) : Serializable
