/*
 * Describes the service fee part of a refund, with its amounts kept as the strings the server
 * sends rather than as numbers.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Missing amount keys stay null, while missing config or tax_rates fall back to an empty config
 * and an empty list.
 */
data class RefundServiceFee(
    @SerializedName("total_refunded")
    val totalRefunded: String? = null,

    @SerializedName("tax_refunded")
    val taxRefunded: String? = null,

    @SerializedName("calculated_tax")
    val calculatedTax: String? = null,

    @SerializedName("subtotal")
    val subtotal: String? = null,

    @SerializedName("config")
    val serviceFeeConfig: ServiceFeeConfig = ServiceFeeConfig(),

    @SerializedName("tax_rates")
    val taxRates: List<TaxRates> = listOf()

) : Serializable
