/*
 * Gson body for an EBT checkout, carrying a card id, separate cash and SNAP totals, and redirect
 * URLs.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class CheckoutEBTDetails(
    @SerializedName("id") private val id: String = "",
    @SerializedName("cancel_redirect_url") private val cancelRedirectUrl: String = "https://www.joinforage.com/status=CANCELED",
    @SerializedName("success_redirect_url") private val successRedirectUrl: String = "https://www.joinforage.com/status=SUCCEEDED",
    @SerializedName("cash_total") private val cashTotal: Float = 0.0F,
    @SerializedName("snap_total") private val snapTotal: Float = 0.0F,
)
