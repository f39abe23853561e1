/*
 * Declares the receipt-detail data contract: a stream of EBT balance states for one order, sorting
 * order items into header and item rows, dropping refunded items, and the stored user email.
 */
package com.belvevex.android.v2.fragments.receiptDetail.model.repository

import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import kotlinx.coroutines.flow.Flow

interface ReceiptDetailRepository {
    fun fetchEbtBalance(orderRef: String): Flow<EbtBalanceSessionState>
    fun createCorrectListOfItems(
        orderList: ArrayList<ReceiptOrderItem>,
        ebtFlag: Boolean
    ): ArrayList<ItemType>

    fun createRefundList(orderList: ArrayList<ReceiptOrderItem>): ArrayList<ReceiptOrderItem>
    fun getEmail(): String
}
