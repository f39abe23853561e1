/*
 * Request body sending marketing_accepted as a JSON string.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class SettingMarketingRequest(
    @SerializedName("marketing_accepted")
    val marketingAccepted: String
) {
    /**
     * true becomes "true", false becomes "false".
     */
    constructor(marketingAccepted: Boolean) : this(
        marketingAccepted.toString()
    )
}
