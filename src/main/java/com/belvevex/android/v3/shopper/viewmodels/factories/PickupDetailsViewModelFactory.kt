/*
 * Supplies ViewModelProvider with PickupDetailsViewModel instances built from the Application and
 * StorePickups held since construction.
 */
package com.belvevex.android.v3.shopper.viewmodels.factories

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvevex.android.v3.shopper.models.StorePickups
import com.belvevex.android.v3.shopper.viewmodels.pickups.PickupDetailsViewModel

class PickupDetailsViewModelFactory(
    private val application: Application,
    private val storePickups: StorePickups
) : ViewModelProvider.Factory {

    /**
     * The modelClass argument is not consulted: each call builds a new PickupDetailsViewModel and
     * the unchecked cast hands it back as whatever T was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PickupDetailsViewModel(application, storePickups) as T
}
