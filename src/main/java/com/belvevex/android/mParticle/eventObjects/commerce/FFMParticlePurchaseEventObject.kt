/*
 * Builds the "purchase" commerce event from the cart contents and the checkout totals. getEvent
 * turns each CartManager.listOfFood entry into a product, then attaches custom attributes,
 * transaction attributes and currency. FFMParticleNewPurchaseEventObject builds on both this event
 * and the attribute map returned here.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import com.belvevex.android.mParticle.eventObjects.EventKeys.CREDITS_USED
import com.belvevex.android.mParticle.eventObjects.EventKeys.ORDER_ID
import com.belvevex.android.mParticle.eventObjects.EventKeys.PROMO_CODE
import com.belvevex.android.mParticle.eventObjects.EventKeys.PROMO_DISCOUNT_AMOUNT
import com.belvevex.android.mParticle.eventObjects.base.FFMParticleBaseCommerceEvent
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.TransactionAttributes

open class FFMParticlePurchaseEventObject(
    private val order: Order,
    private val cartManager: CartManager,
    private val transactionId: String,
    private val checkoutSummary: CheckoutSummary?,
    private val currency: String?
) : FFMParticleBaseCommerceEvent() {

    override fun getProductAttributes(food: FoodBaseData): MutableMap<String, String> {
        return getBaseProductAttribute(food)
    }

    override fun getAction(): String {
        return "purchase"
    }

    override fun getEventAttributes(): MutableMap<String, String> {
        val map = getBaseCommerceAttributes()
        map[ORDER_ID] = order.id.toString()
        // With no checkout summary, this key holds the text "null". The promo keys then fall back
        // to an empty code and "0".
        map[CREDITS_USED] = (checkoutSummary?.credits).toString()
        map[PROMO_CODE] = checkoutSummary?.promoDetails?.promoCode ?: ""
        map[PROMO_DISCOUNT_AMOUNT] = (checkoutSummary?.promoDetails?.promoAmount ?: 0).toString()
        return map
    }

    override fun getEvent(): CommerceEvent {
        val listOfFood = cartManager.listOfFood
        // The cart must hold at least one entry, since index 0 is read unconditionally. Later
        // entries are appended in list order.
        val eventBuilder =
            CommerceEvent.Builder(getAction(), getProduct(listOfFood.get(0).food, listOfFood.get(0).qty.toDouble()))
        if (listOfFood.size > 1) {
            for (i in 1 until listOfFood.size) {
                eventBuilder.addProduct(getProduct(listOfFood.get(i).food, listOfFood.get(i).qty.toDouble()))
            }
        }
        eventBuilder.customAttributes(getEventAttributes())
        eventBuilder.transactionAttributes(getTransactionAttributes())
        eventBuilder.currency(currency)
        return eventBuilder
            .build()
    }

    /**
     * The transaction id is always set, but revenue and tax are added only when a checkout summary
     * exists. Tax is the sum of every tax detail's amount, each converted through its string form.
     * Details of 0.50 and 0.25 give a tax of 0.75, and an empty list gives 0.0.
     */
    private fun getTransactionAttributes(): TransactionAttributes {
        val transactionAttributes = TransactionAttributes(transactionId)
        checkoutSummary?.let {
            transactionAttributes.setRevenue(it.total.toString().toDouble())
            var totalTax = 0.00
            for (taxDetail in it.taxDetails) {
                totalTax += taxDetail.taxAmount.toString().toDouble()
            }
            transactionAttributes.setTax(totalTax)
        }
        return transactionAttributes
    }
}
