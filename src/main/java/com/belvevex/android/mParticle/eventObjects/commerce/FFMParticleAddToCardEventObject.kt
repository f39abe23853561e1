/*
 * Builds the mParticle add-to-cart commerce event for one food item and the quantity added.
 * getEvent pulls the action name, the base commerce attributes and a product built from the food,
 * so a change to the base class's attribute maps shows up here.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCommerceEvent
import com.belvevex.android.v2.rest.models.FoodBase
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product

class FFMParticleAddToCardEventObject(private val food: FoodBase, private val addedQty: Int) :
    FFMParticleBaseCommerceEvent() {

    override fun getAction(): String {
        return "add_to_cart"
    }


    override fun getEvent(): CommerceEvent {
        // The `action` and `eventAttributes` property reads call getAction and getEventAttributes,
        // and addedQty 2 becomes a quantity of 2.0.
        return CommerceEvent.Builder(
            action,
            getProduct(
                food,
                addedQty.toDouble()
            )
        ).customAttributes(eventAttributes).build()
    }

    override fun getEventAttributes(): MutableMap<String, String> {
        return baseCommerceAttributes
    }

    override fun getProduct(food: FoodBase, foodQty: Double): Product {
        // The price goes through its string form, so a value that does not parse as a number
        // throws NumberFormatException.
        return Product.Builder(food.nameEn, food.upc, food.discountedPrice.toString().toDouble())
            .quantity(foodQty).customAttributes(getProductAttributes(food)).build()
    }

    override fun getProductAttributes(food: FoodBase): MutableMap<String, String> {
        return getBaseProductAttribute(food)
    }

}
