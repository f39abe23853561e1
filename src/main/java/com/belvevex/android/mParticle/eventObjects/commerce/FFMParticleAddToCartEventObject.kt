/*
 * Records one add-to-cart action. getEvent wraps a single product, built from the given food with
 * addedQty as its quantity, under the action "add_to_cart" and attaches the store-level commerce
 * attributes. The Int quantity is converted to Double because getProduct takes a Double.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCommerceEvent
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.mparticle.commerce.CommerceEvent

class FFMParticleAddToCartEventObject(
    private val food: FoodBaseData,
    private val addedQty: Int
) : FFMParticleBaseCommerceEvent() {
    override fun getProductAttributes(food: FoodBaseData): Map<String, String> {
        return getBaseProductAttribute(food)
    }

    override fun getAction(): String {
        return "add_to_cart"
    }

    override fun getEventAttributes(): Map<String, String> {
        return getBaseCommerceAttributes()
    }

    override fun getEvent(): CommerceEvent {
        return CommerceEvent.Builder(getAction(), getProduct(
            food,
            addedQty.toDouble()
        ))
            .customAttributes(getEventAttributes())
            .build()
    }
}
