/*
 * Immutable checkout order-summary state that combines store details, SNAP and non-SNAP cart item
 * lists, taxable items, totals, a nested tax section and a service fee string.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.TaxableItem

/**
 * isSnapEnable defaults from the earlier parameters: it is true only when snapItemsList is
 * non-empty and store.ebtEnabled is true. Because copy() passes the current value back in, it does
 * not recompute this flag.
 */
data class OrderSummaryUiData(
    val isExpanded: Boolean = false,
    val store: Store = Store(),
    val storeBrand: String = "",
    val storeName: String = "",
    val storeSchedule: String = "",
    val snapItemsList: ArrayList<CartManager.FoodCounter> = arrayListOf(),
    val nonSnapItemsList: ArrayList<CartManager.FoodCounter> = arrayListOf(),
    val taxableItems: ArrayList<TaxableItem> = arrayListOf(),
    val totalAmount: Float = 0.0F,
    val isSnapEnable: Boolean = snapItemsList.isNotEmpty() && store.ebtEnabled,
    val taxData: OrderTaxSectionData = OrderTaxSectionData(),
    val serviceFee: String = ""
)
