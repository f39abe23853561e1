/*
 * Wraps the navigation controller of an activity's nav_host_fragment to move from the pickup info
 * screen to item or store details, or back up. Both forward moves pass their arguments in a
 * Bundle. Both catch and ignore any exception from navigate, so a navigation that throws simply
 * leaves the user where they are.
 */
package com.belvevex.android.v3.shopper.navigations

import android.app.Activity
import android.os.Bundle

import androidx.navigation.Navigation

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.data.model.response.v2.receipts.ReceiptStore
import com.belvevex.android.v3.shopper.fragments.pickups.PickupItemDetailsFragment

import java.io.Serializable
import java.util.Date

class PickupNavigation constructor(activity: Activity) {

    /**
     * This is looked up once at construction, so the activity must already have its content view
     * containing nav_host_fragment set.
     */
    private val navigationController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    fun goToOrderItemDetails(orderItem: ReceiptOrderItem, pickupDate: Date?){
        try {
            navigationController.navigate(
                R.id.action_pickupInfoFragment_to_pickupItemDetailsFragment,
                PickupItemDetailsFragment.createParams(orderItem, pickupDate)
            )
        } catch (e : Exception) {
        }
    }

    fun goToStoreDetails(store: ReceiptStore) {
        try {
            navigationController.navigate(
                R.id.action_pickupInfoFragment_to_storeDetailsFragment,
                Bundle().apply {
                    // The store details destination must read the store back under this same key.
                    putSerializable("RECEIPT_STORE", store as Serializable)
                }
            )
        } catch (e: Exception) {
        }
    }

    fun goBack() {
        // Unlike the two forward moves, any exception thrown here is not caught.
        navigationController.navigateUp()
    }
}
