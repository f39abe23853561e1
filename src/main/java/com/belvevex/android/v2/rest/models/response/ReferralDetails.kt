/*
 * Referral status from JSON: requirements met, payout and trigger amounts; missing keys keep the
 * false or zero defaults.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReferralDetails(
    @SerializedName("met_requirements")
    val metRequirements: Boolean = false,

    @SerializedName("payout_amount")
    val payoutAmount: Float = 0f,

    @SerializedName("trigger_amount")
    val triggerAmount: Float = 0f

) : Serializable
