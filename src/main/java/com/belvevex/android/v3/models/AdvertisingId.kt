package com.belvevex.android.v3.models

import com.google.gson.annotations.SerializedName

/**
 * The device's advertising id, as kept in AdvertisingIdStorage.
 */
data class AdvertisingId(
    @SerializedName("id")
    val id: String
)
