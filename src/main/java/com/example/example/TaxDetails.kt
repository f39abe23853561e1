/*
 * Gson model for tax details, with non-null defaults when JSON keys are absent.
 */
package com.example.example

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TaxDetails(

	@field:SerializedName("tps")
	var tps: Tps? = Tps(),

	@field:SerializedName("tvq")
	var tvq: Tvq? = Tvq()
) : Serializable
