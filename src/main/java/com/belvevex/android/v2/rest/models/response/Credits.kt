/*
 * Gson model holding the JSON refunded string, empty when built without one.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Credits(
    @SerializedName("refunded") val refunded: String = ""
) : Serializable
