/*
 * Carries the service fee charged on an order: subtotal, calculated and charged tax, total, fee
 * config and tax rates.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * calculated_tax and tax_charged are separate keys, so taxCalculated and taxCharged hold
 * independent values; all amounts stay strings.
 */
data class ServiceFee(
    @SerializedName("subtotal")
    val subtotal: String? = null,

    @SerializedName("calculated_tax")
    val taxCalculated: String? = null,

    @SerializedName("tax_charged")
    val taxCharged: String? = null,

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("config")
    val serviceFeeConfig: ServiceFeeConfig = ServiceFeeConfig(),

    @SerializedName("tax_rates")
    val taxRates: List<TaxRates> = listOf()

) : Serializable
