/*
 * Shows one store's details screen: title, description, address, opening hours, pickup
 * instructions, contact data and a map with the store's marker. The store comes in through the
 * arguments in one of three forms: a Store, a ReceiptStore, or a store id with a guest flag.
 * onResume passes it to StoreDetailsViewModel to be loaded or fetched. Coroutines started in
 * onViewCreated collect that view model's flows while the view is resumed and write each value
 * into the binding. The map arrives later through onMapReady, so store data that comes first waits
 * in pendingStoreInformation until then.
 */
package com.belvevex.android.presentation.ui.storedetails

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptStore
import com.belvevex.android.databinding.FragmentStoreDetailsBinding
import com.belvevex.android.presentation.UiState
import com.belvevex.android.v2.adapters.StoreWorkingHoursAdapter
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v2.fragments.setStatusBarColor
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.StoreMarkerFactory
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.overrideOnBackPress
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

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Argument bundle keys. Each newInstance writes under one or two of them, and the getters below
 * read them back.
 */
private const val STORE = "STORE"
private const val STORE_ID = "storeId"
private const val GUEST_BROWSING = "guestBrowsing"
private const val RECEIPT_STORE = "RECEIPT_STORE"

/**
 * Also acts as the map-ready callback: onResume hands this instance to getMapAsync, so the
 * GoogleMap arrives later in onMapReady.
 */
