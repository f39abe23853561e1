/*
 * Describes a remove-from-cart commerce event for mParticle. getEvent builds a CommerceEvent named
 * by getAction and carries one product for the given food, with the removed quantity converted to
 * Double. Event and product attributes come from the base class helpers, and MParticleFactory
 * builds the product.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCommerceEvent
import com.belvevex.android.mParticle.eventObjects.base.MParticleFactory
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product

/**
This event object represent remove from cart event
 */
class FFMParticleRemoveFromCartEventObject(private val food: FoodBaseData,
                                           private val removedQty: Int) : FFMParticleBaseCommerceEvent() {

    override fun getAction(): String = "remove_from_cart"

    override fun getEventAttributes(): Map<String, String> {
        return getBaseCommerceAttributes()
    }

    override fun getEvent(): CommerceEvent {
        // Each call builds a new event; nothing is cached between calls.
        return CommerceEvent.Builder(getAction(), getProduct(food, removedQty.toDouble()))
            .customAttributes(getEventAttributes())
            .build()
    }

    override fun getProduct(food: FoodBaseData, foodQty: Double): Product {
        return MParticleFactory.createProduct(food, foodQty, getProductAttributes(food))
    }

    override fun getProductAttributes(food: FoodBaseData): Map<String, String> {
        return getBaseProductAttribute(food)
    }

}
