/*
 * Gson body pairing an item id with a quantity, which default to empty and zero.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class FoodItemOrder(
    @SerializedName("id") private val itemId: String = "",
    @SerializedName("quantity") private val quantity: Int = 0
)
