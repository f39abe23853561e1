/*
 * Carries referral terms decoded from JSON: whether the requirements were met, and the trigger and
 * payout amounts, defaulting to false and zero.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferralDetailsV2(
        @SerializedName("met_requirements")
        val metRequirements: Boolean = false,

        @SerializedName("payout_amount")
        val payoutAmount: Float = 0f,

        @SerializedName("trigger_amount")
        val triggerAmount: Float = 0f
): Serializable
