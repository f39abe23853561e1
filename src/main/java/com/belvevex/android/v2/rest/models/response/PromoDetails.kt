/*
 * Promo code and its amount read from JSON by Gson, which sets the fields by reflection.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PromoDetails : Serializable {
    @Expose
    @SerializedName("promo_amount")
    var promoAmount = 0f
        /**
         * The private setter leaves Kotlin callers read-only.
         */
        private set

    @Expose
    @SerializedName("promo_code")
    var promoCode: String? = null
        private set
}
