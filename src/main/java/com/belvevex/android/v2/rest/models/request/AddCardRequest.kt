/*
 * Request body for adding a card, sending a Stripe token and a country.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class AddCardRequest (
    @SerializedName("stripe_token")
    val stripeToken: String,
    @SerializedName("country")
    val country:String
    )
