package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Where the store of a receipt stands.
 */
data class StoreLocation(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
) : Serializable
