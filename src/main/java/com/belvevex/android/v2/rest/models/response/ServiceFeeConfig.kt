/*
 * Holds the minimum, maximum and percentage that configure a service fee, all as strings.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each value is null when its key is absent.
 */
data class ServiceFeeConfig(
    @SerializedName("min")
    val min: String? = null,

    @SerializedName("max")
    val max: String? = null,

    @SerializedName("percentage")
    val percentage: String? = null

) : Serializable
