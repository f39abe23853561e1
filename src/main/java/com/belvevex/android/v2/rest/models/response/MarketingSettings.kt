/*
 * Holds a user's marketing consent flag, which defaults to false, and their user id.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class MarketingSettings(
  @SerializedName("marketing_accepted")
  val isAccepted: Boolean = false,
  @SerializedName("user_id")
  val userId: String = ""
)
