/*
 * Groups order details by store into StorePickups entries, merging the items of every order from
 * the same store id into one entry. getStorePickups then drops stores with no nearest pickup date
 * and returns the rest, earliest first.
 */
package com.belvevex.android.v3.helpers

import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v3.shopper.models.StorePickups

class PickupsDescriptor {

    private val storesPickup = arrayListOf<StorePickups>()

    fun addOrderDetails(ordersDetail: OrdersDetail): StorePickups {
        var store: StorePickups? = getStore(ordersDetail.store)
        if (store == null) {
            store = StorePickups(ordersDetail.store)
            storesPickup.add(store)
        }
        updateStoreItems(store, ordersDetail)
        return store
    }

    private fun getStore(store: Store): StorePickups? {
        // Matches by store id only, so two Store objects with the same id share one entry.
        return storesPickup.firstOrNull { it.store.id == store.id }
    }

    private fun updateStoreItems(storePickup: StorePickups, ordersDetail: OrdersDetail) {
        ordersDetail.orderItems?.forEach {
            storePickup.addOrderItem(it, ordersDetail.order)
        }
    }

    fun getStorePickups(): List<StorePickups> {
        // Removes entries from the backing list for good, so later calls never see them again.
        storesPickup.removeAll { it.getNearestPickupDate() == null }
        return storesPickup.sortedBy { it.getNearestPickupDate()?.time }.toList()
    }
}
