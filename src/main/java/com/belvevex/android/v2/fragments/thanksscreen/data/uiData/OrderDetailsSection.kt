/*
 * Holds the ordered food counters and their taxable items; listOfFood can be replaced, while
 * taxableItems can only change in place.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.response.TaxableItem
import java.io.Serializable

data class OrderDetailsSection(
    var listOfFood: ArrayList<CartManager.FoodCounter> = ArrayList(),
    val taxableItems: ArrayList<TaxableItem> = ArrayList()
) : Serializable
