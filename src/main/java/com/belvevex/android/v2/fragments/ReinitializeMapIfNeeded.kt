/*
 * Reinitializes the map only when the flag shared on StoresMapFragment's companion asks for it;
 * otherwise does nothing.
 */
package com.belvevex.android.v2.fragments

internal suspend fun StoresMapFragment.reinitializeMapIfNeeded() {
    when {
        StoresMapFragment.shouldReinitializeMap -> reinitializeMap()
    }
}
