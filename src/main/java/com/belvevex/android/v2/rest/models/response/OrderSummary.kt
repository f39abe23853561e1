/*
 * Holds an order's quantity, money totals and cart items, and is Serializable so it can travel as
 * one object.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so an empty summary has zero counts and totals. Serializing it also
 * needs CartItem to be Serializable.
 */
data class OrderSummary(
  @SerializedName("order_qty")
  val orderQty: Int = 0,
  @SerializedName("subtotal")
  val subtotal: Float = 0.0F,
  @SerializedName("taxes")
  val taxes: Float = 0.0F,
  @SerializedName("total")
  val total: Float = 0.0F,
  @SerializedName("items")
  val items: List<CartItem> = emptyList()
): Serializable
