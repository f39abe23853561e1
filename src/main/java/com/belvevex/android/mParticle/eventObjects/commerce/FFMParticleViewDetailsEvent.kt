/*
 * Records a product detail view. getEvent builds a "view_detail" commerce event with the single
 * food item at quantity 1.0. It also attaches the store-level commerce attributes, whose STORE_ID
 * and BANNER are present only when FFMParticle has a store set.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCommerceEvent
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.mparticle.commerce.CommerceEvent

class FFMParticleViewDetailsEvent(
    private val food: FoodBaseData
) : FFMParticleBaseCommerceEvent() {
    override fun getProductAttributes(food: FoodBaseData): MutableMap<String, String> {
        return getBaseProductAttribute(food)
    }

    override fun getAction(): String {
        return "view_detail"
    }

    override fun getEventAttributes(): Map<String, String> {
        return getBaseCommerceAttributes()
    }

    override fun getEvent(): CommerceEvent {
        return CommerceEvent.Builder(getAction(), getProduct(this.food, 1.0))
            .customAttributes(getEventAttributes())
            .build()
    }
}
