/*
 * Passes each emitted store event to the fragment's UI update, one value at a time in emission
 * order.
 */
package com.belvevex.android.v2.fragments

import com.belvevex.android.v2.mvvm.StoreEventHandler
import kotlinx.coroutines.flow.FlowCollector

class StoreEventCollector(private val fragment: StoresMapFragment) : FlowCollector<StoreEventHandler> {
    override suspend fun emit(value: StoreEventHandler) = fragment.updateUiByEvent(value)
}
