/*
 * Exposes one store's pickup details to a view through read-only LiveData, each backed by a
 * private mutable holder. Data moves one way: onViewStarted copies the store, the nearest pickup
 * date and the order items out of the StorePickups into the holders, and observers then receive
 * them. Click handlers forward to a PickupNavigation that must be supplied through setNavigation
 * first; until then every click is silently dropped. The nested Factory builds instances exactly
 * like the standalone factory class.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.data.model.response.v2.receipts.ReceiptStore
import com.belvevex.android.v3.shopper.models.StorePickups
import com.belvevex.android.v3.shopper.navigations.PickupNavigation

import java.util.Date

/**
 * ViewModel for the pickup details of a store
 */
class PickupDetailsViewModel(
    application: Application,
    val storePickups: StorePickups
) : AndroidViewModel(application) {

    /**
     * Stays null until setNavigation runs; every handler uses a safe call, so nothing navigates
     * before that.
     */
    private var navigation: PickupNavigation? = null

    private val mutableStoreLiveData: MutableLiveData<ReceiptStore> = MutableLiveData()
    private val mutablePickupItemsLiveData: MutableLiveData<List<ReceiptOrderItem>> = MutableLiveData()
    private val mutablePickupDateLiveData: MutableLiveData<Date> = MutableLiveData()
    private val mutableInstructionVisibilityLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val storeLiveData: LiveData<ReceiptStore>
        get() = mutableStoreLiveData

    val pickupItemsLiveData: LiveData<List<ReceiptOrderItem>>
        get() = mutablePickupItemsLiveData

    val pickupDateLiveData: LiveData<Date>
        get() = mutablePickupDateLiveData

    val instructionVisibilityLiveData: LiveData<Boolean>
        get() = mutableInstructionVisibilityLiveData

    fun setNavigation(navigation: PickupNavigation) {
        this.navigation = navigation
    }

    fun onStoreClicked() {
        navigation?.goToStoreDetails(this.storePickups.store)
    }

    fun onOrderItemClicked(orderItem: ReceiptOrderItem) {
        navigation?.goToOrderItemDetails(orderItem, this.storePickups.nearestPickupDate)
    }

    /**
     * Sets values to views
     */
    fun onViewStarted() {
        // setValue must run on the main thread, so onViewStarted has to be called from it; calling
        // it again re-emits the same values to observers.
        mutableStoreLiveData.value = storePickups.store
        // A null nearest date posts nothing, so observers keep the previous date, or receive none
        // at all on the first call.
        storePickups.nearestPickupDate?.let { mutablePickupDateLiveData.value = it }
        mutablePickupItemsLiveData.value = storePickups.orderItems
    }

    // An unset value counts as visible, so the first click hides the instruction
    fun onInstructionClicked() {
        // Successive clicks post false, true, false and so on.
        mutableInstructionVisibilityLiveData.value = !(mutableInstructionVisibilityLiveData.value ?: true)
    }

    class Factory(
        private val application: Application,
        private val storePickups: StorePickups
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PickupDetailsViewModel(application, storePickups) as T
    }
}
