/*
 * Gson model of the session reply, with the request's three fields plus redirectUrl and ref.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a JSON key missing from the reply can leave null in these
 * non-null properties.
 */
data class EbtBalanceSessionResponse(
    @Expose
    @SerializedName("cancel_redirect_url")
    val cancelRedirectUrl: String,
    @Expose
    @SerializedName("payment_method")
    val paymentMethod: String,
    @Expose
    @SerializedName("redirect_url")
    val redirectUrl: String,
    @Expose
    @SerializedName("ref")
    val ref: String,
    @Expose
    @SerializedName("success_redirect_url")
    val successRedirectUrl: String,
)
