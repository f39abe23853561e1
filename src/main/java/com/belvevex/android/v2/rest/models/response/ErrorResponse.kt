/*
 * Open model of an error reply's error and message strings, both required.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

open class ErrorResponse(
    @SerializedName("error") val error: String,
    @SerializedName("message") val message: String
)
