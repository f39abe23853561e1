/*
 * Gson model of a session-token reply: a status string plus a nested Data object holding the
 * access token and its expiry as a Long.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForageSessionTokenResponse(
    @SerializedName("data") @Expose val data: Data,
    @SerializedName("status") @Expose val status: String
) {
    data class Data(
        @Expose @SerializedName("accessToken") val accessToken: String,
        @Expose @SerializedName("expiry") val expiry: Long
    )
}
