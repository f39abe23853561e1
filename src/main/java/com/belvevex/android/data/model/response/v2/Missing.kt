package com.belvevex.android.data.model.response.v2

import com.google.gson.annotations.SerializedName

/**
 * The "missing" part of a fail reply: the server's text for the missing input, null when absent.
 */
data class Missing(
        @SerializedName("error")
        val error: String?
)
