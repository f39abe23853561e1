/*
 * One receipt's order header as Gson reads it from JSON. Gson fills this class without calling its
 * Kotlin constructor, so a key absent from the JSON leaves even a non-null property null. It also
 * means the null default on refundStatus is not applied by Gson. Only refundStatus can be
 * reassigned after parsing.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class ReceiptOrder(
        @Expose
        @SerializedName("refund_status")
        var refundStatus: String? = null,
        @SerializedName("id")
        val id: String,
        @SerializedName("number")
        val number: String,
        @SerializedName("date_picked_up")
        val datePickedUp: String?,
        @SerializedName("store_localized_pickup_by_date")
        val storeLocalizedPickupByDate: String,
        @SerializedName("submitted_date")
        val submittedDate: Date,
        @SerializedName("status")
        val status: String,
        @SerializedName("store_id")
        val storeId: String,
        @SerializedName("quantity")
        val quantity: Int
) : Serializable {

    /**
     * Not stored: each read passes storeLocalizedPickupByDate and the pattern yyyy-MM-dd to
     * DateUtilsCurrent.toDate.
     */
    val orderLocalizedDate : Date
        get() = DateUtilsCurrent.toDate(storeLocalizedPickupByDate, "yyyy-MM-dd")
}
