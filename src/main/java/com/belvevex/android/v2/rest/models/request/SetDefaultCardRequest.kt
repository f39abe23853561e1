/*
 * Request body naming, by its ff_card_id, the card to make default.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class SetDefaultCardRequest (
        @SerializedName("ff_card_id")
        val ffCardId: String
)
