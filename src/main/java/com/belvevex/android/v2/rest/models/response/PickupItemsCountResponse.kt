/*
 * Carries the pickup item count from the JSON key total, or zero by default.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PickupItemsCountResponse(
    @SerializedName("total") val pickupTotal: Int = 0
) : Serializable
