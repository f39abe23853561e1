/*
 * Drives a Google Maps store map inside a fragment container: it creates the map fragment,
 * configures the GoogleMap once it is ready, and keeps one marker per store id in step with the
 * store lists passed to setData. Calls made before the map has finished loading are deferred,
 * because setData saves the list and location and the map-loaded callback replays them. Camera,
 * click and marker events are forwarded to a MapCallback, which gets the visible bounds after
 * camera moves and a selection event when a marker is tapped. Selection swaps marker icons between
 * the active and inactive pins from StoreMarkerFactory and raises the active marker's z-index.
 */
package com.belvevex.android.v2.helpers.storesmap

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.StoreMarkerFactory
import com.belvevex.android.v2.utils.LocationUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.math.BigDecimal

class MapHelper(val fragmentManager: FragmentManager, var context: Context, var listener: MapHelper.MapCallback) : OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener {

    /**
     * Created in initMapFragment; the GoogleMap itself arrives later through onMapReady.
     */
    private var mapFragment: SupportMapFragment? = null

    /**
     * Null until onMapReady runs, so every public method guards its use with a null check or safe
     * call.
     */
    private var map: GoogleMap? = null
    /**
     * Set when listeners or data are requested before the map has loaded, so the map-loaded
     * callback knows to replay setData.
     */
    private var shouldSetUpListeners: Boolean = false
    private var userLocation: LatLng? = null
    /**
     * Markers keyed by store id; setData uses the keys to tell which stores already have a marker.
     */
    private var hashMapMarkers = HashMap<String, Marker>()
    private val storeMarkerFactory = StoreMarkerFactory()
    /**
     * Holds the stores passed to setData while the map is not yet usable, for replay once it
     * loads.
     */
    private val currentStoreArray: ArrayList<Store> = ArrayList()
    /**
     * Filled only by saveLastLocation; when present it restores the camera in onMapReady and
     * supplies the zoom in setData.
     */
    private var lastSavedCameraView: CameraPosition? = null
    /**
     * Becomes true only in the map-loaded callback, which runs later than onMapReady.
     */
    private var isMapInit: Boolean = false

    init {
        initMapFragment()
    }

    fun initMapFragment() {
        mapFragment = SupportMapFragment.newInstance()
        mapFragment?.retainInstance = false
        mapFragment?.getMapAsync(this)
        // The map is requested asynchronously before the fragment is placed, so onMapReady runs
        // only after this transaction attaches it.
        FragmentUtils.simpleReplaceFragment(R.id.mapFragment, mapFragment, fragmentManager, false)
    }

