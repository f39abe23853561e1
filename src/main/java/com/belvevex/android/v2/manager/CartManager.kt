/*
 * Keeps one in-memory cart that is tied to a single store, keyed by food id, with a FoodCounter
 * holding each item's quantity. The first item added fixes currentStoreId, and later adds,
 * decreases and removes for a different store are refused with false. The totals, savings, SNAP
 * split and credit figures are all recomputed from the map on each call. The request builders turn
 * the same map, plus the promo code, into bodies for summary, order and payment calls. A single
 * shared instance is created lazily on first access through the companion object.
 */
package com.belvevex.android.v2.manager

import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.rest.models.request.CheckoutSummaryRequest
import com.belvevex.android.v2.rest.models.request.CheckoutSummaryRequest.CheckoutItem
import com.belvevex.android.v2.rest.models.request.FoodItemOrder
import com.belvevex.android.v2.rest.models.request.PaymentOrder
import com.belvevex.android.v2.rest.models.request.PaymentRequestV2
import com.belvevex.android.v2.rest.models.request.PrepareOrderRequest
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.rest.models.response.CartItem
import java.io.Serializable
import kotlin.math.min

class CartManager {

    var currentStoreId: String? = null
    var promoCode: String? = null
        private set
    private val cartMap = HashMap<String, FoodCounter>()
    var storeCountry: String = ""

    /**
     * Returns the cart contents as a new list
     */
    val listOfFood: ArrayList<FoodCounter>
        get() {
            var list = ArrayList<FoodCounter>()
            cartMap.values.mapTo(list) { it }
            return list
        }

    /**
     * Returns false if the food belongs to a different store than the cart
     */
    fun addFood(food: FoodBaseData, qty: Int = 1): Boolean {
        if (currentStoreId == null) {
            currentStoreId = food.storeId
        } else if (currentStoreId != food.storeId) {
            return false
        }

        var foo = cartMap[food.id]
        if (foo == null) {
            foo = FoodCounter(qty, food)
            cartMap[food.id ?: ""] = foo
        } else {
            // An existing entry grows by the qty passed. For example, adding with qty 3 to an
            // item already at 2 gives 5.
            foo.qty += qty
        }
        return true
    }

    /**
     * The counter passed in is stored as the entry itself, so later adds change that same object.
     * A counter with qty 0 is refused before the store check.
     */
    fun addFood(counterFood: FoodCounter): Boolean {
        if (counterFood.qty == 0) {
            return false
        }
        var foo = cartMap[counterFood.food.id]

        if (currentStoreId != null && !currentStoreId.equals(counterFood.food.storeId)) {
            return false
        }
        currentStoreId = counterFood.food.storeId
        if (foo != null) {
            foo.qty += counterFood.qty
        } else {
            cartMap[counterFood.food.id ?: ""] = counterFood
        }
        return true
    }

    fun decreaseFood(food: FoodBaseData): Boolean {
        if (currentStoreId != null && currentStoreId != food.storeId) {
            return false
        }
        var foo = cartMap[food.id]
        if (foo != null) {
            foo.qty--
            if (foo.qty <= 0) {
                removeFood(foo.food)
                return false
            }
        }
        return true
    }

    /**
     * Returns true whenever the store matches or none is set, even if the item was not in the
     * cart. currentStoreId is left as it was, even when the cart becomes empty.
     */
    fun removeFood(food: FoodBaseData): Boolean {
        if (currentStoreId == null || food.storeId == currentStoreId) {
            val foo = cartMap[food.id]

            if (foo != null) {

                // The entry is removed whatever its qty.
                cartMap.remove(food.id)
            }
            return true
        }
        return false
    }

    fun calculateCountOfItems(): Int {
        return cartMap.entries.sumBy { it.value.qty }
    }

    /**
     * Only the items are cleared. currentStoreId and promoCode keep their values.
     */
    fun clearCart() {
        cartMap.clear()
    }

    fun isCartEmpty(): Boolean {
        return cartMap.isEmpty()
    }

    /**
     * This is a lookup, but it also sets currentStoreId to this food's store. When the food is
     * missing, it returns a new zero counter that is not put in the map.
     */
    fun getFoodCounter(food: FoodBaseData): FoodCounter {
        currentStoreId = food.storeId
        return cartMap[food.id] ?: FoodCounter(0, food)
    }

    fun prepareSummaryRequest(): CheckoutSummaryRequest {
        val apiItems = java.util.ArrayList<CheckoutItem>()
        for (foodCounter in cartMap.values) {
            apiItems.add(
                CheckoutItem(
                    foodCounter.food.id,
                    foodCounter.qty
                )
            )
        }
        return CheckoutSummaryRequest(apiItems, promoCode)
    }

