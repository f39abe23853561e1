/*
 * Caches the device's latest Location in lastLocation and hands it out as LatLng through
 * callbacks, backed by the fused location provider. It also checks the device location settings
 * and publishes permission and settings events on a StateFlow of PermissionHandler. Most lookups
 * try the cached fix first, then the provider's last known location, and some then start updates
 * that remove themselves after the first result. Settings checks set isLocationServicesEnabled and
 * copy a new event into the flow, and consumers reset a handled event with
 * dropPermissionEventToDefault. The constructor is private, so an instance comes from the
 * companion's SingletonHolder, built from a Context.
 */
package com.belvevex.android.v2.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import com.belvevex.android.v2.mvvm.DefaultEventState
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.LocationPermissionGrantedWithoutDataLoad
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.utils.DistanceUtils
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.SingletonHolder
import com.belvevex.android.v2.utils.UnitLocale
import com.belvevex.android.v2.utils.formattedNumber
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Requests to the provider for locations are guarded at runtime by
 * LocationUtils.isLocationPermissionGranted rather than by a compile-time permission check.
 */
@SuppressLint("MissingPermission")
class LocationManager private constructor(private val context: Context) :
    LocationListener, LocationManagerProtocol {
    /**
     * One-shot listener: onLocationChanged calls it once and then clears it.
     */
    private var listener: LocationListener? = null
    /**
     * Assigned only by prepareLocationRequest, which startLocationUpdates and the settings checks
     * call before this is read.
     */
    private var mLocationRequest: LocationRequest? = null

    private val provider: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
    /**
     * Shared cache read first by every lookup; the provider's last-location paths can overwrite it
     * with null when the provider has no fix.
     */
    var lastLocation: Location? = null

    private val distanceUtils = DistanceUtils()

    /**
     * Every update copies the current PermissionHandler, so event fields that are not being
     * changed keep their values.
     */
    private val _stateFlow = MutableStateFlow(PermissionHandler())
    val stateFlow: StateFlow<PermissionHandler> = _stateFlow.asStateFlow()

    /**
     * Stays null until checkSettings or checkSettingsWithResolution completes, then holds that
     * check's outcome.
     */
    var isLocationServicesEnabled: Boolean? = null

    /**
     * The JVM getter of the property is already named isLocationServicesEnabled, so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("isLocationServicesEnabledValue")
    fun isLocationServicesEnabled(): Boolean? = isLocationServicesEnabled

    fun setPermissionGrantedState() {
        _stateFlow.value = stateFlow.value.copy(locationPermissionGrant = LocationPermissionGranted())
    }

    /**
     * Resets only the field that matches the event type to DefaultEventState; any other EventType
     * leaves the state unchanged.
     */
    fun dropPermissionEventToDefault(eventType: EventType) {
        when (eventType) {
            is LocationPermissionDeny ->
                _stateFlow.value = stateFlow.value.copy(locationPermissionDeny = DefaultEventState())
            is LocationPermissionGrantedWithoutDataLoad ->
                _stateFlow.value = stateFlow.value.copy(locationPermissionGrantWithoutDataLoad = DefaultEventState())
            is LocationPermissionGranted ->
                _stateFlow.value = stateFlow.value.copy(locationPermissionGrant = DefaultEventState())
            else -> {}
        }
    }

    private fun startLocationUpdates(callback: LocationCallback) {
        // Without permission nothing is registered, so the callback is never invoked.
        if (!LocationUtils.isLocationPermissionGranted(context)) return
        //Unable to start because user has not granted permission to use our location

        val mLocationSettingsRequest: LocationSettingsRequest?
        val builder = LocationSettingsRequest.Builder().addLocationRequest(prepareLocationRequest())
        // Building the request through prepareLocationRequest also stores it in mLocationRequest,
        // which the update request below depends on.
        mLocationSettingsRequest = builder.build()
        // Results are delivered on the Looper of the thread that calls this method.
        val client = LocationServices.getSettingsClient(context)
        //Check to see if everything is correctly set-up to receive locations
        client.checkLocationSettings(mLocationSettingsRequest)
        //Request location updates delivered to the given callback
        provider.requestLocationUpdates(mLocationRequest!!, callback, Looper.myLooper())
    }

    /**
     * Uses the shared locationCallback, which forwards only the first result to onLocationChanged
     * and then unregisters.
     */
    fun startLocationUpdates() {
        startLocationUpdates(locationCallback)
    }

    /**
     * Order of lookups: cached fix (synchronous), then the provider's last location (asynchronous
     * and stored even when null), and otherwise null without permission.
     */
    override fun getLastKnownLocation(block: (LatLng?) -> Unit) {
        lastLocation?.let {
            block(LatLng(it.latitude, it.longitude))
            return
        }
        if (LocationUtils.isLocationPermissionGranted(context)) {
            provider.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
                if (location == null) {
                    block(null)
                } else {
                    block(LatLng(location.latitude, location.longitude))
                }
            }
            return
        }
        block(null)
    }

    fun getCurrentLocation(block: (LatLng) -> Unit) {
        // Without permission the block is never called.
        if (LocationUtils.isLocationPermissionGranted(context)) {
            provider.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
                if (location == null) {
                    startLocationUpdates(object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            super.onLocationResult(locationResult)
                            // Unregisters before handling the result, so only the first fix
                            // reaches the block.
                            provider.removeLocationUpdates(this)
                            lastLocation = locationResult.lastLocation

                            block(LatLng(lastLocation!!.latitude, lastLocation!!.longitude))
                        }
                    })
                } else {
                    block(LatLng(location.latitude, location.longitude))
                }
            }
        }
    }

    /**
     * Like getLastKnowLocationWithUpdate, but locationCallback only ever gets a real fix: when
     * neither the cache nor provider has one, it waits for the first location update.
     */
    fun getLastKnowLocation(locationCallback: (LatLng) -> Unit) {
        lastLocation?.let {
            locationCallback(LatLng(it.latitude, it.longitude))
            return
        }
        if (LocationUtils.isLocationPermissionGranted(context)) {
            provider.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    // Unlike the other lookups, a null provider result does not overwrite the
                    // cache.
                    lastLocation = location
                    locationCallback(LatLng(location.latitude, location.longitude))
                } else {
                    requestOneLocation(locationCallback)
                }
            }
        }
    }

    /** Starts location updates, and stops them at the first result, which is kept and passed on. */
    private fun requestOneLocation(locationCallback: (LatLng) -> Unit) {
        startLocationUpdates(object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // Removing the callback before anything else makes this a single-fix request.
                provider.removeLocationUpdates(this)
                lastLocation = locationResult.lastLocation
                lastLocation?.let { locationCallback(LatLng(it.latitude, it.longitude)) }
            }
        })
    }

    /**
     * The block can run twice: with a permission but no fix anywhere, it first gets null and later
     * the first real fix from requestOneLocation.
     */
    fun getLastKnowLocationWithUpdate(block: (LatLng?) -> Unit) {
        lastLocation?.let {
            block(LatLng(it.latitude, it.longitude))
            return
        }
        if (LocationUtils.isLocationPermissionGranted(context)) {
            provider.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
                if (location == null) {
                    // An immediate null lets the caller react at once, and the real fix follows as
                    // a second call.
                    block(null)
                    requestOneLocation(block)
                } else {
                    block(LatLng(location.latitude, location.longitude))
                }
            }
            return
        }
        block(null)
        startLocationUpdates(object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                provider.removeLocationUpdates(this)
                lastLocation = locationResult.lastLocation

                block(LatLng(lastLocation!!.latitude, lastLocation!!.longitude))
            }
        })
    }

    fun getLastKnownLocation(block: (LatLng?) -> Unit, startUpdate: Boolean = false) {
        // The updates started here feed lastLocation through onLocationChanged but never call this
        // block.
        if (startUpdate) {
            startLocationUpdates()
        }

        lastLocation?.let {
            block(LatLng(it.latitude, it.longitude))
            return
        }
        if (LocationUtils.isLocationPermissionGranted(context)) {
            provider.lastLocation.addOnSuccessListener { location ->
                lastLocation = location
                if (location == null) {
                    block(null)
                } else {
                    block(LatLng(location.latitude, location.longitude))
                }
            }
            return
        }
        block(null)
    }

    //This method prepares location request for the API's. It takes care about most of the configuration
    private fun prepareLocationRequest(): LocationRequest {
        // Creates a fresh request on each call: a 10000 ms desired interval, updates no faster
        // than 500 ms apart, batching held at most 500 ms, and balanced power accuracy.
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = 10000
        mLocationRequest!!.fastestInterval = 500
        mLocationRequest!!.maxWaitTime = 500
        mLocationRequest!!.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        return mLocationRequest!!
    }

    /**
     * With a cached fix the listener is called at once; otherwise it gets the first update through
     * onLocationChanged. Returns this for chaining.
     */
    fun setLocationListener(locationListener: LocationListener): LocationManager {
        listener = locationListener

        if (lastLocation != null) {
            locationListener.onLocationChanged(lastLocation!!)
        } else {
            startLocationUpdates(locationCallback)
        }
        return this
    }

    /**
     * Updates the cache and notifies a pending listener once, clearing it so later updates do not
     * reach it.
     */
    override fun onLocationChanged(location: Location) {
        lastLocation = location
        listener?.let {
            it.onLocationChanged(location)
            listener = null
        }
    }

    /**
     * Stops updates after the first result, so each start of updates through this callback yields
     * at most one fix.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            locationResult.lastLocation?.let(::onLocationChanged)
            provider.removeLocationUpdates(this)
        }
    }

    /**
     * Get the location for the current user's
     */
    fun getUserLocation() {
        if (LocationUtils.isLocationPermissionGranted(context)) {
            startLocationUpdates()
        }
    }

    /**
     * Returns an empty string when there is no cached fix, since the distance needs a starting
     * point.
     */
    fun calculateDistance(latLng: LatLng): String {
        return "${lastLocation?.let {
            getDistanceFormatted(distanceUtils.getDistance(it, latLng))
        } ?: ""}"
    }

    /**
     * Values below 1 read as "< 1 <unit>"; otherwise the value is truncated by toInt, so 12.7 goes
     * to formattedNumber as 12 before the unit is appended.
     */
    private fun getDistanceFormatted(distance: Float) =
            if (distance < 1) {
                "< 1 ${UnitLocale.metric()}"
            } else {
                "${formattedNumber(distance.toInt(), context)} ${UnitLocale.metric()}"
            }

    /**
     * The block receives false on failure; on success it receives true only when the returned
     * settings states exist and report location as usable.
     */
    fun checkSettings(activity: Context, block: ((Boolean) -> Unit)? = null) {
        // Reuses the stored request or builds one, which also stores it in mLocationRequest.
        val request = mLocationRequest ?: prepareLocationRequest()
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true)

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())

        task.addOnSuccessListener { res ->
            isLocationServicesEnabled = true
            // Marks settings as satisfied with an event that signals a grant without a data load.
            _stateFlow.value = _stateFlow.value.copy(locationPermissionGrantWithoutDataLoad = LocationPermissionGrantedWithoutDataLoad())
            block?.invoke(res.locationSettingsStates?.isLocationUsable() == true)
        }

        task.addOnFailureListener { ex ->
            isLocationServicesEnabled = false
            // Any failure counts as services disabled and emits a deny event.
            _stateFlow.value = _stateFlow.value.copy(locationPermissionDeny = LocationPermissionDeny())
            block?.invoke(false)
        }
    }


    fun checkSettingsWithResolution(activity: Activity, listener: (Boolean) -> Unit) {
        val request = mLocationRequest ?: prepareLocationRequest()
        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(request)

        // Passing false means the dialog is not forced to show on each check.
        builder.setAlwaysShow(false)

        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            isLocationServicesEnabled = true
            _stateFlow.value = _stateFlow.value.copy(locationPermissionGrantWithoutDataLoad = LocationPermissionGrantedWithoutDataLoad())
            listener.invoke(it.locationSettingsStates?.isLocationUsable() == true)
        }
        task.addOnFailureListener {
            isLocationServicesEnabled = false
            _stateFlow.value = _stateFlow.value.copy(locationPermissionDeny = LocationPermissionDeny())

            // For a resolvable failure, shows the system dialog; its result goes to the activity
            // with LOCATION_SETTINGS_RESOLUTION_REQUEST, and a failure to launch it is swallowed.
            if (it is ResolvableApiException) {
                try {
                    it.startResolutionForResult(activity, LOCATION_SETTINGS_RESOLUTION_REQUEST)
                } catch (ignored: IntentSender.SendIntentException) {
                }

            }
            // Called with false right after launching the dialog, before the user answers it; the
            // answer reaches only the activity.
            listener.invoke(false)
        }
    }

    companion object :
            SingletonHolder<LocationManager, Context>(::LocationManager) {
        fun inst(): LocationManager = instance1 as LocationManager
        /**
         * Request code for the settings resolution dialog; the activity's result handling has to
         * match this value.
         */
        const val LOCATION_SETTINGS_RESOLUTION_REQUEST = 0xED
    }
}
