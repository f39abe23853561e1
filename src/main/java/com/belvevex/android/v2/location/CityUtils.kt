/*
 * Reverse-geocodes coordinates into address data through Android's Geocoder, using Locale.US and
 * asking for up to 10 results. Geocoder exceptions are printed and swallowed, so lookups that fail
 * give empty or null results and are never thrown to callers. The lookup methods pass the address
 * list to shared pickers that choose the first address with a non-null field.
 */
package com.belvevex.android.v2.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

class CityUtils {

    companion object {

        /**
         * Returns the empty string, not null, when the lookup fails or no address has a locality.
         */
        fun getCityByLocation(context: Context, lat: Double, lng: Double): String {
            val geocoder = Geocoder(context, Locale.US)
            var addressList: List<Address>? = null

            try {
                addressList = geocoder.getFromLocation(lat, lng, 10)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val cityFounded = getFirstFindCity(addressList)

            return cityFounded ?: ""
        }

        /**
         * The pair holds the country first and the city second. A null coordinate returns (null,
         * null) without a geocoder call, and each part can be null on its own.
         */
        fun getCityAndCountry(context: Context, coordinates: LatLng?): Pair<String?, String?> {
            if (coordinates == null) {
                return Pair(null, null)
            }

            val geocoder = Geocoder(context, Locale.US)
            var addresses: List<Address>? = null
            try {
                addresses = geocoder.getFromLocation(
                    coordinates.latitude,
                    coordinates.longitude, 10
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val resultCountry = getCountryName(addresses)
            val resultCity = getFirstFindCity(addresses)

            return Pair(resultCountry, resultCity)
        }

        fun getAddresses(context: Context, coordinates: LatLng?): List<Address> {
            if (coordinates == null) {
                return arrayListOf()
            }

            val geocoder = Geocoder(context, Locale.US)
            var addresses: List<Address> = arrayListOf()
            try {
                // If getFromLocation returns null, the !! throws, the catch below handles it, and
                // the empty list stays as the result.
                addresses = geocoder.getFromLocation(
                    coordinates.latitude,
                    coordinates.longitude, 10
                )!!
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return addresses
        }

        /**
         * A null list, an empty list or a list with no non-null locality all give null. Otherwise
         * it returns the locality of the earliest such address, so the result depends on geocoder
         * order.
         */
        fun getFirstFindCity(addressList: List<Address>?): String? {
            return addressList?.firstOrNull { it?.locality != null }?.let {
                it.locality
            }
        }

        fun getCountryName(addressList: List<Address>?): String? {
            return addressList?.firstOrNull { it?.countryName != null }?.let {
                it.countryName
            }
        }

        /**
         * Uses the same first-non-null rule as the city and country pickers, applied to adminArea.
         */
        fun getRegionName(addressList: List<Address>?): String? {
            return addressList?.firstOrNull { it?.adminArea != null }?.let {
                it.adminArea
            }
        }
    }
}
