/*
 * Response that holds marketing settings under the success key; the field is null by default.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class MarketingSettingsResponse(
  @SerializedName("success")
  val success: MarketingSettings? = null
)
