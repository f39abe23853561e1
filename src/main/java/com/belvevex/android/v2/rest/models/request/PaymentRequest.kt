/*
 * Gson payment request body in two shapes: cart items with card, optional EBT and promo code, or
 * the order, savings, Stripe card and order number fields.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class PaymentRequest(
    @SerializedName("items")
    private val items: ArrayList<FoodItemOrder> = arrayListOf(),
    @SerializedName("credit_card")
    private val creditCard: CheckoutCreditCardDetails = CheckoutCreditCardDetails(),
    @SerializedName("ebt")
    private val ebt: CheckoutEBTDetails? = null,
    @SerializedName("promo_code")
    private val promoCode: String? = null
) {
    /**
     * Body-declared, so data-class equals, hashCode, toString and copy ignore these four fields;
     * copy loses them.
     */
    @SerializedName("order")
    private var order: String? = null
    @SerializedName("savings")
    private var savings: String? = null
    @SerializedName("stripe_card_id")
    private var stripeCardId: String? = null
    @SerializedName("order_number")
    private var orderNumber: String? = null

    /**
     * The older checkout/pay body: pays an order that checkout/order prepared, by its id and
     * number, with the card's Stripe id.
     */
    constructor(
        order: String?,
        savings: String?,
        stripeCardId: String?,
        orderNumber: String?,
        promoCode: String?
    ) : this(promoCode = promoCode) {
        // Runs after the primary constructor, so items still go out as an empty list and
        // credit_card as a default object.
        this.order = order
        this.savings = savings
        this.stripeCardId = stripeCardId
        this.orderNumber = orderNumber
    }
}
