/*
 * Gson model for one tax line, pairing its name and percentage label with the tax charged and the
 * amount it applies to.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaxDetail (
    @Expose
    @SerializedName("tax_name")
    val taxName: String,
    @Expose
    @SerializedName("tax_amount")
    val taxAmount: Float,
    @Expose
    @SerializedName("taxable_amount")
    val taxableAmount: Float,
    @Expose
    @SerializedName("percentage")
    val percentage: String
):Serializable
