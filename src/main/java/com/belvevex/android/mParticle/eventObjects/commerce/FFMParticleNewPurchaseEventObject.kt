/*
 * Extends the purchase event with payment details from the PaymentResponse: which payment sources
 * were used, the service fee breakdown and whether the card transaction was free. getEvent reuses
 * the parent's built event, so products, transaction attributes and currency come from
 * FFMParticlePurchaseEventObject. It then sets custom attributes from this class's
 * getEventAttributes. That method starts from the parent's map of store, order and promo keys and
 * adds its own keys on top.
 */
package com.belvevex.android.mParticle.eventObjects.commerce

import android.content.Context
import com.belvevex.android.mParticle.eventObjects.EventKeys.FREE_CC_TRANSACTION
import com.belvevex.android.mParticle.eventObjects.EventKeys.PAID_WITH_CREDIT_CARD
import com.belvevex.android.mParticle.eventObjects.EventKeys.PAID_WITH_EBT_CASH
import com.belvevex.android.mParticle.eventObjects.EventKeys.PAID_WITH_EBT_SNAP
import com.belvevex.android.mParticle.eventObjects.EventKeys.PAID_WITH_FF_CREDITS
import com.belvevex.android.mParticle.eventObjects.EventKeys.PAID_WITH_PROMO_CODE
import com.belvevex.android.mParticle.eventObjects.EventKeys.SERVICE_FEE_CALCULATED_TAX
import com.belvevex.android.mParticle.eventObjects.EventKeys.SERVICE_FEE_CHARGED_TAX
import com.belvevex.android.mParticle.eventObjects.EventKeys.SERVICE_FEE_SUBTOTAL
import com.belvevex.android.mParticle.eventObjects.EventKeys.SERVICE_FEE_TOTAL
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.utils.toPrice
import com.mparticle.commerce.CommerceEvent

class FFMParticleNewPurchaseEventObject(
    private val context: Context,
    order: Order,
    cartManager: CartManager,
    transactionId: String,
    checkoutSummary: CheckoutSummary?,
    currency: String?,
    private val paymentResponse: PaymentResponse,
    private val isGift: Boolean = false
) : FFMParticlePurchaseEventObject(order, cartManager, transactionId, checkoutSummary, currency) {
    override fun getEvent(): CommerceEvent {
        // Copying the parent's event keeps its products, transaction attributes and currency, so
        // only the custom attributes are set here.
        val eventBuilder = CommerceEvent.Builder(super.getEvent())
        eventBuilder.customAttributes(getEventAttributes())
        return eventBuilder
            .build()
    }

    override fun getEventAttributes(): MutableMap<String, String> {
        val baseEventAttributes = super.getEventAttributes()
        val serviceFee = paymentResponse.orderDetails.serviceFee
        val paidWithCreditCard = paymentResponse.paymentDetails.creditCardDetails.total
        val paidWithEbtSnap = paymentResponse.paymentDetails.ebt.snapTotal
        val paidWithEbtCash = paymentResponse.paymentDetails.ebt.cashTotal
        val paidWithFFCredits = paymentResponse.paymentDetails.credits
        // No promotion counts as no promo discount
        val promoAmount = paymentResponse.paymentDetails.promotion?.promoAmount ?: 0.00f
        // The card flag is true for any non-zero total, including a negative one, while the EBT
        // flags need a strictly positive amount. For example, a card total of -1.5 gives "true",
        // but an EBT snap total of -1.5 gives "false".
        baseEventAttributes[PAID_WITH_CREDIT_CARD] = (paidWithCreditCard != 0f).toString()
        baseEventAttributes[PAID_WITH_EBT_SNAP] = (paidWithEbtSnap > 0f).toString()
        baseEventAttributes[PAID_WITH_EBT_CASH] = (paidWithEbtCash > 0f).toString()
        baseEventAttributes[PAID_WITH_FF_CREDITS] = (paidWithFFCredits != 0f).toString()
        baseEventAttributes[PAID_WITH_PROMO_CODE] = (promoAmount != 0f).toString()
        // A missing service fee part is sent as the text "0.00", so these four keys are always
        // present.
        baseEventAttributes[SERVICE_FEE_TOTAL] = serviceFee.total ?: "0.00"
        baseEventAttributes[SERVICE_FEE_SUBTOTAL] = serviceFee.subtotal ?: "0.00"
        baseEventAttributes[SERVICE_FEE_CHARGED_TAX] = serviceFee.taxCharged ?: "0.00"
        baseEventAttributes[SERVICE_FEE_CALCULATED_TAX] = serviceFee.taxCalculated ?: "0.00"
        // isGift defaults to false and is sent as "true" or "false".
        baseEventAttributes[FREE_CC_TRANSACTION] = isGift.toString()
        return baseEventAttributes
    }

    private fun convertFloatToCurrencyValue(floatValue: Float?): String {
        return (floatValue ?: 0.00f).toPrice(context)
            .replace("$", "")
    }
}
