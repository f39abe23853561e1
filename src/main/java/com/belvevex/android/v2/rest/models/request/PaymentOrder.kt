/*
 * Wraps the ordered food items sent in a payment request, stored under the food_items key.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class PaymentOrder(
  @SerializedName("food_items")
  private val foodItems: ArrayList<FoodItemOrder> = arrayListOf<FoodItemOrder>()
)