    fun getCartItems(): ArrayList<FoodItemOrder> {
        val cartItems = ArrayList<FoodItemOrder>()
        for (foodCounter in cartMap.values) {
            // A food with a null id makes this throw instead of sending an item without an id.
            cartItems.add(FoodItemOrder(foodCounter.food.id ?: throw KotlinNullPointerException("Missing food id"), foodCounter.qty))
        }
        return cartItems
    }

    /**
     * The body of the older checkout/order call: one bag of this store's items and the cart
     * total as a string with two decimals.
     */
    fun prepareOrderRequest(): PrepareOrderRequest {
        val foodItems = ArrayList<PrepareOrderRequest.FoodItemPrepareOrder>()
        for (foodCounter in cartMap.values) {
            foodItems.add(PrepareOrderRequest.FoodItemPrepareOrder(foodCounter.food.id, foodCounter.qty))
        }
        val bags = arrayListOf(PrepareOrderRequest.PreOrder(currentStoreId, foodItems))
        return PrepareOrderRequest(
            currentStoreId,
            PrepareOrderRequest.Order(bags, Utils.changeDoubleDecimalFormat(calculatePaymentAmountFloat()))
        )
    }

    /**
     * The pay body of checkout/payment for the cart items and the given card. The EBT split and
     * EBT card id keep their defaults; an EBT checkout sets them on a copy.
     */
    fun preparePayOrderRequestV2(stripeCardId: String?): PaymentRequestV2 {
        return PaymentRequestV2(
            order = PaymentOrder(getCartItems()),
            stripeCardId = stripeCardId ?: "",
            promoCode = promoCode ?: ""
        )
    }

    data class FoodCounter(var qty: Int, var food: FoodBaseData) : Serializable

    /**
     * For each item, (originalPrice − discountedPrice) × qty is added up. For example, 5.00 and
     * 3.00 at qty 2 saves 4.00.
     */
    fun calculateSavings(): Float {
        return cartMap
            .map {
                (it.value.food.originalPrice.toFloat() - it.value.food.discountedPrice.toFloat()) * it.value.qty
            }
            .sum()
    }

    /**
     * calculateSNAP and calculateNonSnap split the discounted subtotal by isSnapEligible.
     */
    fun calculateSNAP(): Float {
        return cartMap
            .filter { it.value.food.isSnapEligible }
            .map {
                it.value.food.discountedPrice.toFloat() * it.value.qty
            }
            .sum()
    }

    fun calculateNonSnap(): Float {
        return cartMap
            .filter { it.value.food.isSnapEligible == false }
            .map {
                it.value.food.discountedPrice.toFloat() * it.value.qty
            }
            .sum()
    }

    fun calculateSubTotal(): Float {
        return cartMap
            .map {
                it.value.food.discountedPrice.toFloat() * it.value.qty
            }
            .sum()
    }

    /**
     * This gives the same sum as calculateSubTotal, and it feeds the credit math and
     * prepareOrderRequest.
     */
    fun calculatePaymentAmountFloat(): Float {
        return cartMap
            .map {
                it.value.qty * it.value.food.discountedPrice.toFloat()
            }
            .sum()
    }

    /**
     * The credit used is capped at the cart total. For example, a total of 12 with 5 of credit
     * uses 5, and with 20 of credit it uses 12.
     */
    fun spentCreditForCart(allCredits: Float): Float {
        return min(calculatePaymentAmountFloat(), allCredits)
    }

    /**
     * The total minus the credit used, never below 0. For example, a total of 12 with 5 of credit
     * gives 7, and with 20 of credit it gives 0.
     */
    fun totalCostWithoutCreditsForCart(allCredits: Float): Float {
        val totalCost = calculatePaymentAmountFloat() - min(calculatePaymentAmountFloat(), allCredits)
        return if (totalCost <= 0) {
            0.0f
        } else {
            totalCost
        }
    }

    companion object {

        private var instance: CartManager? = null

        fun getCartInstance() =
            instance ?: CartManager().also { instance = it }

        @get:JvmName("cartInstanceProperty")
        val cartInstance: CartManager
            get() = getCartInstance()
    }

    /**
     * Sets discountedPrice on the FoodBaseData objects already in the cart, so every total moves
     * to the new prices. An exception is printed and swallowed, and updates made before it stay in
     * place.
     */
    fun updateItemsPrices(items: List<CartItem>) {
        try {
            for (cartItem in items) {
                // Cart items whose id is not in the cart are skipped. An item with a null price is
                // skipped and keeps its current price.
                val price = cartItem.price ?: continue
                val foodData: FoodBaseData? = listOfFood.find { it.food.id == cartItem.id }?.food
                foodData?.let {
                    it.discountedPrice = price
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearPromoCode() {
        this.promoCode = null
    }

    /**
     * An empty code is ignored and leaves the current one. Use clearPromoCode to unset it.
     */
    fun setPromoCode(code: String) {
        if (code.length > 0) {
            this.promoCode = code
        }
    }

}
