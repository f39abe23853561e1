/*
 * Implements the repository by passing balance requests straight to EbtBalanceRepository and by
 * turning an order's food counters into adapter rows. The row builder splits items into SNAP and
 * non-SNAP groups, each under a localized header. It does this only when the store has EBT enabled
 * and at least one item is SNAP-eligible. Otherwise it lists every item in its original order with
 * no headers.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data

import android.content.Context
import com.belvevex.android.R
import com.belvevex.android.v2.adapters.HeaderType
import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.adapters.ItemsType
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ThankRepositoryImpl @Inject constructor(
    @ApplicationContext private val myContext: Context,
    private val balanceRepository: EbtBalanceRepository
) : ThankRepository {
    override fun fetchEbtBalance(orderRef: String): Flow<EbtBalanceSessionState> {
        return balanceRepository.ebtBalanceCheckingSessionForReceipt(orderRef)
    }
    override fun createCorrectListOfItems(
        orderList: ArrayList<CartManager.FoodCounter>,
        isEbtEnabledOnStore: Boolean
    ): ArrayList<ItemType> {
        // Both finds only check whether each kind is present; the loops below scan the whole list
        // again, so each group keeps the order's item sequence.
        val potentialSnapProduct = orderList.find{ it.food.isSnapEligible}
        val potentialNonSnapProduct = orderList.find{!it.food.isSnapEligible}

        val result = ArrayList<ItemType>()
        // Example with EBT on and [apple (SNAP), soap (non-SNAP), milk (SNAP)]: SNAP header,
        // apple, milk, non-SNAP header, soap.
        if (potentialSnapProduct != null && isEbtEnabledOnStore) {
            val snapEbtLabel = myContext.resources.getString(R.string.ebt_order_details_snap_label)
            result.add(HeaderType(snapEbtLabel))
            for (i in orderList.indices) {
                val foodCounter = orderList[i]
                if (foodCounter.food.isSnapEligible) {
                    result.add(ItemsType(foodCounter))
                }
            }
            // An order where every item is SNAP-eligible gets no second header.
            if(potentialNonSnapProduct != null) {
                val nonSnapEbtLabel = myContext.resources.getString(R.string.ebt_order_details_non_snap_label)
                result.add(HeaderType(nonSnapEbtLabel))
                for (i in orderList.indices) {
                    val foodCounter = orderList[i]
                    if (!foodCounter.food.isSnapEligible) {
                        result.add(ItemsType(foodCounter))
                    }
                }
            }
        } else {
            // This path adds no headers, so an empty orderList yields an empty result.
            for (i in orderList.indices) {
                val foodCounter = orderList[i]
                result.add(ItemsType(foodCounter))
            }
        }
        return result
    }
}
