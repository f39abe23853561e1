/*
 * Forwards each store map event from the event view model to the fragment through
 * StoreEventCollector.
 */
package com.belvevex.android.v2.fragments

internal suspend fun StoresMapFragment.observeStoreMapEvents() {
    eventViewModel.storeMapEventStateFlow.collect(StoreEventCollector(this))
}
