/*
 * Flow collector that hands permission events to GuestStoresMapFragment so it can update its UI.
 */
package com.belvevex.android.presentation.ui.guest

import com.belvevex.android.v2.mvvm.PermissionHandler
import kotlinx.coroutines.flow.FlowCollector

class PermissionEventCollector(private val fragment: GuestStoresMapFragment) :
    FlowCollector<PermissionHandler> {
    /**
     * Every value is passed unchanged to the fragment.
     */
    override suspend fun emit(value: PermissionHandler) {
        // Runs in the collecting coroutine, so UI updates happen on that coroutine's dispatcher.
        fragment.updateUiByEventPermission(value)
    }
}
