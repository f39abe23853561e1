package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The EBT part of a payment; amounts are in the order's currency.
 */
data class Ebt(
    @SerializedName("snap")
    val snap: Float = 0f,
    @SerializedName("cash")
    val cash: Float = 0f,
) : Serializable
