/*
 * Hosts a Google Map of store pins, keeps its markers in step with the latest store list, and
 * forwards camera and tap events to a MapCallback. Construction inserts a SupportMapFragment and
 * requests the map asynchronously. onMapReady configures the map, and the map-loaded callback
 * marks it usable and replays a buffered setData call. After load, setData diffs store ids against
 * hashMapMarkers, adding and removing markers, then centres on the given location. Every marker
 * carries its Store as its tag, which clicks, selection and resets cast back.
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
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import java.math.BigDecimal

class GuestMapHelper(
    val fragmentManager: FragmentManager,
    var context: Context,
    var listener: MapCallback
) : OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraMoveListener {

    /**
     * The map fragment is created once, in init, and is never replaced.
     */
    private var mapFragment: SupportMapFragment? = null
    private var map: GoogleMap? = null
    /**
     * Set only in the map-loaded callback. Until then setData and setUpListenersForMap treat the
     * map as unusable, even after onMapReady has assigned map.
     */
    private var isMapInit = false
    /**
     * Records a listener request made before load, so the loaded callback reruns setData with the
     * buffered stores and location.
     */
    private var shouldSetUpListeners = false
    /**
     * Last location given to setData, kept so the deferred setData after load can centre the
     * camera.
     */
    private var userLocation: LatLng? = null
    private val storeMarkerFactory = StoreMarkerFactory()
    /**
     * Live markers keyed by store id. setData diffs against these keys, and selection and map
     * clicks walk its values.
     */
    private val hashMapMarkers = HashMap<String, Marker>()
    /**
     * Stores buffered while the map is not loaded. Each early setData call replaces the whole
     * list.
     */
    private val currentStoreArray = arrayListOf<Store>()

    init {
        initMapFragment()
    }

    private fun initMapFragment() {
        // getMapAsync calls onMapReady once the map is ready, so map stays null until then.
        mapFragment = SupportMapFragment.newInstance().apply {
            retainInstance = false
            getMapAsync(this@GuestMapHelper)
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.guestMapFragment,
            mapFragment!!,
            fragmentManager,
            false
        )
    }

    /**
     * Turns off traffic, built-in buttons, tilt and rotation. Tap and move listeners are attached
     * later, by setUpListenersForMap after load.
     */
    override fun onMapReady(p0: GoogleMap) {
        map = p0
        map?.mapType = GoogleMap.MAP_TYPE_NORMAL
        map?.isTrafficEnabled = false
        map?.uiSettings?.isMyLocationButtonEnabled = false
        map?.uiSettings?.isZoomControlsEnabled = false
        map?.uiSettings?.isCompassEnabled = false
        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isTiltGesturesEnabled = false
        map?.uiSettings?.isRotateGesturesEnabled = false
        enableLocation()
        // Once tiles load, an earlier setData or setUpListenersForMap call triggers setData on the
        // buffered stores, which also attaches the listeners.
        map?.setOnMapLoadedCallback {
            isMapInit = true
            if (shouldSetUpListeners) {
                setData(currentStoreArray, userLocation)
            }
        }
    }

    /**
     * Attaches marker, camera-move-start, camera-move and map-click listeners only after load;
     * otherwise it sets the flag for the loaded callback. The camera-idle listener is not set
     * here.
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
        enableLocation()
    }

    fun enableLocation() {
        // Both checks are re-read on each call, and anything but true from
        // isLocationServicesEnabled hides the my-location layer.
        map?.isMyLocationEnabled = LocationUtils.isLocationPermissionGranted(context) &&
                LocationManager.inst().isLocationServicesEnabled() == true
    }

    /**
     * Highlights the tapped store without moving the camera, then reports it with fromMap true.
     * Returning true consumes the tap, so the map's default marker behaviour is skipped.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val store = marker.tag as Store?
        selectedItem(store!!, false)
        listener.selectStoreEvent(store, true)
        return true
    }

    /**
     * Reports idle and then the visible bounds, and does nothing before onMapReady. Runs when a
     * location-centring animation finishes.
     */
    fun updateMapItems() {
        if (map != null) {
            listener.onMapIdle()
            val bounds = map!!.projection.visibleRegion.latLngBounds
            listener.onMapBounds(bounds)
        }
    }

    /**
     * Fires only while registered, which setData does when called with a null location.
     */
    override fun onCameraIdle() {
        listener.onMapStopMovement()
    }

    override fun onCameraMoveStarted(p0: Int) {
        listener.onMapProgress()
    }

    /**
     * Registered only after load, so map is already assigned when camera moves arrive.
     */
    override fun onCameraMove() {
        val bounds = map!!.projection.visibleRegion.latLngBounds
        listener.onMapMoved(bounds)
    }

    /**
     * A tap on the map background sets every tracked marker back to its inactive icon; only the
     * icon changes.
     */
    override fun onMapClick(p0: LatLng) {
        for (marker in hashMapMarkers) {
            val currentMarker = marker.value
            val store = currentMarker.tag as Store
            currentMarker.setIcon(getIconForStore(store, false))
        }
    }

    /**
     * The pin depends on whether it is selected and whether the store has items.
     */
    private fun getIconForStore(store: Store, isActive: Boolean): BitmapDescriptor {
        return storeMarkerFactory.getStorePin(isActive, store.isStoreHasItems)
    }

    /**
     * After load, the map shows exactly the given stores. Example: with markers A and B and a new
     * list of B and C, B is kept, C is drawn and A is removed. Before load it only buffers the
     * list and location and returns.
     */
    fun setData(storeArrayList: ArrayList<Store>, location: LatLng?) {
        userLocation = location
        // Runs first, so listeners are attached now if the map is loaded, or flagged for the
        // loaded callback otherwise.
        setUpListenersForMap()
        if (map == null || !isMapInit) {
            // Keep the stores until the map has loaded
            currentStoreArray.clear()
            currentStoreArray.addAll(storeArrayList)
            return
        } else {
            val markersList = storeArrayList
            // Ids that stay on the map: stores that already had markers plus newly drawn ones.
            val currentAddedMarkers: HashSet<String> = HashSet<String>()
            // Starts as the whole list. Stores with existing markers are taken out, leaving only
            // those still to draw.
            val currentMarkers: MutableList<Store> = markersList.toMutableList()
            for (station in markersList) {
                val marker = hashMapMarkers[station.id]
                if (marker != null) {
                    currentAddedMarkers.add(station.id)
                    currentMarkers.remove(station)
                }
            }
            for (station in currentMarkers) {
                currentAddedMarkers.add(station.id)
                drawStoreOnMap(station)
            }
            // filter copies the matching entries into a new map, so removing from hashMapMarkers
            // inside forEach doesn't change the map being iterated.
            val markersToRemove = hashMapMarkers.filter {
                !currentAddedMarkers.contains(it.key)
            }
            markersToRemove.forEach {
                it.value.remove()
                hashMapMarkers.remove(it.key)
            }
        }
        // An invisible 25000 m circle exists only to feed getZoomLevel its radius, and is removed
        // straight away.
        if (location != null) {
            val radius: Circle? = map?.addCircle(
                CircleOptions()
                    .center(LatLng(location.latitude, location.longitude))
                    .radius(25000.0)
            )
            radius?.isVisible = false
            // 25000 / 500 = 50, and log2(50) ≈ 5.64, so the zoom is about 16 − 5.64 ≈ 10.36.
            val zoomLevel =
                getZoomLevel(radius)
            radius?.remove()
            // When the animation finishes, updateMapItems reports idle and bounds; a cancelled
            // animation reports nothing.
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    location,
                    zoomLevel
                ), object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        updateMapItems()
                    }

                    override fun onCancel() {
                    }
                })
        } else {
            // Without a location, the camera-idle listener is registered instead, so
            // onMapStopMovement fires whenever the camera settles.
            map?.setOnCameraIdleListener(this)
        }
    }

    // Zoom level at which the circle's radius fits the view
    private fun getZoomLevel(circle: Circle?): Float {
        // Falls back to zoom 12 when no circle exists, which happens when map is null.
        var zoomLevel: Float = 12f
        if (circle != null) {
            // Each doubling of radius/500 lowers the zoom by one from 16. For example, a 1000 m
            // radius gives scale 2 and zoom 15.
            val scale = circle.radius / 500
            zoomLevel = BigDecimal(16 - Math.log(scale) / Math.log(2.0)).toFloat()
        }
        return zoomLevel
    }

    private fun animateCameraToBounds(build: LatLngBounds) {
        map?.setOnCameraIdleListener(null)
        map?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                build,
                1
            ),
            50,
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    map?.animateCamera(
                        CameraUpdateFactory.zoomBy(-1.5f),
                        object :
                            GoogleMap.CancelableCallback {
                            override fun onFinish() {
                                map?.setOnCameraIdleListener(this@GuestMapHelper)
                            }

                            override fun onCancel() {
                                map?.setOnCameraIdleListener(this@GuestMapHelper)
                            }
                        })
                }

                override fun onCancel() {
                    map?.setOnCameraIdleListener(this@GuestMapHelper)
                }
            })
    }

    /**
     * Stores the marker under the store id and tags it with the Store, which later casts rely on.
     * If map or marker is null, nothing is recorded.
     */
    private fun drawStoreOnMap(store: Store) {
        val markerOptions =
            prepareMarkerOptions(store)
        map?.addMarker(markerOptions)?.also {
            it.tag = store
            hashMapMarkers[store.id] = it
        }
    }

    private fun prepareMarkerOptions(store: Store): MarkerOptions {
        // New markers start with the inactive pin at Store's pin anchor point.
        return MarkerOptions()
            .position(store.latLng)
            .title(store.name + ", Shows more info, Button")
            .icon(getIconForStore(store, false))
            .anchor(Store.STORE_MAP_PIN_X_ANCHOR, Store.STORE_MAP_PIN_Y_ANCHOR)
    }


    /**
     * Resets every other marker, then highlights this store's marker if one exists. By default it
     * also pans to the store without changing zoom. A store without a marker only clears the
     * others.
     */
    fun selectedItem(store: Store, moveTo: Boolean = true) {
        val selectedMarkerID = store.id
        val markersToUnselect =
            hashMapMarkers.filterNot { it.key == selectedMarkerID }
        markersToUnselect.forEach {
            highlightSelectedMarker(it.value, false)
        }
        val selectedMarker = hashMapMarkers[selectedMarkerID]
        selectedMarker?.let { highlightSelectedMarker(it) }
        if (moveTo) {
            map?.animateCamera(CameraUpdateFactory.newLatLng(store.latLng))
        }
    }

    /**
     * An active marker gets the active pin and zIndex 1, so it draws above inactive markers at 0.
     */
    private fun highlightSelectedMarker(marker: Marker, isActive: Boolean = true) {
        val store = marker.tag as Store?
        marker.setIcon(getIconForStore(store!!, isActive))
        marker.zIndex = if (isActive) {
            1f
        } else {
            0f
        }
    }

    /**
     * Centres on the map's own location fix at the same zoom setData uses. Any exception from
     * reading the location or animating is printed and swallowed.
     */
    fun moveToUserLocation() {
        try {
            if (map != null) {
                val radius: Circle? = map?.addCircle(
                    CircleOptions()
                        .center(LatLng(map!!.myLocation.latitude, map!!.myLocation.longitude))
                )
                // The radius is set after the circle is created but ends at the same 25000 m, so
                // the zoom is again about 10.36.
                radius?.radius = 25000.0
                val zoomLevel =
                    getZoomLevel(radius)

                radius?.remove()

                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            map!!.myLocation.latitude,
                            map!!.myLocation.longitude
                        ),
                        zoomLevel
                    ), object : GoogleMap.CancelableCallback {
                        // Same completion step as in setData: report idle, then the visible
                        // bounds.
                        override fun onFinish() {
                            updateMapItems()
                        }

                        override fun onCancel() {
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This class calls onMapProgress and onMapIdle without arguments, so isActive is always true
     * when they come from here.
     */
    interface MapCallback {
        fun onMapProgress(isActive: Boolean = true)
        fun onMapStopMovement()
        fun onMapIdle(isActive: Boolean = true)
        fun onMapBounds(latLngBounds: LatLngBounds)
        fun selectStoreEvent(store: Store, fromMap: Boolean)
        fun onMapMoved(latLngBounds: LatLngBounds)
    }
}
