package com.belvevex.android.data.model.response.v2

import com.google.gson.annotations.SerializedName

/**
 * The "unknown" part of a fail reply: the server's text for the unknown input, null when absent.
 */
data class Unknown(
        @SerializedName("error")
        val error: String?
)
