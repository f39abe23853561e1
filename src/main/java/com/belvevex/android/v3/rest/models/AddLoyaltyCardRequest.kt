/*
 * Holds a loyalty card's name, number and type id, which Gson serializes under these JSON keys.
 */
package com.belvevex.android.v3.rest.models

import com.google.gson.annotations.SerializedName

data class AddLoyaltyCardRequest(
    @SerializedName("name") val name: String,
    @SerializedName("number") val number: String,
    @SerializedName("loyalty_type_id") val loyaltyTypeId: String

)
