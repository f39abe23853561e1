/*
 * Serializable payment-succeeded state that bundles the payment response, store, taxable items,
 * tax details and cart food counters for display.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.rest.models.response.TaxDetail
import com.belvevex.android.v2.rest.models.response.TaxableItem
import java.io.Serializable

/**
 * Every instance passes the same fixed message to PayOrderState, so the message cannot tell one
 * success from another.
 */
class StateSuccess(
    val response: PaymentResponse,
    val store: Store,
    val taxableItems: ArrayList<TaxableItem>,
    val taxDetails: ArrayList<TaxDetail>,
    val listOfFood: ArrayList<CartManager.FoodCounter>
) : PayOrderState("Purchase processing succeed"), Serializable
