/*
 * Stamps an OkHttp request with an x-ff-request-id header built from the package name, the cached
 * advertising ID and the current Unix time in seconds.
 */
package com.belvevex.android.v2.rest.headerProviders

import com.belvevex.android.v3.helpers.AdvertisingIdProvider
import okhttp3.Request

class AdvertisingIdHeaderProvider {
    fun addAdvertisingIdHeader(requestBuilder: Request.Builder) {
        val timestampEpoch = System.currentTimeMillis() / 1000
        var advertisingID: String? = null

        // A failed lookup is swallowed and advertisingID stays null, which string interpolation
        // renders as the text null. An empty cached ID gives two adjacent underscores.
        try {
            advertisingID = AdvertisingIdProvider().getCachedAdvertisingID()
        } catch (e: Exception) {

        }
        requestBuilder.header(REQUEST_ID_HEADER, "com.belvevex.android_${advertisingID}_$timestampEpoch")
    }


    companion object {
        private const val REQUEST_ID_HEADER = "x-ff-request-id"
    }
}
