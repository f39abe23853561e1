/*
 * Converts map positions to a distance in kilometres, scaled by UnitLocale.multiple(). The LatLng
 * overloads wrap their points in Location objects and share one conversion. The bounds variant
 * turns a visible map area into a single distance from its center.
 */
package com.belvevex.android.v2.utils

import android.location.Location

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class DistanceUtils {
    fun getDistance(location: Location, latLng2: LatLng): Float {
        val l2 = Location("")
        l2.latitude = latLng2.latitude
        l2.longitude = latLng2.longitude

        // distanceTo gives metres, so dividing by 1000 gives kilometres before the unit factor is
        // applied; for example, 1500 m becomes 1.5 times multiple().
        val distance = location.distanceTo(l2) / 1000 * UnitLocale.multiple()
        return distance
    }

    fun getDistance(latLng1: LatLng, latLng2: LatLng): Float {
        val l1 = Location("")
        l1.latitude = latLng1.latitude
        l1.longitude = latLng1.longitude
        return getDistance(l1, latLng2)
    }

    /**
     * cornerA is the north-west corner and cornerB the south-east one. The point is extrapolated
     * 2.5 times along the cornerA-to-cornerB diagonal, well past the south-east corner. With
     * cornerA at latitude 10 and cornerB at 8, its latitude is 10 + 2.5 × (8 − 10) = 5. The center
     * lies about halfway along the diagonal, so in degree terms the result is roughly twice the
     * diagonal's length.
     */
    fun getDistanceFromBounds(bounds: LatLngBounds) : Float {
        val center = bounds.center
        val cornerA = LatLng(bounds.northeast.latitude, bounds.southwest.longitude)
        val cornerB = LatLng(bounds.southwest.latitude, bounds.northeast.longitude)
        val cornerDistanceFactor = 2.5
        val nextToSwCorner = LatLng(cornerA.latitude + cornerDistanceFactor * (cornerB.latitude-cornerA.latitude), cornerA.longitude + cornerDistanceFactor * (cornerB.longitude-cornerA.longitude))
        return getDistance(nextToSwCorner, center)
    }
}
