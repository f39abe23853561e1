/*
 * Maps a raw store type string to a localized display label read from the app's string resources,
 * with the grocery label as the fallback.
 */
package com.belvevex.android.utils

import android.content.Context

import com.belvevex.android.R

class StoreCategoryNameProvider(private val context: Context) {

    companion object {
        private const val KEY_STORE_TYPE_WAREHOUSE = "warehouse"
        private const val KEY_STORE_TYPE_RESTAURANT = "restaurant"
        private const val KEY_STORE_TYPE_GREENHOUSE = "greenhouse"
        private const val KEY_STORE_TYPE_FARM = "farm"
    }

    fun getStoreCategory(storeType: String = ""): String {
        // Matching is case-insensitive, so "Farm" and "FARM" both hit the farm branch; the default
        // empty argument and any unlisted type, such as "bakery", fall through to grocery.
        return when (storeType.lowercase()) {
            KEY_STORE_TYPE_WAREHOUSE -> context.resources.getString(R.string.store_type_warehouse)
            KEY_STORE_TYPE_RESTAURANT -> context.resources.getString(R.string.store_type_restaurant)
            KEY_STORE_TYPE_GREENHOUSE -> context.resources.getString(R.string.store_type_greenhouse)
            KEY_STORE_TYPE_FARM -> context.resources.getString(R.string.store_type_farm)
            else -> {
                context.resources.getString(R.string.store_type_grocery)
            }
        }
    }
}
