/*
 * Referral redemption record from JSON: whether it was applied and is eligible to redeem, the
 * referrer, referee and program ids, the timestamps, and the full Program nested under program.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

/**
 * The timestamps stay raw strings, and nothing here parses them.
 */
data class RedeemResponse(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("has_been_applied")
    val has_been_applied: Boolean,
    @SerializedName("is_eligible_to_redeem")
    val is_eligible_to_redeem: Boolean,
    @SerializedName("referrer_user_id")
    val referrer_user_id: String,
    @SerializedName("referee_user_id")
    val referee_user_id: String,
    @SerializedName("referral_program_id")
    val referral_program_id: String,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("updated_at")
    val updated_at: String,
    @SerializedName("__v")
    val __v: Int,
    @SerializedName("program")
    val program: Program
)
