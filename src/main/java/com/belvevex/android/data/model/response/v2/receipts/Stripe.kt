/*
 * Carries the single Stripe total nested inside a receipt transaction.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Stripe(

    @SerializedName("total")
    val total: Float

): Serializable
