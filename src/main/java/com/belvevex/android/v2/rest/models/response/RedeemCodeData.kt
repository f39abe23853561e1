/*
 * Carries one referral code under the JSON key referralCode.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class RedeemCodeData(
    @SerializedName("referralCode")
    val refCode: String
)
