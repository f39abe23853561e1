package com.belvevex.android.presentation.ui.guest

import com.belvevex.android.v2.mvvm.StoreEventHandler
import kotlinx.coroutines.flow.FlowCollector

class StoreEventCollector(private val fragment: GuestStoresMapFragment) :
    FlowCollector<StoreEventHandler> {
    /**
     * Every value is passed unchanged to the fragment.
     */
    override suspend fun emit(value: StoreEventHandler) {
        fragment.updateUiByEvent(value)
    }
}
