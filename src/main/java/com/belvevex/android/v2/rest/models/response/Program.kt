/*
 * Referral program record parsed from JSON by Gson, carrying the referrer and referee payout
 * amounts and the trigger amount; RedeemResponse nests it under the program key.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

/**
 * Property names match the JSON keys exactly.
 */
data class Program(
    @SerializedName("_id")
    val _id: String,
    @SerializedName("is_active")
    val is_active: Boolean,
    @SerializedName("referrer_payout_amount")
    val referrer_payout_amount: Int,
    @SerializedName("referee_payout_amount")
    val referee_payout_amount: Int,
    @SerializedName("trigger_amount")
    val trigger_amount: Int,
    @SerializedName("created_at")
    val created_at: String,
    @SerializedName("updated_at")
    val updated_at: String,
    @SerializedName("__v")
    val __v: Int
)
