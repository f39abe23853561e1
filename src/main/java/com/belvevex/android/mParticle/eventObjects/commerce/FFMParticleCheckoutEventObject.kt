/*
 * Builds a "checkout" commerce event that holds one product per cart entry, each with its own
 * quantity, plus the store-level commerce attributes.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCommerceEvent
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.mparticle.commerce.CommerceEvent

class FFMParticleCheckoutEventObject(
    private val foodList: ArrayList<CartManager.FoodCounter>
) : FFMParticleBaseCommerceEvent() {
    override fun getProductAttributes(food: FoodBaseData): MutableMap<String, String> {
        return getBaseProductAttribute(food)
    }

    override fun getAction(): String {
        return "checkout"
    }

    override fun getEventAttributes(): Map<String, String> {
        return getBaseCommerceAttributes()
    }

    override fun getEvent(): CommerceEvent {
        // The first entry seeds the builder and the rest are appended in list order, so foodList
        // must hold at least one entry. An empty list makes get(0) throw
        // IndexOutOfBoundsException. For three entries, index 0 goes to the constructor and
        // indexes 1 and 2 go through addProduct.
        val eventBuilder =
            CommerceEvent.Builder(getAction(), getProduct(foodList.get(0).food, foodList.get(0).qty.toDouble()))
        if (foodList.size > 1) {
            for (i in 1 until foodList.size) {
                eventBuilder.addProduct(getProduct(foodList.get(i).food, foodList.get(i).qty.toDouble()))
            }
        }
        eventBuilder.customAttributes(getEventAttributes())
        return eventBuilder
            .build()
    }
}
