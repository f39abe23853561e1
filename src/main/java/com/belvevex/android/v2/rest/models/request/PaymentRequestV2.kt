/*
 * Request body for a payment, splitting the charge between a card total and separate EBT cash and
 * SNAP totals.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

/**
 * The fields are private, so callers set them only through constructor arguments. Any total left
 * out is sent as 0, and any card id or promo code left out is an empty string.
 */
data class PaymentRequestV2(
  @SerializedName("order")
  private val order: PaymentOrder = PaymentOrder(),

  @SerializedName("stripe_card_id")
  private val stripeCardId: String = "",

  @SerializedName("stripe_total")
  private val stripeTotal: Float = 0F,

  @SerializedName("ebt_cash_total")
  private val ebtCashTotal: Float = 0F,

  @SerializedName("ebt_snap_total")
  private val ebtSnapTotal: Float = 0F,

  @SerializedName("ebt_card_id")
  private val ebtCardId: String = "",

  @SerializedName("promo_code")
  private val promoCode: String = "",

  @SerializedName("success_redirect_url")
  private val successRedirectUrl: String = "https://www.joinforage.com/status=SUCCEEDED",

  @SerializedName("cancel_redirect_url")
  private val cancelRedirectUrl: String = "https://www.joinforage.com/status=CANCELED"
)
