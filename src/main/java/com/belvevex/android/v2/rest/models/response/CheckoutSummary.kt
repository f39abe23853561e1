/*
 * Holds checkout totals read by Gson: Float amounts plus tax, item, fee, promo and referral
 * sub-objects. All fields carry @Expose, so they still map if Gson skips unannotated fields. Java
 * serialization of a summary also needs each nested type to be serializable.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor; keys missing from the JSON
 * keep 0f, empty lists, default objects or a null referralDetails.
 */
data class CheckoutSummary(
    @Expose
    @SerializedName("total")
    var total: Float = 0.0f,
    @Expose
    @SerializedName("maximum_allowed_ebt_total")
    var maximumAllowedEbtTotal: Float = 0.0f,
    @Expose
    @SerializedName("total_tax")
    var totalTax: Float = 0.0f,
    @Expose
    @SerializedName("subtotal")
    var subtotal: Float = 0.0f,
    @Expose
    @SerializedName("snap_eligible_total")
    var snapEligibleTotal: Float = 0.0f,
    @Expose
    @SerializedName("credits")
    var credits: Float = 0.0f,
    @Expose
    @SerializedName("total_charged")
    var totalCharged: Float = 0.0f,
    @Expose
    @SerializedName("total_savings")
    var totalSavings: Float = 0.0f,
    @Expose
    @SerializedName("taxable_items")
    var taxableItems: ArrayList<TaxableItem> = arrayListOf(),
    @Expose
    @SerializedName("referral_details")
    var referralDetails: ReferralDetails? = null,
    @Expose
    @SerializedName("tax_details")
    var taxDetails: ArrayList<TaxDetail> = arrayListOf(),
    @Expose
    @SerializedName("service_fee")
    var serviceFee: ServiceFee = ServiceFee(),
    @Expose
    @SerializedName("promo_details")
    var promoDetails: PromoDetails = PromoDetails(),
    @Expose
    @SerializedName("items")
    var items: ArrayList<CartItem> = arrayListOf()
): Serializable
