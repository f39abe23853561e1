/*
 * Builds mParticle Product objects and the shared attribute maps for commerce events. Subclasses
 * supply getProductAttributes, getAction and getEvent, and getProduct calls getProductAttributes
 * for each item. The subclasses here all return getBaseProductAttribute from that call. Both
 * attribute helpers read the current store from the FFMParticle singleton, so whatever store is
 * set there at call time decides the store-related values.
 */
package com.belvevex.android.mParticle.eventObjects.base

import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.mParticle.eventObjects.EventKeys.BANNER
import com.belvevex.android.mParticle.eventObjects.EventKeys.BEST_BEFORE
import com.belvevex.android.mParticle.eventObjects.EventKeys.IMAGE
import com.belvevex.android.mParticle.eventObjects.EventKeys.ITEM_ID
import com.belvevex.android.mParticle.eventObjects.EventKeys.ORIGINAL_PRICE
import com.belvevex.android.mParticle.eventObjects.EventKeys.STORE
import com.belvevex.android.mParticle.eventObjects.EventKeys.STORE_ID
import com.belvevex.android.mParticle.eventObjects.EventKeys.UPC
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product

abstract class FFMParticleBaseCommerceEvent : FFMParticleBaseEvent() {
    abstract fun getProductAttributes(food: FoodBaseData): Map<String, String>
    abstract fun getAction(): String
    abstract fun getEvent(): CommerceEvent


    /**
     * A null name or id becomes an empty string. The price is discountedPrice converted through
     * its string form, and foodQty sets the quantity.
     */
    open fun getProduct(food: FoodBaseData, foodQty: Double): Product {
        val builder = Product.Builder(food.name ?: "", food.id ?: "", food.discountedPrice.toString().toDouble())
            .quantity(
                foodQty
            )
            .customAttributes(getProductAttributes(food))
        return builder.build()
    }

    /**
     * Every key is always present. A missing store, upc, id, image or best-before date is written
     * as an empty string, and the date is formatted as yyyy-MM-dd.
     */
    protected fun getBaseProductAttribute(food: FoodBaseData): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        map[UPC] = food.upc ?: ""
        map[STORE] = getStore()?.name ?: ""
        map[STORE_ID] = getStore()?.id ?: ""
        map[BANNER] = getStore()?.banner ?: ""
        map[ITEM_ID] = food.id ?: ""
        map[ORIGINAL_PRICE] = food.originalPrice.toString()
        map[BEST_BEFORE] = food.bestBeforeDate?.let {
            DateUtilsCurrent.formatDate(
                "yyyy-MM-dd",
                it
            )
        } ?: ""
        map[IMAGE] = food.imageUrl ?: ""
        return map
    }

    private fun getStore(): Store? {
        return FFMParticle.getInstance().store
    }

    /**
     * Unlike the product map, this one stays empty when no store is set instead of holding empty
     * strings. Subclasses add their own keys to the returned mutable map.
     */
    protected fun getBaseCommerceAttributes(): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        if (FFMParticle.getInstance().store != null) {
            map[STORE_ID] = FFMParticle.getInstance().store!!.id
            map[BANNER] = FFMParticle.getInstance().store!!.banner
        }
        return map
    }
}
