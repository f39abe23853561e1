/*
 * Gson model of the marketing_accepted flag, false when built without a value.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class MarketingEmailPreferences(@SerializedName("marketing_accepted") val isAccepted: Boolean = false)
