package com.belvevex.android.v2.rest.models

import com.google.gson.annotations.SerializedName

/**
 * One change of the user's credits; amountChanged is in cents and negative when credits were
 * spent.
 */
data class CreditsHistory(
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("amount_changed")
    val amountChanged: Int = 0,
    @SerializedName("created_at")
    val createdAt: String? = null,
)
