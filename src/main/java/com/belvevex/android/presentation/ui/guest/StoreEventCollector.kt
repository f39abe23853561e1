package com.belvevex.android.presentation.ui.guest

import com.belvevex.android.v2.mvvm.StoreEventHandler
import kotlinx.coroutines.flow.FlowCollector

private class StoreEventCollector(private val fragment: GuestStoresMapFragment2) :
    FlowCollector<StoreEventHandler?> {
    /**
     * Every value, null included, is passed unchanged to the fragment.
     */
    override suspend fun emit(value: StoreEventHandler?) {
        fragment.updateUiByEvent(value)
    }
}
