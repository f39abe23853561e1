/*
 * Wraps marketing email preferences that Gson reads from the JSON key success.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class MarketingEmailResponse (
    @SerializedName("success")
    val success: MarketingEmailPreferences? = null

)
