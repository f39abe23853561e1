/*
 * Suspends while collecting, passing each store-map event to updateUiByEvent.
 */
package com.belvevex.android.presentation.ui.guest

suspend fun GuestStoresMapFragment.observeStoreMapEvents() {
    eventViewModel.storeMapEventStateFlow.collect { event ->
        updateUiByEvent(event)
    }
}
