/*
 * Generic reply whose data key is parsed into T. Because of erasure, Gson needs the full type,
 * such as a TypeToken, to build T.
 */
package com.belvevex.android.data.model.response.v2

import com.google.gson.annotations.SerializedName

data class SuccessResponse<out T>(
        @SerializedName("status")
        val status: String,
        @SerializedName("data")
        val data: T
)
