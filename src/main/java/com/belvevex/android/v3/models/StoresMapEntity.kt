/*
 * Holds one state of a stores map: a nullable message, three flags, and lists of FoodItem and
 * StoreItem.
 */
package com.belvevex.android.v3.models

/**
 * Every field has a default, so StoresMapEntity() yields false flags and empty lists.
 */
data class StoresMapEntity(val message: String? = "",
                           val isLoading: Boolean = false,
                           val isFetching: Boolean = false,
                           val isSingedIn: Boolean = false,
                           val listOfFood: ArrayList<FoodItem> = ArrayList(),
                           val listOfStores: ArrayList<StoreItem> = ArrayList()

)
