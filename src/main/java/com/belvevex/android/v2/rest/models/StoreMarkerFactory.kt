/*
 * Builds Google Maps marker options for store pins, picking one of three icons from whether the
 * store is active and whether it has items. getStoreMarkerOptions asks getStorePin for the icon.
 * getStorePin maps the two flags to a StoreMode, maps that mode to a drawable, and keeps each
 * resulting descriptor in a per-mode cache that is reused on later calls.
 */
package com.belvevex.android.v2.rest.models

import androidx.annotation.DrawableRes
import com.belvevex.android.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.HashMap

class StoreMarkerFactory {

    /**
     * Caches pin descriptors per mode
     * so each descriptor is created only once
     */
    private val storeMapPines: HashMap<StoreMode, BitmapDescriptor> = hashMapOf()

    /**
     * Synchronized because the cache is a plain HashMap, which holds at most three entries, one
     * per mode.
     */
    @Synchronized
    fun getStorePin(isActive: Boolean, hasItems: Boolean): BitmapDescriptor {
        val mode: StoreMode = getModeForStore(isActive, hasItems)
        return storeMapPines[mode] ?: run {
            BitmapDescriptorFactory.fromResource(getStorePinResByMode((mode))).also {
                storeMapPines[mode] = it
            }
        }
    }

    /**
     * Items are checked first: with no items the result is INACTIVE even for an active store; with
     * items, active gives CURRENT and not active gives ACTIVE.
     */
    private fun getModeForStore(isActive: Boolean, isHasItems: Boolean): StoreMode {
        val mode: StoreMode = if (isHasItems) {
            if (isActive) {
                StoreMode.CURRENT
            } else {
                StoreMode.ACTIVE
            }
        } else {
            StoreMode.INACTIVE
        }
        return mode
    }

    /**
     * The mode names shift against the drawables: CURRENT shows the active pin, and ACTIVE shows
     * the inactive pin.
     */
    @DrawableRes
    private fun getStorePinResByMode(mode: StoreMode): Int {
        return when (mode) {
            StoreMode.CURRENT -> R.drawable.ic_store_pin_active
            StoreMode.ACTIVE -> R.drawable.ic_store_pin_inactive
            StoreMode.INACTIVE -> R.drawable.ic_store_pin_unavailable
        }
    }

    /**
     * Anchors the pin at Store's anchor constants and puts the store name in the snippet.
     */
    fun getStoreMarkerOptions(latLng: LatLng, isActive: Boolean, hasItems: Boolean, storeName: String): MarkerOptions {
        return MarkerOptions().position(latLng).icon(getStorePin(isActive, hasItems))
                .anchor(Store.STORE_MAP_PIN_X_ANCHOR, Store.STORE_MAP_PIN_Y_ANCHOR)
                .snippet(storeName)
    }

    /**
     * The marker of a single store's page: at the store's location, named after it, with items.
     */
    fun getStoreMarkerOptions(store: Store, isActive: Boolean): MarkerOptions =
        getStoreMarkerOptions(store.latLng, isActive, true, store.name)
}
