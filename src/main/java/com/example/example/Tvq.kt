package com.example.example

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One Quebec tax part of a transaction (Tvq): the amount charged, the amount it was charged on,
 * and the rate.
 */
data class Tvq(

	@field:SerializedName("tax_amount")
	var taxAmount: Float? = null,

	@field:SerializedName("taxable_amount")
	var taxableAmount: Float? = null,

	@field:SerializedName("percentage")
	var percentage: String? = null
) : Serializable
