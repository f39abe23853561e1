/*
 * Gson model for a tax rate, with percentage, amount and type all kept as nullable strings that
 * default to null.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaxRates(
    @SerializedName("percentage")
    val percentage:String? = null,
    @SerializedName("amount")
    val amount:String? = null,
    @SerializedName("type")
    val taxType:String? = null
): Serializable
