/*
 * Gson-mapped reply that pairs a status string with a FailResponseBodyData object read from the
 * data key.
 */
package com.belvevex.android.data.model.response.v2

import com.google.gson.annotations.SerializedName

data class FailResponse(
        @SerializedName("status")
        val status: String,
        @SerializedName("data")
        val data: FailResponseBodyData
)
