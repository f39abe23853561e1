/*
 * Builds mParticle Product objects from food data, with quantity and custom attributes, so
 * commerce events share one mapping.
 */
package com.belvevex.android.mParticle.eventObjects.base

import com.belvevex.android.v2.rest.models.FoodBaseData
import com.mparticle.commerce.Product

class MParticleFactory {

    companion object {

        fun createProduct(food: FoodBaseData, quantity: Double, attributes: Map<String, String>): Product {
            val builder: Product.Builder = Product.Builder(
                food.name ?: "",
                food.id ?: "",
                food.discountedPrice.toString().toDouble()
            )
                .quantity(quantity)
                .customAttributes(attributes)

            return builder.build()
        }
    }
}
