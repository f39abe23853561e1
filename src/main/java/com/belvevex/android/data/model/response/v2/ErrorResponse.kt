/*
 * Gson-mapped reply that pairs a status string with a message string.
 */
package com.belvevex.android.data.model.response.v2

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("status")
        val status: String,
        @SerializedName("message")
        val message: String
)
