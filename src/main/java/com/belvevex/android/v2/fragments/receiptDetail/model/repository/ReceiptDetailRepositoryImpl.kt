/*
 * Implements the receipt-detail contract. The EBT balance stream is delegated to the balance
 * repository and the email to user storage. The display and refund lists are built locally from
 * the order items. Each list method makes one or more passes over its input and returns a new list
 * without changing the original.
 */
package com.belvevex.android.v2.fragments.receiptDetail.model.repository

import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.v2.adapters.HeaderType
import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.adapters.ItemsType
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReceiptDetailRepositoryImpl @Inject constructor(
    private val balanceRepository: EbtBalanceRepository,
    private val userStorage: UserStorage
) : ReceiptDetailRepository {
    override fun fetchEbtBalance(orderRef: String): Flow<EbtBalanceSessionState> =
        balanceRepository.ebtBalanceCheckingSessionForReceipt(orderRef)

    override fun createCorrectListOfItems(
        orderList: ArrayList<ReceiptOrderItem>,
        isEbtEnabledOnStore: Boolean
    ): ArrayList<ItemType> {
        // Only whether each item exists matters: they decide whether the SNAP and NON-SNAP
        // sections appear, and their values are not otherwise used.
        val snapItem = orderList.firstOrNull { it.isSnapEligible }
        val nonSnap = orderList.firstOrNull { !it.isSnapEligible }

        return arrayListOf<ItemType>().apply {
            // Sections appear only when the store has EBT enabled and at least one item is
            // eligible. For example, items [A snap, B non, C snap] give SNAP ELIGIBLE, A, C,
            // NON-SNAP, B, so eligible items move ahead of the others and each group keeps its
            // input order.
            if (snapItem != null && isEbtEnabledOnStore) {
                // snap list block
                add(HeaderType("SNAP ELIGIBLE"))
                orderList.forEachIndexed { _, receiptOrderItem ->
                    if (receiptOrderItem.isSnapEligible)
                        add(ItemsType(receiptOrderItem))
                }
                if (nonSnap != null) {
                    add(HeaderType("NON-SNAP"))
                    orderList.forEachIndexed { _, receiptOrderItem ->
                        if (!receiptOrderItem.isSnapEligible)
                            add(ItemsType(receiptOrderItem))
                    }
                }
            } else {
                // non snap list block
                orderList.forEachIndexed { _, receiptOrderItem ->
                    add(ItemsType(receiptOrderItem))
                }
            }
        }
    }

    override fun createRefundList(orderList: ArrayList<ReceiptOrderItem>): ArrayList<ReceiptOrderItem> {
        // Remove items that have 0 as refund quantity
        return arrayListOf<ReceiptOrderItem>().apply {
            orderList.forEach { receiptOrderItem ->
                val refundedQuantity = receiptOrderItem.quantityRefunded

                // null value isn't 0, so such items are kept.
                val refundIsNotZero = refundedQuantity == null || refundedQuantity != 0
                if (refundIsNotZero) {
                    add(receiptOrderItem)
                }
            }
        }
    }

    /**
     * Returns an empty string rather than null when the stored user data has no email.
     */
    override fun getEmail(): String = userStorage.userData.email.orEmpty()
}
