/*
 * Declares a callback lookup of the device's last known position, which may be null.
 */
package com.belvevex.android.v2.location

import com.google.android.gms.maps.model.LatLng

interface LocationManagerProtocol {
    fun getLastKnownLocation(block: (LatLng?) -> Unit)
}
