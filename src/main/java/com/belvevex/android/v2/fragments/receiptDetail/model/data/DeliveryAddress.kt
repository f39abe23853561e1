/*
 * Postal address read by Gson from JSON keys such as "line1" and "zipcode".
 */
package com.belvevex.android.v2.fragments.receiptDetail.model.data

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an absent key yields an empty string.
 */
data class DeliveryAddress(
    @SerializedName("city")
    val city: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("line1")
    val line1: String = "",
    @SerializedName("line2")
    val line2: String = "",
    @SerializedName("state")
    val state: String = "",
    @SerializedName("zipcode")
    val zipcode: String = ""
)