@AndroidEntryPoint
class StoreDetailsFragment :
    Hilt_StoreDetailsFragment(),
    OnMapReadyCallback {

    /**
     * Activity-scoped, so location permission events and the guest back event are shared with the
     * host activity and other fragments.
     */
    private val eventViewModel: GlobalViewModel by activityViewModels()

    private val storeDetailsViewModel: StoreDetailsViewModel by viewModels()
    private var _binding: FragmentStoreDetailsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    internal val binding get() = _binding!!

    /**
     * Stays null until onMapReady, and every map call goes through ?. so it does nothing before
     * then.
     */
    private var googleMap: GoogleMap? = null
    private val storeMarkerFactory = StoreMarkerFactory()
    private var mapFragment: WorkaroundMapFragment? = null
    private var isGuest: Boolean = false
    /**
     * Store data that reached the screen before the map was ready. onMapReady places it on the map
     * and then clears it.
     */
    private var pendingStoreInformation: StoreInformation? = null

    companion object {
        /**
         * Builds the screen from a full Store, which is stored as a Serializable under STORE.
         */
        fun newInstance(
            store: Store,
            baseBundle: Bundle? = null,
        ): StoreDetailsFragment {
            val f = StoreDetailsFragment()
            // Copies baseBundle first and adds the store key afterwards, so a STORE entry already
            // in baseBundle is overwritten.
            val bundle = getBundle(baseBundle).apply {
                putSerializable(STORE, store)
            }
            f.arguments = bundle
            return f
        }

        fun newInstance(
            store: ReceiptStore,
            baseBundle: Bundle? = null,
        ): StoreDetailsFragment {
            val f = StoreDetailsFragment()
            val bundle = getBundle(baseBundle).apply {
                putSerializable(RECEIPT_STORE, store)
            }
            f.arguments = bundle
            return f
        }

        /**
         * Id-only form. onResume sees the non-empty id and fetches the store from the view model
         * instead of reading a store object; guestBrowsing chooses between the guest and normal
         * fetch.
         */
        fun newInstance(
            storeId: String,
            baseBundle: Bundle? = null,
            guestBrowsing: Boolean,
        ): StoreDetailsFragment {
            val f = StoreDetailsFragment()
            val bundle = getBundle(baseBundle).apply {
                putString(STORE_ID, storeId)
                putBoolean(GUEST_BROWSING, guestBrowsing)
            }
            f.arguments = bundle
            return f
        }

        private fun getBundle(baseBundle: Bundle?): Bundle {
            val bundle = Bundle()
            // A null baseBundle just gives an empty bundle.
            baseBundle?.let { bundle.putAll(baseBundle) }
            return bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentStoreDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the map callback and its listener are attached again each time.
        // The cast throws if R.id.map is missing or is not a WorkaroundMapFragment.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as WorkaroundMapFragment
        // Stops the scroll view from taking touch events while the listener fires, so drag
        // gestures go to the map.
        mapFragment?.setListener { binding.scrollView.requestDisallowInterceptTouchEvent(true) }
        mapFragment?.getMapAsync(this)
        // The user-location button only works when permission is granted and location services are
        // on. Otherwise it is hidden here, and a later permission event can show it again.
        if (LocationUtils.isLocationPermissionGranted(
                requireContext()
            ) &&
            LocationManager.inst().isLocationServicesEnabled() == true
        ) {
            binding.userLocation.setOnClickListener {
                moveToUserLocation()
            }
        } else {
            binding.userLocation.visibility = View.GONE
        }
        // An empty id means no id was passed, so the screen falls back to a Store object and then
        // to a ReceiptStore. If neither can be read, nothing is loaded.
        if (getStoreId() != "") {
            // isGuest is set in onViewCreated, which runs before onResume, so it already holds the
            // argument value here.
            if (isGuest) {
                storeDetailsViewModel.fetchStoreDetailsInGuestMode(
                    getStoreId(),
                    requireContext(),
                )
            } else {
                storeDetailsViewModel.fetchStoreDetails(getStoreId(), requireContext())
            }
        } else {
            getStore()?.let {
                storeDetailsViewModel.loadStore(
                    it,
                    requireContext(),
                )
            } ?: getReceiptStore()?.let {
                storeDetailsViewModel.loadReceiptStore(
                    it,
                    requireContext(),
                )
            }
        }
        // In guest mode, Back pops this fragment from the parent manager, the same as the close
        // button does.
        if (isGuest) {
            overrideOnBackPress {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupWindowInsets(view)
        // Missing GUEST_BROWSING reads as false, which is the case for both object-based
        // factories.
        isGuest = requireArguments().getBoolean(GUEST_BROWSING)
        setupStatusBarColor()
        setupCloseButton()
        collectUiStates()
    }

    /**
     * Resets the status bar colour that onStart and setupStatusBarColor changed. In guest mode it
     * also tells the shared view model that the user has left this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().window.statusBarColor = requireContext().getColor(R.color.transparent)
        if (requireArguments().getBoolean(GUEST_BROWSING)) {
            eventViewModel.backFromStoreDetailEvent()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, whatever the guest flag, so the bar turns white with dark icons
        // while this screen is showing.
        setStatusBarColor(resources.getColor(R.color.white))
        setLightStatusBar()
        // Asks for a location only when none is cached yet, then checks the device location
        // settings against the host activity. The cast assumes the host is an AppCompatActivity.
        if (LocationManager.inst().lastLocation == null) {
            LocationManager.inst().getUserLocation()
        }
        LocationManager.inst().checkSettings(activity as AppCompatActivity, null)
    }

    /**
     * Turns off the map's built-in controls and gestures, because the screen has its own
     * user-location button. The my-location dot is enabled only under the same permission and
     * services check used in onResume.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        this.googleMap?.isTrafficEnabled = false
        this.googleMap?.uiSettings?.isZoomControlsEnabled = false
        this.googleMap?.uiSettings?.isCompassEnabled = false
        this.googleMap?.uiSettings?.isMapToolbarEnabled = false
        this.googleMap?.uiSettings?.isTiltGesturesEnabled = false
        this.googleMap?.uiSettings?.isRotateGesturesEnabled = false
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
        if (LocationUtils.isLocationPermissionGranted(
                requireContext()
            ) &&
            LocationManager.inst().isLocationServicesEnabled() == true
        ) {
            this.googleMap?.isMyLocationEnabled = true
        }
        // Drains data that arrived before the map. Clearing it afterwards stops the marker from
        // being added twice when the next emission arrives.
        pendingStoreInformation?.let {
            moveStartCameraPosition(it.location)
            addStoreMarkerOnMap(it)
        }
        pendingStoreInformation = null
    }

    private fun setupWindowInsets(view: View) {
        // Adds the status bar height as top padding on storeDetailsRoot. Returning CONSUMED keeps
        // the insets from reaching child views, so none of them pads a second time.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            (view.findViewById(R.id.storeDetailsRoot) as LinearLayout).setPadding(
                0,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                0,
                0,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupStatusBarColor() {
        // Whitens the status bar early for guest browsing; onStart sets the colour again for every
        // mode.
        if (requireArguments().getBoolean(GUEST_BROWSING)) {
            requireActivity().window.statusBarColor = requireContext().getColor(R.color.white)
        }
    }

    private fun setupCloseButton() {
        binding.close.setOnClickListener {
            // Guest mode pops the back stack directly, while other modes go through the activity's
            // back dispatcher so any registered back callbacks run.
            if (isGuest) {
                parentFragmentManager.popBackStack()
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun collectUiStates() {
        // repeatOnLifecycle cancels all six collectors when the view drops below RESUMED and
        // starts them again on resume. Each one runs in its own child coroutine so the collectors
        // don't block each other.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectLoadingState() }
                launch { collectLocationManagerState() }
                launch { collectGmmIntentUri() }
                launch { collectPickupInstructions() }
                launch { collectContactInformation() }
                launch { collectStoreInformation() }
            }
        }
    }

    private suspend fun collectLoadingState() {
        storeDetailsViewModel.uiState.collect {
            // Any state other than Loading closes the dialog, so success and error both end the
            // progress indicator.
            if (it is UiState.Loading) {
                showProgressDialog()
            } else {
                cancelProgressDialog()
            }
        }
    }

    private suspend fun collectLocationManagerState() {
        eventViewModel.locationManagerStateFlow.collect {
            updateUiByEventPermission(it)
        }
    }

    private suspend fun collectGmmIntentUri() {
        // Each new URI replaces the click listener, so the Directions button always opens the most
        // recent URI.
        storeDetailsViewModel.gmmIntentUri.collect { gmmIntentUri ->
            binding.direction.setOnClickListener {
                val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(gmmIntentUri))
                // Limits the intent to the Google Maps app. If that app is not installed,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                mapIntent.setPackage("com.google.android.apps.maps")
                try {
                    startActivity(mapIntent)
                } catch (ex: ActivityNotFoundException) {
                    val snackBarText = "Please install Maps application"
                    Toast.makeText(requireContext(), snackBarText, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private suspend fun collectPickupInstructions() {
        storeDetailsViewModel.pickupInstructions.collect { pickupInstructions ->
            pickupInstructions?.let {
                binding.instructionsPickupTextView.text = it.pickup
                binding.instructionsCheckoutTextView.text = it.checkout
            }
        }
    }

    private suspend fun collectContactInformation() {
        storeDetailsViewModel.contactInformation.collect { contactInformation ->
            contactInformation?.let {
                binding.phone.text = it.phone
                binding.email.text = it.email
                binding.webSite.text = it.website
            }
        }
    }

    /**
     * Fills the header and hours list, then either places the store on the map or saves it for
     * onMapReady.
     */
    private suspend fun collectStoreInformation() {
        storeDetailsViewModel.storeInformation.collect { storeInformation ->
            storeInformation?.let {
                binding.screenTitle.text = it.name
                binding.screenSubTitle.text = it.description
                binding.storeAddress.text = it.address
                // If the map is not ready yet, the store is kept and placed on the map in
                // onMapReady.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.recyclerViewHours.layoutManager = LinearLayoutManager(
                        requireContext()
                    )
                    binding.recyclerViewHours.adapter = StoreWorkingHoursAdapter(
                        it.weekHours,
                    )

                    val storeLatLng = it.location

                    if (googleMap == null) {
                        pendingStoreInformation = it
                    } else {
                        moveStartCameraPosition(storeLatLng)
                        addStoreMarkerOnMap(it)
                    }
                }
            }
        }
    }

    private fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    /**
     * Enables the my-location layer and the button, then passes the event to
     * dropPermissionEventToDefault after acting on it. The view lookups use ?. and do nothing if
     * there is no view.
     */
    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            googleMap?.isMyLocationEnabled = true
            view?.findViewById<ImageView?>(R.id.userLocation)?.visibility = View.VISIBLE
            view?.findViewById<ImageView?>(R.id.userLocation)?.setOnClickListener {
                moveToUserLocation()
            }
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Undoes what a grant enabled: hides the button and turns off the my-location layer.
     */
    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            view?.findViewById<ImageView?>(R.id.userLocation)?.visibility = View.GONE
            googleMap?.isMyLocationEnabled = false
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Jumps straight to zoom 12 without animation, which is used for the first view of the store.
     */
    private fun moveStartCameraPosition(latLng: LatLng) {
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                12.0f,
            ),
        )
    }

    /**
     * Any failure while building or adding the marker is printed and swallowed, so the rest of the
     * screen still loads.
     */
    private fun addStoreMarkerOnMap(storeInformation: StoreInformation) {
        try {
            // add the store's marker
            val markerOptions =
                storeInformation.location.let {
                    storeMarkerFactory.getStoreMarkerOptions(
                        it,
                        true,
                        true,
                        storeInformation.name,
                    )
                }
            googleMap?.addMarker(markerOptions)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Centres the camera on the map's current my-location fix with an animation. Any exception
     * raised while reading that location or moving the camera is printed, and the camera stays
     * where it was.
     */
    private fun moveToUserLocation() {
        googleMap?.let {
            try {
                // invisible circle used only to derive a zoom level covering its radius
                val circle: Circle? =
                    it.addCircle(
                        CircleOptions()
                            .center(
                                LatLng(
                                    it.myLocation.latitude,
                                    it.myLocation.longitude,
                                ),
                            )
                            .radius(25000.0),
                    )
                // The circle exists only to supply a radius to getZoomLevel. It is hidden and then
                // removed right away, so it never stays on the map.
                circle?.isVisible = false
                val zoomLevel = getZoomLevel(circle)
                circle?.remove()
                it.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            it.myLocation.latitude,
                            it.myLocation.longitude,
                        ),
                        zoomLevel,
                    ),
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Treats zoom 16 as fitting a 500 m radius, and each doubling of the radius lowers the zoom by
     * 1. For example, 25000 m gives scale 50 and log2(50) ≈ 5.64, so the zoom is about 16 − 5.64 =
     * 10.36. A null circle falls back to 12.
     */
    private fun getZoomLevel(circle: Circle?): Float {
        if (null != circle) {
            val scale = circle.radius / 500
            return BigDecimal(16 - ln(scale) / ln(2.0)).toFloat()
        }
        return 12.0f
    }

    private fun getStoreId(): String {
        // Returns an empty string when the id is missing; onResume reads that as "no id given".
        return arguments?.getString(STORE_ID) ?: ""
    }

    private fun getStore(): Store? {
        return try {
            // When the key is absent, getSerializable returns null and the cast to non-null Store
            // throws, so the catch turns a missing or wrong-typed entry into null.
            requireArguments().getSerializable(STORE) as Store
        } catch (e: Exception) {
            null
        }
    }

    private fun getReceiptStore(): ReceiptStore? {
        return try {
            // Works the same way as getStore, for the RECEIPT_STORE entry.
            requireArguments().getSerializable(RECEIPT_STORE) as ReceiptStore
        } catch (e: Exception) {
            null
        }
    }
}
