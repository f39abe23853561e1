/*
 * Implements StoresMapRepository with generated data rather than a remote or stored source. Each
 * call builds a new list whose entries are computed from the loop index. Both interface methods
 * just delegate to the public make helpers. The class has no dependencies, so Dagger builds it
 * through its empty injected constructor.
 */
package com.belvevex.android.v3.shopper.repositories

import com.belvevex.android.v3.models.FoodItem
import com.belvevex.android.v3.models.StoreItem
import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

class StoresMapRepositoryImpl @Inject constructor() :
    StoresMapRepository {
    fun makeMockupListOfStores(numberItems: Int) : ArrayList<StoreItem> {
        val listOfStores: ArrayList<StoreItem> = ArrayList()
        // The range 0..numberItems is inclusive, so the list holds numberItems + 1 entries; for
        // example, 3 gives indices 0 to 3 and four stores. A negative count gives an empty list.
        for (i in 0..numberItems){
            listOfStores.add(
                StoreItem(
                    ArrayList(),
                    "TestName  ${i*i}",
                    LatLng((i*2.34), (i*1.34))
                )
            )
        }
        return listOfStores
    }
    fun makeMockupListOfFood(numberItems: Int): ArrayList<FoodItem> {
        val listOfFood: ArrayList<FoodItem> = ArrayList()
        for (i in 0..numberItems){
            listOfFood.add(
                FoodItem(
                    "CurrentFoodItemURL${(i*45)+69}",
                    "FoodItemName ${i*i}",
                    i*2.45f,
                    i*4.5f,
                    Date(),
                    Date()
                )
            )
        }
        return listOfFood
    }

    override fun getListOfStores(numberItems: Int): ArrayList<StoreItem> {
        return makeMockupListOfStores(numberItems)
    }

    override fun getListOfFoodItems(numberItems: Int): ArrayList<FoodItem> {
        return makeMockupListOfFood(numberItems)
    }

}
