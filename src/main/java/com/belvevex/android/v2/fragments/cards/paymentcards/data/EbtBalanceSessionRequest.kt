/*
 * Gson request body for opening an EBT balance session, sent under the snake_case keys given;
 * @Expose matters only when Gson is set to skip unexposed fields.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only paymentMethod needs a value from callers, since both redirect URLs have fixed defaults;
 * left unset, paymentMethod is sent as an empty string.
 */
data class EbtBalanceSessionRequest(
    @SerializedName("payment_method")
    @Expose
    val paymentMethod: String = "",
    @SerializedName("cancel_redirect_url")
    @Expose
    val cancelRedirectUrl: String = "https://www.joinforage.com/status=CANCELED",
    @SerializedName("success_redirect_url")
    @Expose
    val successRedirectUrl: String = "https://www.joinforage.com/status=SUCCEEDED",
)
