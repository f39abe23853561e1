/*
 * Suspends while collecting the location manager state flow, passing each value to a
 * PermissionCollector for this fragment.
 */
package com.belvevex.android.v2.fragments

internal suspend fun GuestStoresMapFragment.collectLocationPermissions() {
    eventViewModel
        .locationManagerStateFlow.collect(PermissionCollector(this))
}
