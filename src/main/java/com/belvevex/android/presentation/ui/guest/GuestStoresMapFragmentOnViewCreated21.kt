/*
 * Suspends while collecting, passing each location-manager event to updateUiByEventPermission.
 */
package com.belvevex.android.presentation.ui.guest

suspend fun GuestStoresMapFragment.observeLocationManagerEvents() {
    eventViewModel.locationManagerStateFlow.collect { event ->
        updateUiByEventPermission(event)
    }
}
