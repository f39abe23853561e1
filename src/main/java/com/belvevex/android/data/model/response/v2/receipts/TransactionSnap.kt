/*
 * Wraps the EBT SNAP amount, read from the nested JSON key total.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionSnap(
    @SerializedName("total")
    val total: Float
): Serializable
