/*
 * Serializable Gson model of a cancel-payment reply's status, numeric code and message, each empty
 * or zero when constructed without arguments.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EbtCancelPaymentResponse(
    @SerializedName("status") val status: String = "",
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = ""
) : Serializable
