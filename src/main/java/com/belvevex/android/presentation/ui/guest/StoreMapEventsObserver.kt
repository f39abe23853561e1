/*
 * Forwards each store map event from the view model to the fragment through StoreEventCollector.
 */
package com.belvevex.android.presentation.ui.guest

private class StoreMapEventsObserver(private val fragment: GuestStoresMapFragment) {
    suspend fun observe() {
        fragment.eventViewModel.storeMapEventStateFlow.collect(StoreEventCollector(fragment))
    }
}
