/*
 * Shows one store's details: name, a subtitle with its closing time and, when location is usable,
 * the distance to it, plus address, opening hours, contacts and pickup and checkout instructions,
 * with a map that marks the store. The store arrives either whole as a serialized argument or as
 * an id, in which case it is fetched and the result is written back into the arguments, because
 * every read of `store` goes through the arguments. The fetch and the map callback can finish in
 * either order, so onMapReady and updateUI each draw the marker and camera once the store is
 * known. Location permission events from the activity-scoped view model are collected while the
 * view is resumed and switch the my-location layer and the distance part of the subtitle.
 */
package com.belvevex.android.v2.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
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
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.StoreBase
import com.belvevex.android.v2.rest.models.StoreMarkerFactory
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.views.manager.WorkaroundMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import kotlin.math.ln
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StoreDetailsFragment : Hilt_StoreDetailsFragment(), OnMapReadyCallback {

    /**
     * Empty when no id argument was given, which means the whole store was passed in; the `== ""`
     * and `!= ""` checks below use this to choose between filling views at once and fetching
     * first.
     */
    private val storeId get() = arguments?.getString(STORE_ID) ?: ""

    /**
     * Re-reads the arguments on every access, so it is null until either the factory or the fetch
     * callback has put a Store under STORE.
     */
    private val store get() = if (arguments?.getSerializable(STORE) != null) arguments?.getSerializable(STORE) as Store else null

    companion object {
        private const val STORE = "STORE"
        private const val STORE_ID = "storeId"
        private const val GUEST_BROWSING = "guestBrowsing"
        /**
         * No STORE_ID is put here, so storeId is empty and no fetch happens; GUEST_BROWSING is not
         * set either, so it reads as false unless baseBundle already carries it.
         */
        fun newInstance(store: Store, baseBundle: Bundle? = null): StoreDetailsFragment {
            val fragment = StoreDetailsFragment()

            val bundle = getBundle(baseBundle)
            bundle.putSerializable(STORE, store)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * An order's store carries only its summary, so the screen loads the store by its id.
         */
        fun newInstance(store: StoreBase, baseBundle: Bundle? = null): StoreDetailsFragment =
            newInstance(store.id, baseBundle, false)

        /**
         * The id path: initViews sees a non-empty storeId and fetches the store, using the guest
         * endpoint when guestBrowsing is true.
         */
        fun newInstance(storeId: String, baseBundle: Bundle? = null, guestBrowsing: Boolean): StoreDetailsFragment {
            val fragment = StoreDetailsFragment()

            val bundle: Bundle = getBundle(baseBundle)

            bundle.putString(STORE_ID, storeId)
            bundle.putBoolean(GUEST_BROWSING, guestBrowsing)
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Copies baseBundle into a fresh Bundle, so the keys the factories add afterwards land
         * only in the copy and override same-named keys from baseBundle.
         */
        fun getBundle(baseBundle: Bundle?): Bundle {
            val bundle = Bundle()
            baseBundle?.let {
                bundle.putAll(it)
            }
            return bundle
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_store_details

    private var map: GoogleMap? = null
    private var mapFragment: WorkaroundMapFragment? = null
    internal val eventViewModel: GlobalViewModel by activityViewModels()
    private val storeMarkerFactory = StoreMarkerFactory()

    override fun initViews(view: View) {

        // Pads the root by the top system-bar inset so content starts below the status bar;
        // returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val storeDetailsRoot = view.findViewById<LinearLayout>(R.id.storeDetailsRoot)
            val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            storeDetailsRoot.setPadding(
                0,
                statusBarSize,
                0,
                0
            )

            WindowInsetsCompat.CONSUMED
        }


        // Guest mode paints the status bar white and closes by popping the back stack; onDestroy
        // later resets the colour to transparent.
        val guestBrowsing = requireArguments().getBoolean(GUEST_BROWSING)
        if (guestBrowsing) {
            requireActivity().window
                .statusBarColor = requireContext().getColor(R.color.white)

            initCloseControlPopBackStack(view)
        } else {
            initCloseControl(view)
        }

        // The request starts before the map is set up; its callback fills the views through
        // updateUI.
        if (storeId != "") {
            getStoreDetailsFromStoreId(view)
        }
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as WorkaroundMapFragment
        // Whenever the map fragment calls this listener, the scroll view is told not to intercept
        // the current touch sequence, so drags pan the map instead of scrolling the page.
        mapFragment?.setListener {
            val scrollView = view.findViewById<NestedScrollView>(R.id.scrollView)
            scrollView?.requestDisallowInterceptTouchEvent(true)
        }
        mapFragment?.getMapAsync(this)

        // The my-location button is wired only when permission is held and location services
        // report enabled; otherwise it stays hidden until a LocationPermissionGranted event shows
        // it.
        if (LocationUtils.isLocationPermissionGranted(requireContext()) &&
            LocationManager.inst().isLocationServicesEnabled() == true
        ) {
            val userLocation = view.findViewById<ImageView>(R.id.userLocation)
            userLocation.setOnClickListener { moveToUserLocation() }
        } else {
            val userLocation = view.findViewById<ImageView>(R.id.userLocation)
            userLocation.visibility = View.GONE
        }

        val direction = view.findViewById<TextView>(R.id.direction)
        direction.setOnClickListener {
            // Builds a geo URI of the form "geo:lat,lng?q=name" with the name URL-encoded, read
            // from the store at click time.
            val intentUri = Uri.parse("geo:" + store?.lat + "," + store?.lng + "?q=" + Uri.encode(store?.name))
            val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // If the Maps package is not installed, startActivity throws and the toast is shown
            // instead.
            try {
                startActivity(mapIntent)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Please install Maps application", Toast.LENGTH_SHORT).show()
            }
        }

        // Only in the passed-whole case; in the id case the views stay empty until the fetch
        // callback runs updateUI.
        if (storeId == "") {
            applyDataForStore(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts each time the view reaches RESUMED and is cancelled when it drops
        // below, so permission events are handled only while this screen is in front.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectWhileResumed(eventViewModel)
            }
        }
    }

    /**
     * Each event is passed to both handlers; each acts only when the event is its own type.
     */
    internal fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    private fun observeLocationPermissionGranted(eventType: EventType) {
        // Permission is checked again rather than trusting the event; the event is reset to its
        // default afterwards whether or not permission turned out to be granted.
        if (eventType is LocationPermissionGranted) {
            if (LocationUtils.isLocationPermissionGranted(requireContext())) {
                map?.isMyLocationEnabled = true

                requireView().findViewById<ImageView>(R.id.userLocation)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userLocation).setOnClickListener { moveToUserLocation() }

                val subTitleView = requireView().findViewById<TextView>(R.id.screenSubTitle)
                subTitleView.text = this.store?.getCloseTimeOfStore(requireContext(), LocationManager.inst().calculateDistance(store!!.latLng).toString())
            }
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * On denial the button and my-location layer are hidden, and the subtitle falls back to the
     * form without a distance.
     */
    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {

            requireView().findViewById<ImageView>(R.id.userLocation)?.visibility = View.GONE

            map?.isMyLocationEnabled = false
            val subTitleView = requireView().findViewById<TextView>(R.id.screenSubTitle)
            subTitleView.text = this.store?.getCloseTimeOfStore(requireContext())

            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Runs in both modes, so the status bar returns to transparent even when it was never set to
     * white; only guest mode tells the view model it is leaving store details.
     */
    override fun onDestroy() {
        super.onDestroy()

        requireActivity().window
            .statusBarColor = requireContext().getColor(R.color.transparent)
        val guestBrowsing = arguments!!.getBoolean(GUEST_BROWSING)
        if (guestBrowsing) {
            eventViewModel.backFromStoreDetailEvent()
        }
    }

    /**
     * Does nothing while store is null, which is the case after a failed or empty fetch.
     */
    private fun applyDataForStore(view: View) {
        store?.let { store ->
            view.findViewById<TextView>(R.id.screenTitle).text = store.name

            val subTitleView = view.findViewById<TextView>(R.id.screenSubTitle)
            subTitleView.text = if (LocationUtils.isLocationPermissionGranted(requireContext()) &&
                LocationManager.inst().isLocationServicesEnabled() == true
            ) {
                store.getCloseTimeOfStore(requireContext(), LocationManager.inst().calculateDistance(store.latLng).toString())
            } else {
                store.getCloseTimeOfStore(requireContext())
            }

            view.findViewById<TextView>(R.id.storeAddress).text = store.addr1 + "\n" + store.addr2
            view.findViewById<TextView>(R.id.storeType).text = resources.getString(R.string.store_type_grocery) + " " + resources.getString(R.string.common_store)
            view.findViewById<RecyclerView>(R.id.recyclerViewHours).layoutManager = LinearLayoutManager(requireContext())
            view.findViewById<RecyclerView>(R.id.recyclerViewHours).adapter = StoreWorkingHoursAdapter(store.getStoreOpenHours(requireContext()))
            view.findViewById<TextView>(R.id.phone).text = store.contactPhone
            view.findViewById<TextView>(R.id.email).text = store.email
            view.findViewById<TextView>(R.id.webSite).text = store.website
            view.findViewById<TextView>(R.id.instructionsPickupTextView).text = store.instructionsPickup
            view.findViewById<TextView>(R.id.instructionsCheckoutTextView).text = store.instructionsCheckout
        }
    }

    /**
     * The authenticated endpoint is used only when arguments exist and guestBrowsing is false;
     * every other case goes to the guest endpoint.
     */
    private fun getStoreDetailsFromStoreId(view: View) {
        val req = if (arguments != null && arguments?.getBoolean(GUEST_BROWSING) == false) {
            getClient().getStoreDetails(storeId)
        } else {
            getClient().getStoreDetailsGuestMode(storeId)
        }
        this.enqueue(
            req,
            object : RestFactory.CallbackResponse<BaseResponse<Store>>() {
                // A non-null response stores data.success in the arguments so later `store` reads
                // see it; updateUI runs even on a null response, so the progress dialog is still
                // dismissed.
                override fun result(data: BaseResponse<Store>?) {
                    if (data != null) {
                        arguments?.putSerializable(STORE, data.success)
                    }
                    updateUI(view)
                }
            }
        )
    }

    /**
     * Zoom, compass, toolbar, tilt, rotate and the built-in my-location button are all turned off;
     * moveToUserLocation replaces that button.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.isTrafficEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        if (LocationUtils.isLocationPermissionGranted(requireContext()) &&
            LocationManager.inst().isLocationServicesEnabled() == true
        ) {
            googleMap.isMyLocationEnabled = true
        }
        // Only when the Store is already known, passed in or already fetched. Otherwise updateUI
        // adds the marker and moves the camera after the fetch.
        if (storeId == "" || store != null) {
            addStoreMarkerOnMap()
            moveStartCameraPosition()
        }
    }

    /**
     * A fixed zoom of 12 centred on the store; nothing happens while the store or map is still
     * null.
     */
    private fun moveStartCameraPosition() {
        val store = store ?: return
        map?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                store.latLng,
                12f
            )
        )
    }

    /**
     * With no store, `store!!` throws and the catch prints the trace, so updateUI can call this
     * after an empty fetch without ending the screen.
     */
    private fun addStoreMarkerOnMap() {
        try {
            val markerOptions = storeMarkerFactory.getStoreMarkerOptions(store!!, true)
            map?.addMarker(markerOptions)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * map.myLocation can be missing before a location fix; the resulting exception is caught and
     * the camera stays put.
     */
    private fun moveToUserLocation() {
        if (map != null) {
            try {
                // Invisible circle used only to derive a zoom level around the user's location
                val circle = map?.addCircle(
                    CircleOptions()
                        .center(LatLng(map!!.myLocation.latitude, map!!.myLocation.longitude))
                        .radius(25000.0)
                )
                circle?.isVisible = false

                val zoomLevel = getZoomLevel(circle)

                circle?.remove()

                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(map!!.myLocation.latitude, map!!.myLocation.longitude), zoomLevel)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The zoom depends only on the radius: 25000 / 500 = 50, log2(50) ≈ 5.64, so the zoom is 16 −
     * 5.64 ≈ 10.36; a null circle keeps the default 12.
     */
    private fun getZoomLevel(circle: Circle?): Float {
        var zoomLevel = 12f
        if (circle != null) {
            val scale = circle.radius / 500
            zoomLevel = BigDecimal(16 - ln(scale) / ln(2.0)).toFloat()
        }
        return zoomLevel
    }

    /**
     * Views, then marker, then camera, then the dialog; if the map is not ready yet, marker and
     * camera are skipped here and onMapReady draws them later, because by then store is non-null.
     */
    private fun updateUI(view: View) {
        applyDataForStore(view)
        addStoreMarkerOnMap()
        moveStartCameraPosition()
        cancelProgressDialog()
    }

    /**
     * Requests a fix when none is cached, so distance and moveToUserLocation have a location to
     * use, then runs the settings check against the hosting activity.
     */
    override fun onStart() {
        super.onStart()
        if (LocationManager.inst().lastLocation == null) {
            LocationManager.inst().getUserLocation()
        }
        LocationManager.inst().checkSettings(activity as AppCompatActivity, null)
    }
}
