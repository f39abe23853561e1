/*
 * One page of receipt entries, read together with the pagination object that the server sends
 * beside them.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.belvevex.android.v2.rest.models.Paging
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ReceiptResponse(
        @SerializedName("items")
        val items: ArrayList<ReceiptResponseData>,
        @SerializedName("pagination")
        val paging: Paging
)
