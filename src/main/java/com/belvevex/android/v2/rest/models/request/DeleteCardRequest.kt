/*
 * Gson body naming the user, the Stripe customer and the Stripe card whose deletion is requested.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class DeleteCardRequest(
    @SerializedName("user_id")
    val token: String,
    @SerializedName("stripe_customer_id")
    val stripeCustomerId: String,
    @SerializedName("stripe_card_id")
    val stripeCardId: String
)
