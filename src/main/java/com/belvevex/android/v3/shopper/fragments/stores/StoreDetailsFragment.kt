/*
 * Shows one store's details screen: a title, an open-hours subtitle that can include distance, the
 * address, an hours list, contacts, pickup and checkout instructions, and an embedded map with the
 * store's pin. The store comes from setStore or, failing that, from the serialized argument built
 * by createParams. onViewCreated fills the views, requests the map asynchronously, and collects
 * location-permission events while the view is resumed. onMapReady keeps the map, configures it,
 * adds the marker and centres on the store, so the map-based handlers only act once it has
 * arrived.
 */
package com.belvevex.android.v3.shopper.fragments.stores

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.v2.adapters.StoreWorkingHoursAdapter
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.StoreMarkerFactory
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.views.manager.WorkaroundMapFragment
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class StoreDetailsFragment : BaseFragmentV2(), OnMapReadyCallback {

    companion object {
        private const val STORE = "store"
        /**
         * Packs the store as a Serializable under STORE; onViewCreated reads it back only when
         * setStore was not called first.
         */
        fun createParams(store: Store): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(STORE, store)
            return bundle
        }
    }

    /**
     * Later map code dereferences this with !!, so it must be set by setStore or the arguments
     * before the map is ready.
     */
    private var store: Store? = null
    private var mapFragment: WorkaroundMapFragment? = null
    /**
     * Null until onMapReady runs; every use goes through ?. or a null check, so calls made earlier
     * do nothing.
     */
    private var map: GoogleMap? = null
    /**
     * Scoped to the activity, so permission events posted elsewhere in the same activity reach
     * this fragment.
     */
    private val eventViewModel by activityViewModels<GlobalViewModel>()
    private val storeMarkerFactory = StoreMarkerFactory()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_store_details
    }

    /**
     * Returns this so it can be chained on construction; a store set here takes precedence over
     * the arguments bundle.
     */
    fun setStore(store: Store): StoreDetailsFragment {
        this.store = store
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            activity?.onBackPressed()
        }

        // If neither setStore nor createParams supplied a store, the cast of a null argument to
        // the non-null Store throws.
        if (store == null) {
            val store: Store =
                arguments?.getSerializable(STORE) as Store
            this.store = store
        }

        mapFragment = childFragmentManager.findFragmentById(R.id.map) as WorkaroundMapFragment
        // Keep the scroll view from stealing touch gestures meant for the map
        mapFragment?.setListener(object : WorkaroundMapFragment.OnTouchListener {
            override fun onTouch() {
               requireView().findViewById<NestedScrollView>(R.id.scrollView)
                   ?.requestDisallowInterceptTouchEvent(true)
            }
        })
        // The map arrives later through onMapReady, where the marker and camera work is done.
        mapFragment?.getMapAsync(this)
        val userLocation = requireView().findViewById<ImageView>(R.id.userLocation)

        // The button is wired only when permission is held and services are on; == true treats a
        // null flag as off.
        if (LocationUtils.isLocationPermissionGranted(context)
            && LocationManager.inst().isLocationServicesEnabled == true) {
            userLocation.setOnClickListener {
                moveToUserLocation()
            }
        } else {
            userLocation.visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.direction).setOnClickListener {
            // For lat 40.1, lng -3.5 and name "A B" this builds geo:40.1,-3.5?q=A%20B, since
            // Uri.encode turns the space into %20.
            val gmmIntentUri =
                Uri.parse("geo:" + store?.lat + "," + store?.lng + "?q=" + Uri.encode(store?.name))
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Restricting the intent to the Maps package makes startActivity throw when that app
            // is absent; the catch turns this into a toast.
            mapIntent.setPackage("com.google.android.apps.maps")
            try {
                startActivity(mapIntent)
            } catch (ex: Exception) {
                Toast.makeText(context, "Please install Maps application", Toast.LENGTH_SHORT).show()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view resumes and is cancelled when it leaves that
            // state, so events are handled only while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.locationManagerStateFlow.collect { eventData ->
                    updateUiByEventPermission(eventData)
                }
            }
        }
        applyDataForStore()
    }

    /**
     * Each PermissionHandler carries separate grant and deny slots, and both are checked on every
     * emission.
     */
    private fun updateUiByEventPermission(
        eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            // Re-checks the real permission before enabling my-location, which needs it.
            if (LocationUtils.isLocationPermissionGranted(context)) {
                map?.isMyLocationEnabled = true
                requireView().findViewById<ImageView>(R.id.userLocation)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userLocation).setOnClickListener {
                    moveToUserLocation()
                }

                val screenSubTitle = requireView().findViewById<TextView>(R.id.screenSubTitle)
                // Appends the distance from the user's location, as applyDataForStore does when
                // permission is on.
                val openHours = store?.let {
                    val distance = LocationManager.inst()
                        .calculateDistance(store!!.latLng).toString()
                    it.getCloseTimeOfStore(context, distance)
                }
                screenSubTitle.text = openHours
            }
            // Runs whether or not the permission check passed; a StateFlow replays its latest
            // value to each new collector, and a new collector starts on every resume.
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            requireView().findViewById<ImageView>(R.id.userLocation)?.visibility =
                View.GONE

            // Skipped if the map is not ready yet.
            map?.isMyLocationEnabled = false
            val screenSubTitle = requireView().findViewById<TextView>(R.id.screenSubTitle)
            // Uses the overload without distance, since location may no longer be read.
            screenSubTitle.text = store?.getCloseTimeOfStore(context)
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Called once from onViewCreated; does nothing when store is null.
     */
    private fun applyDataForStore() {
        store?.let {
            requireView().findViewById<TextView>(R.id.screenTitle).text = it.name

            val screenSubTitle = requireView().findViewById<TextView>(R.id.screenSubTitle)
            // Distance is computed only when permission and services are both on; otherwise the
            // subtitle uses the overload without distance.
            val openHours = if (LocationUtils.isLocationPermissionGranted(context)
                && LocationManager.inst().isLocationServicesEnabled == true) {
                val distance = LocationManager.inst()
                    .calculateDistance(it.latLng).toString()
                it.getCloseTimeOfStore(context, distance)
            } else {
                it.getCloseTimeOfStore(context)
            }

            screenSubTitle.text = openHours
            requireView().findViewById<TextView>(R.id.storeAddress).text = "${it.addr1}\n${it.addr2}"
            // The type label is the same grocery string for every store.
            requireView().findViewById<TextView>(R.id.storeType).text =
                resources.getString(R.string.store_type_grocery)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHours).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHours).adapter =
                StoreWorkingHoursAdapter(it.getStoreOpenHours(context))

            requireView().findViewById<TextView>(R.id.phone).text = it.contactPhone
            requireView().findViewById<TextView>(R.id.email).text = it.email
            requireView().findViewById<TextView>(R.id.webSite).text = it.website

            // When the fragment has no context, this returns from applyDataForStore and leaves the
            // instruction fields unset.
            context ?: return

            requireView().findViewById<TextView>(R.id.instructionsPickupTextView).text =
                it.instructionsPickup
            requireView().findViewById<TextView>(
                R.id.instructionsCheckoutTextView
            ).text = it.instructionsCheckout

        }
    }

    /**
     * Called after getMapAsync; the map is stored before addStoreMarkerOnMap and
     * moveStartCameraPosition, both of which read it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap?.also {
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.isTrafficEnabled = false
            it.uiSettings.isZoomControlsEnabled = false
            it.uiSettings.isCompassEnabled = false
            it.uiSettings.isMapToolbarEnabled = false
            it.uiSettings.isTiltGesturesEnabled = false
            it.uiSettings.isRotateGesturesEnabled = false
            // The built-in button is hidden; the layout's userLocation view does the same job
            // through moveToUserLocation.
            it.uiSettings.isMyLocationButtonEnabled = false
            if (LocationUtils.isLocationPermissionGranted(context)
                && LocationManager.inst().isLocationServicesEnabled == true) {
                // Enabling my-location without the runtime permission throws a SecurityException,
                // hence the check.
                it.isMyLocationEnabled = true
            }
        }
        addStoreMarkerOnMap()
        moveStartCameraPosition()
    }

    private fun moveStartCameraPosition() {
        if (map != null) {
            // Centres on the store at zoom 12; the !! throws if no store was set.
            val cameraPosition = CameraUpdateFactory.newLatLngZoom(store!!.latLng, 12.0f)
            map!!.moveCamera(cameraPosition)
        }
    }

    /**
     * A null lat, lng or isStoreHasItems hits a !!, and the catch prints it, so the screen still
     * shows, just without a pin.
     */
    private fun addStoreMarkerOnMap() {
        try {
            val storeMarker = MarkerOptions()
                .position(LatLng(store?.lat!!, store?.lng!!))
                .icon(
                    storeMarkerFactory.getStorePin(
                    true, store?.isStoreHasItems!!)
                )
                .anchor(Store.STORE_MAP_PIN_X_ANCHOR, Store.STORE_MAP_PIN_Y_ANCHOR)
                .snippet(store?.name ?: "")
            map?.addMarker(storeMarker)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun moveToUserLocation() {
        map?.also { map ->
            try {
                // myLocation is null until the map has a fix; the !! then throws and the catch
                // makes the tap do nothing.
                val location =
                    LatLng(map.myLocation!!.latitude, map.myLocation!!.longitude)
                // Animates to the user's position at the same zoom of 12 used for the store.
                val cameraPosition =
                    CameraUpdateFactory.newLatLngZoom(location, 12.0f)
                map.animateCamera(cameraPosition)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Requests the user's location only when none is cached.
        if (LocationManager.inst().lastLocation == null) {
            LocationManager.inst().getUserLocation()
        }
        // Runs on every start; the cast throws if the host activity is not an AppCompatActivity.
        LocationManager.inst()
            .checkSettings(activity as AppCompatActivity, null)
    }
}
