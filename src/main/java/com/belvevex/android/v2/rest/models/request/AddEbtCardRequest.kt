/*
 * Request body for registering an EBT card with a payment provider, sent under snake_case JSON
 * keys. The provider defaults to forage, so callers pass only the card id, token, type and last
 * four digits.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class AddEbtCardRequest(
    @SerializedName("payment_provider_card_id")
    val paymentProviderCardId: String,

    @SerializedName("payment_provider")
    val paymentProvider: String = "forage",

    @SerializedName("payment_provider_token")
    val paymentProviderToken: String,

    @SerializedName("payment_provider_type")
    val paymentProviderType: String,

    @SerializedName("last4")
    val last4: String
)
