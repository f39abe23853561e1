/*
 * Gson model for the reply to adding an EBT card: a status string plus a data object whose fields
 * cover both the stored card and an error payload.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class AddEbtCardResponse(
    @SerializedName("data")
    val data: Data,
    @SerializedName("status")
    val status: String
) {
    data class Data(
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("last4")
        val last4: String,
        @SerializedName("payment_provider_card_id")
        val paymentProviderCardId: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("data")
        val dataData: ErrorData,
        @SerializedName("message")
        val message: String
    )

    data class ErrorData(
        @SerializedName("error")
        val error: String
    )
}
