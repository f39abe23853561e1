/*
 * Groups a transaction's EBT payment: separate cash and SNAP totals, each in its own wrapper, plus
 * the last4 and order_ref strings.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TransactionEbt(
    @SerializedName("cash")
    val cash: TransactionEbtCash,

    @SerializedName("snap")
    val snap: TransactionSnap,

    @SerializedName("last4")
    val last4: String,

    @SerializedName("order_ref")
    val orderRef: String
): Serializable
