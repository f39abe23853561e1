/*
 * Gson-mapped loyalty card record: each property reads the JSON key named in its @SerializedName.
 * Any key absent from the payload leaves that property as an empty string.
 */
package com.belvevex.android.v3.models

import com.google.gson.annotations.SerializedName

class LoyaltyCard {
    @SerializedName("_id")
    var id: String = ""

    @SerializedName("number")
    var cardNumber: String = ""

    @SerializedName("card_type_name")
    var cardTypeName: String = ""

    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("last4_formatted")
    var formattedCardNumber: String = ""

    @SerializedName("last4")
    var last4: String = ""

    @SerializedName("loyalty_type_id")
    var cardTypeId: String = ""
}
