/*
 * Ties a map, a store gallery pager inside a recycler list and a sliding-up panel to store lookups
 * by location. Map callbacks for bounds, movement, idle and progress send requests through the
 * network helper and lock or unlock panel touch and list scrolling. Store responses go through
 * processData, which keeps the last store list, feeds the map and the adapter, and picks the
 * selected store. Pager pages are offset from store indices by the pager adapter's
 * additionalViewCount leading pages, and store selection travels both ways over EventBus as
 * StoreSelectedEvent. Callers set recycler and slidingUpPanel, call subscribe before selection
 * events are needed, and start loading through checkCurrentSettings.
 */
package com.belvevex.android.v2.helpers.storesmap

import android.content.Context
import android.location.Location
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.belvevex.android.v2.adapters.map.StoresAdapter
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder
import com.belvevex.android.v2.adapters.map.vp.VPStoreAdapter
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.FoodByStoreResponse
import com.belvevex.android.v2.rest.models.response.StoresByLocationResponse
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.ResultListener
import com.belvevex.android.v2.utils.UnitLocale
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.utils.bus.StoreItemsLoaded
import com.belvevex.android.v2.utils.bus.StoreSelectedEvent
import com.belvevex.android.v2.utils.bus.StoresLoaded
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.simplify.SimplePagerChangeListener
import com.belvevex.android.v2.views.BlockingSwipeViewPager
import com.belvevex.android.v2.views.manager.FFGridLayoutManager
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoreMapHelper(val fragmentManager: FragmentManager, context: Context, var loadStoresListener: LoadStoresListener) : MapHelper.MapCallback {

    /**
     * Last store list received. Pager positions at or past additionalViewCount index into its
     * storeArrayList, so selection lookups yield nothing before the first response.
     */
    private var lastStoresByLocation: StoresByLocationResponse? = null
    private var adapterRecyclerView: StoresAdapter? = null
    /**
     * Keeps the map in step with the gallery. With an additionalViewCount of 1, page 0 is a
     * non-store page that disables the panel, and page 3 selects store index 2. That store is
     * highlighted on the map and sent as a StoreSelectedEvent marked not-from-map, which
     * onStoreSelected only forwards to the map, so the pager is not moved again.
     */
    private val pageListener = object : SimplePagerChangeListener() {
        override fun onPageSelected(position: Int) {
            val response = lastStoresByLocation ?: return
            val addPosition = if (adapterRecyclerView?.galleryViewHolder?.pagerAdapter != null) {
                adapterRecyclerView?.galleryViewHolder?.pagerAdapter?.additionalViewCount ?: 0
            } else {
                0
            }
            if (position < addPosition) {
                slidingUpPanel?.isEnabled = false
                return
            }
            slidingUpPanel?.isEnabled = true
            slidingUpPanel?.setTouchEnabled(true)
            val store = response.storeArrayList[position - addPosition]
            mapHelper.selectedItem(store, false)
            EventBus.getDefault().post(StoreSelectedEvent(store, false))
        }

        // The panel accepts touches only while the pager is idle, so a swipe in progress cannot
        // also drag the panel.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            slidingUpPanel?.setTouchEnabled(state == ViewPager.SCROLL_STATE_IDLE)
        }
    }

    private val networkHelper = StoresMapNetworkHelper()// Network Helper

    //Data

    var recycler: RecyclerView? = null
        set(value) {
            // Assigning the recycler caches the pager, footer text and progress views from the
            // adapter's holders, and the adapter must be a StoresAdapter. Assigning pager here
            // also registers the page listener.
            field = value
            adapterRecyclerView = value?.adapter as StoresAdapter
            pager = adapterRecyclerView?.galleryViewHolder?.pager
            progressFooterTextView = adapterRecyclerView?.footerViewHolder?.footerText
            progress = adapterRecyclerView?.galleryViewHolder?.progress
        }

    var slidingUpPanel: SlidingUpPanelLayout? = null
    var context: Context = context
    private var latLngBounds: LatLngBounds? = null
    private var pager: BlockingSwipeViewPager? = null
        set(value) {
            field = value
            field?.addOnPageChangeListener(pageListener)
        }
        get() {
            // Falls back to the gallery holder's pager while none is cached, so a read made before
            // the holder provides one returns null and tries again on the next read.
            if (field == null) {
                field = adapterRecyclerView?.galleryViewHolder?.pager
            }
            // re-register so the listener is attached exactly once
            field?.removeOnPageChangeListener(pageListener)
            field?.addOnPageChangeListener(pageListener)
            return field
        }
    /**
     * Header progress view, fetched from the gallery holder on each read until one is found;
     * showProgressInHeader toggles its visibility.
     */
    private var progress: View? = null
        get() {
            if (field == null) {
                field = adapterRecyclerView?.galleryViewHolder?.progress
            }
            return field
        }
    /**
     * Footer text view, fetched the same way from the footer holder until one is found.
     */
    private var progressFooterTextView: TextView? = null
        get() {
            if (field == null) {
                field = adapterRecyclerView?.footerViewHolder?.footerText
            }
            return field
        }
    /**
     * Radius derived from the latest map bounds. It is null until onMapMoved or onMapBounds runs,
     * which makes prepareDistanceString report N/A and keeps processData from showing the
     * empty-zone info.
     */
    private var distance: Float? = null

    /**
     * Created with this helper as its callback, so map events arrive in the MapCallback overrides
     * below.
     */
    val mapHelper = MapHelper(fragmentManager, context, this)
    internal val locationManager: LocationManager = LocationManager.inst()


    //INIT the Data on first launch, or if the panel is in collapsed mode
    private var firstLaunch = true

    /**
     * Shared callback for area requests from onMapBounds; its call reference lets a newer request
     * cancel an older one. A null response is ignored and a non-empty error string is shown as a
     * toast. Otherwise StoresLoaded is posted and processData runs without a location or preferred
     * store, so the first store gets selected.
     */
    private val storeByLocationCallback = object : RestFactory.CallbackResponse<StoresByLocationResponse>(context) {
        override fun result(data: StoresByLocationResponse?) {
            if(data == null){
                return
            }
            if (!data.error.isNullOrEmpty()) {
                Toast.makeText(context, data!!.error, Toast.LENGTH_SHORT).show()
                return
            }
            EventBus.getDefault().post(StoresLoaded())
            processData(data)

        }

        override fun showProgressDialogCallback() {
        }
    }

    /**
     * Food items for the current store replace the adapter's data after StoreItemsLoaded is
     * posted. cancelFoodRequestCall works on this callback's call.
     */
    private val itemsByStoreCallback = object : RestFactory.CallbackResponse<FoodByStoreResponse>(context) {
        override fun result(data: FoodByStoreResponse) {
            EventBus.getDefault().post(StoreItemsLoaded())
            adapterRecyclerView?.setData(data.foodArray)
        }

        override fun showProgressDialogCallback() {
        }
    }

    fun getSelectedStore(): Store? {

        // Maps the pager's current page back to a store. With one leading page and currentItem 0
        // the index is -1, the list lookup throws and null is returned. Null is also returned when
        // there is no pager or no list.
        val addPosition = if (adapterRecyclerView?.galleryViewHolder?.pagerAdapter != null) {
            adapterRecyclerView?.galleryViewHolder?.pagerAdapter?.additionalViewCount ?: 0
        } else {
            0
        }
        return try {
            pager?.let {
                lastStoresByLocation?.storeArrayList?.get(it.currentItem - addPosition)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
    }

    fun clearItems() {
        adapterRecyclerView?.clear()
    }

    /**
     * Requests food for the store on the current page, and pager must exist here. On a leading
     * non-store page no request is made, but StoreItemsLoaded is still posted so subscribers see
     * the same completion event either way.
     */
    fun getItemsByStore() {
        val addPosition = if (adapterRecyclerView?.galleryViewHolder?.pagerAdapter != null) {
            adapterRecyclerView?.galleryViewHolder?.pagerAdapter?.additionalViewCount ?: 0
        } else {
            0
        }
        val position = pager?.currentItem!! - addPosition
        if (position >= 0) {
            networkHelper.getItemsByStore(lastStoresByLocation?.let { it.storeArrayList?.get(position) }, itemsByStoreCallback)
        } else {
            EventBus.getDefault().post(StoreItemsLoaded())
        }
    }

    /**
     * Starts loading from the last known location. With none, map listeners are set up at once and
     * the first location update makes the initial request instead.
     */
    fun initData() {
        locationManager.getLastKnowLocation { lng ->
            if (lng != null) {
                makeInitNetworkCall(lng)
            } else {
                mapHelper.setUpListenersForMap()
                locationManager.setLocationListener(object : LocationListener {
                    override fun onLocationChanged(location: Location) {
                        makeInitNetworkCall(LatLng(location.latitude, location.longitude))
                    }
                })

            }
        }

    }

    /**
     * Initial store request around a point. On success firstLaunch is cleared and the response is
     * processed with that point, using the callback's tag as the preferred store when it is a
     * Store. Map listeners are then set up and StoresLoaded is posted. On failure the map
     * listeners are still set up.
     */
    internal fun makeInitNetworkCall(location: LatLng) {
        networkHelper.initStores(location, object : RestFactory.CallbackResponse<StoresByLocationResponse>(context) {
            override fun result(data: StoresByLocationResponse) {
                firstLaunch = false
                processData(data, location, tag as? Store)
                mapHelper.setUpListenersForMap()
                EventBus.getDefault().post(StoresLoaded())

            }

            override fun showIfFailure() {
                mapHelper.setUpListenersForMap()
            }

            override fun showProgressDialogCallback() {
            }
        })
    }

    /**
     * Central handler for store responses, and a null result changes nothing. The given store is
     * selected, or else the first store, or none for an empty list.
     */
    fun processData(result: StoresByLocationResponse?, location: LatLng? = null, store: Store? = null) {

        if (result == null) {
            return
        }
        lastStoresByLocation = result
        mapHelper.setData(result.storeArrayList, location)
        val resultStore = store ?: if (result.storeArrayList.isNotEmpty()) result.storeArrayList[0] else null
        resultStore?.let {
            mapHelper.selectedItem(it, false)
        }
        // An empty list shows the no-zones info with the radius text only once a radius is known.
        // A non-empty list checks the selected store against the current location and shows the
        // nearby-limit info when that check sets isInitMoreThanKMLimit.
        if (result.storeArrayList.isEmpty() && distance != null) {
            VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.NoFlashFoodZones
            ItemSubInfoHolder.distance = prepareDistanceString()
        } else if (result.storeArrayList.isNotEmpty()) {
            LocationManager.inst().getCurrentLocation {
                networkHelper.checkLocationForInit(resultStore!!, it!!)
                if (VPStoreAdapter.isInitMoreThanKMLimit) {
                    VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.NoLocationNearby
                } else {
                    VPStoreAdapter.locationInfoItem = null
                }

            }
        }

        adapterRecyclerView?.setData(result.storeArrayList, resultStore)
        // A preferred store shows header progress and locks the panel. Without one, progress is
        // hidden and the panel unlocked, though an empty list locks it again just below.
        onMapIdle(store != null)
        if (result.storeArrayList.isEmpty()) {
            activeSlidingPanel(false)
        }

        // With leading info pages the panel is enabled only off page 0, or when no pager is
        // available. Without them it is always enabled.
        slidingUpPanel?.isEnabled =
                if ((adapterRecyclerView?.galleryViewHolder?.pagerAdapter?.additionalViewCount ?: 0) > 0) {
                    pager?.let {
                        it.currentItem != 0
                    } ?: true
                } else {
                    true
                }

    }


    /**
     * Event bus callback
     */
    fun subscribe() {
        // Registers onStoreSelected with EventBus; each subscribe call needs a matching
        // unSubscribe.
        EventBus.getDefault().register(this)
    }

    fun unSubscribe() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Map clicks are rebroadcast so that both the map and the pager react through onStoreSelected.
     */
    override fun selectStoreEvent(store: Store, fromMap: Boolean) {
        EventBus.getDefault().post(StoreSelectedEvent(store, fromMap))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoreSelected(event: StoreSelectedEvent) {
        // A selection from the map moves the pager to the store's index plus additionalViewCount.
        // The currentItem terms cancel, so store index 2 with one leading page gives page 3.
        // Changing currentItem can fire onPageSelected, whose not-from-map event only reaches the
        // map.
        if (event.isFromMap) {
            val index = lastStoresByLocation?.storeArrayList?.indexOf(event.store)
            index?.let {
                var vFFStoreAdapter = 0
                pager?.currentItem?.let { currentItem ->
                    vFFStoreAdapter = currentItem - (pager?.currentItem ?: 0) +
                            (it + (pager?.adapter as VPStoreAdapter).additionalViewCount)
                }
                pager?.currentItem = vFFStoreAdapter
            }
        } else {
            val store = event.store
            mapHelper.selectedItem(store, false)
        }
    }


    /**
     * Cancels the pending food request only when its call has been executed. With no call, nothing
     * happens.
     */
    fun cancelFoodRequestCall() {
        itemsByStoreCallback.call?.apply {
            if (isExecuted) {
                cancel()
            }
        }
    }

    /**
     * CALLBACKS FROM MAP HELPER
     */

    override fun onMapMoved(latLngBounds: LatLngBounds) {
        // Recomputes the radius during movement and pushes the formatted text to the radius
        // listener without loading stores.
        distance = Utils.getDistanceFromBounds(latLngBounds)
        radiusListener(prepareDistanceString())
    }

    /**
     * Does nothing until setRadiusUpdateListener replaces it, and receives strings from
     * prepareDistanceString.
     */
    private var radiusListener: (String) -> Unit = {}

    fun setRadiusUpdateListener(listener: (String) -> Unit) {
        radiusListener = listener
    }

    override fun onMapBounds(latLngBounds: LatLngBounds) {
        // Cancels any unfinished area request and clears the reference, so a response for old
        // bounds cannot overwrite the new one.
        storeByLocationCallback.call?.let {
            it.cancel()
            storeByLocationCallback.call = null
        }
        // Bounds are kept for performUpdate. The area request is sent only when a cached access
        // token is present; otherwise only the radius changes.
        this.latLngBounds = latLngBounds
        distance = Utils.getDistanceFromBounds(latLngBounds)
        if (AuthenticationProvider.getAuthenticationExecutor().getCachedAccessToken().isNotEmpty()) {
            networkHelper.getStoresInArea(distance as Float, latLngBounds, storeByLocationCallback)
        }

    }

    fun updateMapItems() {
        mapHelper.updateMapItems()
    }

    fun performUpdate(): Boolean {
        // Replays the last bounds by showing header progress, locking the panel and requesting
        // stores again. Without stored bounds nothing happens, and the result is true either way.
        latLngBounds?.run {
            onMapIdle(true)
            onMapBounds(this)
        }
        return true
    }

    /**
     * callback from the map needs to update sliding panel, and header progress
     */
    override fun onMapIdle(isActive: Boolean) {
        // While the map is busy the header progress shows and the panel and list are locked. When
        // the map is idle they are unlocked.
        showProgressInHeader(isActive)
        activeSlidingPanel(!isActive)
    }

    /**
     * Unlocks the panel and list and asks the listener to show the search button once the map
     * stops moving.
     */
    override fun onMapStopMovement() {
        activeSlidingPanel(true)
        loadStoresListener.onShowSearchButton()
    }

    private fun showProgressInHeader(isActive: Boolean) {
        progress?.visibility = if (isActive) View.VISIBLE else View.GONE
    }


    /**
     * Formats the radius for display. Null gives "N/A " plus the unit, and a raw radius under 1
     * gives "less 1" plus the unit. Larger values are scaled by UnitLocale.multiple() and
     * truncated, so 12.7 with a multiplier of 1 shows as 12.
     */
    private fun prepareDistanceString(): String {
        val radius = distance
        val rValue = if (radius == null) {
            "N/A "
        } else if (radius < 1f) {
            "less 1"
        } else {
            val rm = (radius * UnitLocale.multiple()).toInt()

            rm.formattedNumber(context)
        }
        return rValue + UnitLocale.metric()
    }

    /**
     * Locks the panel and list while the map reports progress, and broadcasts OnMapMoved.
     */
    override fun onMapProgress(isActive: Boolean) {
        activeSlidingPanel(!isActive)
        EventBus.getDefault().post(com.belvevex.android.v2.utils.bus.OnMapMoved())
    }

    /**
     * Toggles panel touch and list scrolling together. The list's layout manager must be an
     * FFGridLayoutManager.
     */
    private fun activeSlidingPanel(enable: Boolean) {
        slidingUpPanel?.setTouchEnabled(enable)
        recycler?.layoutManager?.let {
            (it as FFGridLayoutManager).setCanScroll(enable)
        }
    }

    fun moveToUserLocation() {
        mapHelper.moveToUserLocation()
    }

    /**
     * Receives search-button visibility requests; onMapStopMovement calls onShowSearchButton.
     */
    interface LoadStoresListener {
        fun onShowSearchButton()
        fun onHideSearchButton()
    }

    /*
    * Check settings at first and decide next actions for loading data
    * */

    fun checkCurrentSettings(listener: ResultListener<Boolean>) {
        // Each outcome tells the listener whether location can be used. Granted loads data: on the
        // first run initData starts the initial request, and later runs refresh through
        // checkForPerformUpdate. PermissionDenied and SettingsDenied each set their own info item,
        // clear the list and hide progress. CantGetLocation sets its info item and refreshes the
        // last bounds only when the panel is collapsed.
        LocationUtils.checkSettingsForSubView(context, LocationManager.inst(), object : LocationUtils.LocationAccessListener {
            override fun onLocationAccessChecked(state: LocationUtils.LocationAccessState?) {
                when (state) {
                    LocationUtils.LocationAccessState.Granted -> {
                        listener.onResult(true)
                        if (!checkForPerformUpdate())
                            initData()
                    }

                    LocationUtils.LocationAccessState.PermissionPermanentlyDenied -> throw NotImplementedError()

                    LocationUtils.LocationAccessState.PermissionDenied -> {
                        listener.onResult(false)
                        VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.LocationDenied
                        adapterRecyclerView?.setData(ArrayList(), null)
                        showProgressInHeader(false)
                    }

                    LocationUtils.LocationAccessState.CantGetLocation -> {
                        listener.onResult(false)
                        VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.LocationOffNotAvailable
                        checkForPerformUpdate()
                    }
                    LocationUtils.LocationAccessState.SettingsDenied -> {
                        listener.onResult(false)
                        VPStoreAdapter.locationInfoItem = ItemSubInfoHolder.Companion.LocationInfo.LocationOffTurnedOff
                        showProgressInHeader(false)
                        adapterRecyclerView?.setData(ArrayList(), null)
                    }
                    null -> {}
                }
            }

        })
    }

    /**
     * Returns false only while firstLaunch is still set, clearing it so the caller runs the
     * initial load. Later calls return true and refresh the last bounds only when the panel is
     * collapsed.
     */
    private fun checkForPerformUpdate(): Boolean {
        if (firstLaunch) {
            firstLaunch = false
            return false
        } else if (slidingUpPanel?.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            performUpdate()
        }
        return true
    }

}