    fun saveLastLocation() {
        lastSavedCameraView = map?.cameraPosition
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        map.isTrafficEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false

        enableLocation()

        // Replays any setData call that arrived before loading finished, now that isMapInit lets
        // it draw.
        map.setOnMapLoadedCallback {
            isMapInit = true
            if (shouldSetUpListeners)
                setData(currentStoreArray, userLocation)
        }

        val lastSavedCameraView = this.lastSavedCameraView
        if (lastSavedCameraView != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(lastSavedCameraView))
        } else {
            moveStartCameraPosition()
        }
    }

    /**
     * The defaults give a wide starting view at zoom 3, used when no camera position was saved.
     */
    private fun moveStartCameraPosition(lat: Double? = 58.7684, lon: Double? = -94.165, zoom: Float? = 3f) {
        map?.let {
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat!!, lon!!), zoom!!))
        }
    }

    /**
     * Listeners are attached only when the map exists and has loaded; otherwise the request is
     * flagged and fulfilled by the replayed setData.
     */
    fun setUpListenersForMap() {
        if (map != null && isMapInit) {
            map?.setOnMarkerClickListener(this)
            map?.setOnCameraMoveStartedListener(this)
            map?.setOnMapClickListener(this)
            map?.setOnCameraMoveListener(this)
        } else {
            shouldSetUpListeners = true
        }

        // Runs even when listeners are deferred, so the location layer follows the current
        // permission state.
        enableLocation()
    }

    fun enableLocation() {
        map?.let {
            // The blue-dot layer is shown only when location permission is granted and location
            // services report enabled; a null result from the services check counts as disabled.
            it.isMyLocationEnabled = LocationUtils.isLocationPermissionGranted(context) &&
                    (LocationManager.inst().isLocationServicesEnabled() == true)

        }
    }

    fun updateMapItems() {
        if (map != null) {
            // Tells the listener the camera settled, then reports the visible region so it can
            // load stores for those bounds.
            listener?.onMapIdle()
            val mapView = map?.projection?.visibleRegion
            listener?.onMapBounds(mapView!!.latLngBounds)
        }
    }

    override fun onCameraIdle() {
        listener?.onMapStopMovement()
    }

    override fun onCameraMoveStarted(reason: Int) {
        listener?.onMapProgress()
    }

    override fun onCameraMove() {
        val mapView = map?.projection?.visibleRegion
        listener?.onMapMoved(mapView!!.latLngBounds)
    }

    /**
     * A tap on empty map space resets every marker icon to the inactive pin.
     */
    override fun onMapClick(latLng: LatLng) {
        for ((_, marker) in hashMapMarkers) {
            val store = marker.tag as Store
            marker.setIcon(getIconForStore(store, false))
        }
    }

    private fun getIconForStore(store: Store, isActive: Boolean): BitmapDescriptor {
        return storeMarkerFactory.getStorePin(isActive, store.isStoreHasItems)
    }

    fun setData(storeArrayList: ArrayList<Store>, location: LatLng?) {
        this.userLocation = location
        setUpListenersForMap()

        // Markers are diffed against the new list: stores that already have a marker keep it, new
        // stores get one, and markers whose id is absent from the list are removed.
        if (map != null && isMapInit) {
            val newMarkerIds = HashSet<String>()
            newMarkerIds.addAll(storeArrayList.filter { hashMapMarkers[it.id] != null }.map { it.id })

            val saveStoreArray = storeArrayList.filter { hashMapMarkers[it.id] == null }
            for (store in saveStoreArray) {
                newMarkerIds.add(store.id)
                drawStoreOnMap(store)
            }

            //clear map
            val markersForRemove = hashMapMarkers.filterNot { it.key in newMarkerIds }
            for ((key, value) in markersForRemove) {
                value.remove()
                hashMapMarkers.remove(key)
            }

            // A throwaway 25000-metre circle around the user serves only as input to getZoomLevel
            // and is removed right after.
            var circle: Circle? = null
            if (location != null) {
                circle = map?.addCircle(CircleOptions()
                        .center(LatLng(location.latitude, location.longitude))
                        .radius(25000.0))
            }
            circle?.isVisible = false

            // A saved camera zoom takes priority over the radius-based one, so a restored view
            // keeps its zoom.
            val zoomLevel = if (lastSavedCameraView != null) {
                lastSavedCameraView!!.zoom
            } else {
                getZoomLevel(circle)
            }
            circle?.remove()

            // With a location the camera flies there and reports bounds on finish; without one,
            // idle events feed onMapStopMovement instead.
            if (location != null) {
                map?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoomLevel), object : GoogleMap.CancelableCallback{
                    override fun onFinish() {
                        updateMapItems()
                    }

                    override fun onCancel() {

                    }
                })
            } else {
                map?.setOnCameraIdleListener(this)
            }

        } else {
            // Map not ready: the list is copied so the caller's list can change without affecting
            // the replay.
            currentStoreArray.clear()
            currentStoreArray.addAll(storeArrayList)
        }
    }

    /**
     * Zoom 16 fits a 500 m radius, and each doubling of radius subtracts one level: 25000 m gives
     * scale 50, log2(50) ≈ 5.64, so zoom ≈ 10.36; with no circle the result is 12.
     */
    private fun getZoomLevel(circle: Circle?): Float {
        if (circle != null) {
            val radius = circle.radius
            val scale = radius / 500
            return BigDecimal(16 - Math.log(scale) / Math.log(2.0)).toFloat()
        }
        return 12f
    }

    /**
     * The idle listener is detached while the camera fits the bounds with 1 px padding over 50 ms
     * and then zooms out 1.5 levels; it is reattached whether either step finishes or is
     * cancelled.
     */
    private fun animateCameraToBounds(build: LatLngBounds) {
        map?.setOnCameraIdleListener(null)
        map?.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 1), 50, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                map?.animateCamera(CameraUpdateFactory.zoomBy(-1.5f), object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        map?.setOnCameraIdleListener(this@MapHelper)
                    }

                    override fun onCancel() {
                        map?.setOnCameraIdleListener(this@MapHelper)
                    }
                })
            }

            override fun onCancel() {
                map?.setOnCameraIdleListener(this@MapHelper)
            }
        })
    }

    private fun drawStoreOnMap(store: Store) {
        val markerOptions: MarkerOptions = prepareMarkerOptions(store)
        val marker: Marker? = map?.addMarker(markerOptions)
        marker?.let {
            // The Store is kept as the marker tag, so click handlers and icon changes read the
            // store back from the marker.
            it.tag = store
            hashMapMarkers[store.id] = marker
        }
    }

    private fun prepareMarkerOptions(store: Store): MarkerOptions {
        return MarkerOptions()
                .position(store.latLng)
                .title(store.name + ", Shows more info, Button")
                .icon(getIconForStore(store, false))
                .anchor(Store.STORE_MAP_PIN_X_ANCHOR, Store.STORE_MAP_PIN_Y_ANCHOR)
    }

    /**
     * Every other marker is turned inactive before the chosen one is highlighted; the camera pans
     * to the store unless moveTo is false.
     */
    fun selectedItem(store: Store, moveTo: Boolean = true) {
        hashMapMarkers
                .filterNot { it.key == store.id }
                .forEach { highlightSelectedMarker(it.value, false) }
        hashMapMarkers[store.id]?.let { highlightSelectedMarker(it) }

        if (moveTo)
            map?.animateCamera(CameraUpdateFactory.newLatLng(store.latLng))
    }

    private fun highlightSelectedMarker(marker: Marker, isActive: Boolean = true) {
        val store: Store = marker.tag as Store
        marker.setIcon(getIconForStore(store, isActive))
        // The active marker gets z-index 1, so it draws above the inactive markers at 0.
        marker.zIndex = if (isActive) 1f else 0f
    }

    fun moveToUserLocation() {
        map?.let { map ->
            try {
                // Reads the location that the my-location layer last reported; any exception from
                // this block is caught and only printed.
                val circle = map.addCircle(
                    CircleOptions()
                        .center(LatLng(map.myLocation.latitude, map.myLocation.longitude))
                )
                circle.radius = 25000.0
                val zoomLevel = getZoomLevel(circle)
                circle.remove()

                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            map.myLocation.latitude,
                            map.myLocation.longitude
                        ), zoomLevel
                    ), object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            updateMapItems()
                        }

                        override fun onCancel() {
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returning true consumes the tap, so the map does not run its default marker handling and the
     * camera stays put, since selectedItem is called with moveTo false.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        marker?.let {
            val store = marker.tag as Store
            selectedItem(store, false)
            listener.selectStoreEvent(store, true)
        }
        return true
    }

    interface MapCallback {
        fun onMapBounds(latLngBounds: LatLngBounds)

        fun onMapProgress(isActive: Boolean = true)

        fun onMapStopMovement()

        fun onMapIdle(isActive: Boolean = true)

        fun onMapMoved(latLngBounds: LatLngBounds)

        fun selectStoreEvent(store: Store, fromMap: Boolean)
    }
}
