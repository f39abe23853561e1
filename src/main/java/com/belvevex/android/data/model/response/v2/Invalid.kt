package com.belvevex.android.data.model.response.v2

import com.google.gson.annotations.SerializedName

/**
 * The "invalid" part of a fail reply: the server's text for the invalid input, null when absent.
 */
data class Invalid(
        @SerializedName("error")
        val error: String?
)
