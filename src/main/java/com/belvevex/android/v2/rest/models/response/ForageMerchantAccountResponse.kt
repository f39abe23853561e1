/*
 * Gson model carrying the required merchant_account string, with no default value.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class ForageMerchantAccountResponse(
    @SerializedName("merchant_account") val merchantAccount: String
)
