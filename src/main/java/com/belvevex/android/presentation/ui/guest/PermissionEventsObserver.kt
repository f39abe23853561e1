/*
 * Ties the fragment's location permission flow to a PermissionEventCollector.
 */
package com.belvevex.android.presentation.ui.guest

class PermissionEventsObserver(private val fragment: GuestStoresMapFragment) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        fragment.eventViewModel.locationManagerStateFlow.collect(
            PermissionEventCollector(
                fragment
            )
        )
    }
}
