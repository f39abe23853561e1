/*
 * Request body carrying one new password under the "password" key.
 */
package com.belvevex.android.v3.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MSUpdatePasswordRequest(
        @Expose
        @SerializedName(value = "password")
        var password: String?
)
