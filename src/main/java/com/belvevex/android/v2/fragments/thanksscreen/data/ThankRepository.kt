/*
 * Defines the thank-you screen's data contract: a flow of EBT balance session states for an order
 * reference, and the grouping of ordered foods into adapter rows.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data

import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.manager.CartManager
import kotlinx.coroutines.flow.Flow

interface ThankRepository {
    fun fetchEbtBalance(orderRef: String = "") :Flow<EbtBalanceSessionState>
    fun createCorrectListOfItems(
        orderList: ArrayList<CartManager.FoodCounter>,
        isEbtEnabledOnStore: Boolean
    ): ArrayList<ItemType>
}
