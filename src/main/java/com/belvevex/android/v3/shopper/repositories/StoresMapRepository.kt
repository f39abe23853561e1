/*
 * Contract for getting a list of store items and a list of food items, each sized by a count
 * argument.
 */
package com.belvevex.android.v3.shopper.repositories

import com.belvevex.android.v3.models.FoodItem
import com.belvevex.android.v3.models.StoreItem

import java.util.ArrayList

interface StoresMapRepository {
    fun getListOfStores(numberItems : Int) : ArrayList<StoreItem>
    fun getListOfFoodItems(numberItems : Int) : ArrayList<FoodItem>
}
