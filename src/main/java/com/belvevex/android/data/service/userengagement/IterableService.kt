/*
 * Pushes user attributes to Iterable behind the engagement-service interface. Device info and the
 * last known location are turned into JSON by the parser and sent with updateUser. Event and
 * screen logging calls only write an error log and send nothing. Every dependency has a default,
 * either a new or a shared instance, so the class can be built with no arguments.
 */
package com.belvevex.android.data.service.userengagement

import com.belvevex.android.utils.FFJsonParser
import com.belvevex.android.utils.FFJsonParserImpl
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.location.LocationManagerProtocol
import com.iterable.iterableapi.IterableApi

class IterableService (
    private val logger: Logger = Logger(),
    private val locationManager: LocationManagerProtocol = LocationManager.inst(),
    private val iterableApi: IterableApi = IterableApi.getInstance(),
    private val jsonParser: FFJsonParser = FFJsonParserImpl(),
): EngagementServiceProtocol {
    companion object {
        private const val TAG = "IterableService"
    }

    override fun serviceType(): EngagementServiceType {
        return EngagementServiceType.ITERABLE
    }

    override fun logEvent(attributes: EngagementEvent) {
        // Only logs an error; the event is dropped.
        logger.logError(TAG, "Event logging is done via mparticle")
    }

    override fun logScreen(screenEvent: ScreenEvent, screenInfo: Map<String, String>) {
        logger.logError(TAG, "Screen event logging is done via mparticle")
    }

    override fun updateLocationAttributes() {
        fetchAndUpdateUserLocationAttributes()
    }

    override fun updateDeviceInfo(appVersion: String, date: String) {
        val appInfo = jsonParser.createAppInfoJson(appVersion, date)
        logger.log(TAG, "updateDeviceInfo: $appInfo")
        iterableApi.updateUser(appInfo)
    }

    private fun fetchAndUpdateUserLocationAttributes() {
        // The callback may run after this method returns. A null location sends nothing, so no
        // update is made when no location is known.
        locationManager.getLastKnownLocation { latLng ->
            latLng?.let {
                val locationInfo = jsonParser.createGeoLocationJson(latLng.latitude, latLng.longitude)
                // The second argument false is passed here, while updateDeviceInfo uses the
                // one-argument form of updateUser.
                iterableApi.updateUser(locationInfo, false)
            }
        }
    }
}
