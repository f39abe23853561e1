/*
 * Shows stores on a map to a guest user, with a sliding-up panel that holds a pager of store cards
 * above a grid of the selected store's items. Store lists come from GuestStoresMapNetworkHelper,
 * either once a location is known or for the map's current bounds. processData keeps the response,
 * passes it to the map helper and the adapter, and selects a store. Selection, loading and
 * permission changes go through the activity-scoped GlobalViewModel: the fragment posts events,
 * collects two state flows while resumed, acts on each event type and then calls the matching drop
 * method. Expanding the panel loads the current store's items, which are cached per store id, and
 * the panel's slide offset drives the gallery, header and neighbouring-card animations.
 */
package com.belvevex.android.presentation.ui.guest

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.adapters.map.StoresAdapter
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder
import com.belvevex.android.v2.adapters.map.vp.ItemSubInfoHolder.Companion.LocationInfo
import com.belvevex.android.v2.adapters.map.vp.VPStoreAdapter
import com.belvevex.android.v2.fragments.clearLightStatusBar
import com.belvevex.android.v2.fragments.setLightStatusBar
import com.belvevex.android.v2.helpers.storesmap.GuestMapHelper
import com.belvevex.android.v2.helpers.storesmap.GuestStoresMapNetworkHelper
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.mvvm.BackFromStoreDetailsEvent
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.ItemFragmentViewCreatedEvent
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.LocationPermissionGrantedWithoutDataLoad
import com.belvevex.android.v2.mvvm.OnMapMovedEvent
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.mvvm.ShowStoreEvent
import com.belvevex.android.v2.mvvm.StoreEventHandler
import com.belvevex.android.v2.mvvm.StoreItemsLoadedEvent
import com.belvevex.android.v2.mvvm.StoreSelectedEvent
import com.belvevex.android.v2.mvvm.StoresLoadedEvent
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.FoodBaseData
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.FoodByStoreResponse
import com.belvevex.android.v2.rest.models.response.StoresByLocationResponse
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.ResultListener
import com.belvevex.android.v2.utils.UnitLocale
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.simplify.SimplePagerChangeListener
import com.belvevex.android.v2.views.BlockingSlideUpPanel
import com.belvevex.android.v2.views.BlockingSwipeViewPager
import com.belvevex.android.v2.views.ItemsListOffsetDecoration
import com.belvevex.android.v2.views.manager.FFGridLayoutManager
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements the click, back-press, item-click, pull-to-refresh and map callbacks itself, so
 * initViews, initRecyclerView and onStart register this fragment as the listener.
 */
@AndroidEntryPoint
class GuestStoresMapFragment :
    Hilt_GuestStoresMapFragment(),
    View.OnClickListener,
    BaseActivity.BackPressedListener,
    RVClickListener<FoodBaseData>,
    SwipeRefreshLayout.OnRefreshListener,
    GuestMapHelper.MapCallback {
    /**
     * Each assignment re-derives adapterRecyclerView and the pager, footer text and progress views
     * from the adapter's gallery and footer view holders. The recycler must already carry a
     * StoresAdapter when it is assigned, which is why initViews calls initRecyclerView first.
     */
    var recycler: RecyclerView? = null
        get() = field
        set(value) {
            field = value
            adapterRecyclerView = value?.adapter as StoresAdapter
            // Goes through the private pager setter, which also registers pageListener on the new
            // pager.
            pager = if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null) {
                adapterRecyclerView!!.galleryViewHolder.pager
            } else null
            progressFooterTextView = if (adapterRecyclerView != null && adapterRecyclerView!!.footerViewHolder != null) {
                adapterRecyclerView!!.footerViewHolder.footerText
            } else null
            progress = if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null) {
                adapterRecyclerView!!.galleryViewHolder.progress
            } else null
        }

    /**
     * Maps a store id to the item list last loaded for it. onCacheViewedStoreItems fills it and
     * setCachedStoreItemsIfExist reads it, so a store seen before shows its items as soon as its
     * page is selected.
     */
    @Inject
    lateinit var cachedStoresItemMap: MutableMap<String, ArrayList<FoodBaseData>>

    @Inject
    lateinit var featureStatusProvider: FeatureStatusProvider

    /**
     * Latest store response. Pager positions after the extra leading views index into its
     * storeArrayList.
     */
    private var lastStoresByLocation: StoresByLocationResponse? = null
    /**
     * Top system-window inset recorded by the app bar's insets listener. showTransitionView adds
     * it to the app bar height.
     */
    private var lastTopWindowInset = 0
    private var adapterRecyclerView: StoresAdapter? = null
    private var lastCheckedStore: Store? = null
    /**
     * While the backing field is null, each read looks up the gallery holder's progress view
     * again, so a holder created after recycler was assigned is still found.
     */
    private var progress: View? = null
        get() {
            if (field == null) {
                field = if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null) {
                    adapterRecyclerView!!.galleryViewHolder.progress
                } else null
            }
            return field
        }
    /**
     * Same lazy lookup as progress, but for the footer holder's text view.
     */
    private var progressFooterTextView: TextView? = null
        get() {
            if (field == null) {
                field = if (adapterRecyclerView != null && adapterRecyclerView!!.footerViewHolder != null) {
                    adapterRecyclerView!!.footerViewHolder.footerText
                } else null
            }
            return field
        }
    /**
     * Grid manager for the stores recycler. The scroll listener uses it to find the first visible
     * position.
     */
    private var managerList: FFGridLayoutManager? = null
    /**
     * Radius from Utils.getDistanceFromBounds for the last moved or settled bounds. It stays null
     * until the first map callback and feeds prepareDistanceString and getStoresInArea.
     */
    private var distance: Float? = null
    private var mapHelper: GuestMapHelper? = null
    private var latLngBounds: LatLngBounds? = null
    private var viewFragment: View? = null
    /**
     * Resolves the pager lazily from the gallery holder. It then removes and re-adds pageListener,
     * so the listener is attached exactly once however often this is called, even though the
     * setter adds it too.
     */
    private fun getPager(): BlockingSwipeViewPager? {
        if (pager == null) {
            pager = if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null) {
                adapterRecyclerView!!.galleryViewHolder.pager
            } else null
        }
        pager?.removeOnPageChangeListener(pageListener)
        pager?.addOnPageChangeListener(pageListener)
        return pager
    }

    /**
     * The setter adds pageListener to every non-null pager assigned. getPager's remove-then-add
     * pair keeps that from stacking duplicates.
     */
    private var pager: BlockingSwipeViewPager? = null
        private set(value) {
            field = value
            field?.addOnPageChangeListener(pageListener)
        }

    /**
     * The guestSlidingStore panel, assigned in initViews. Several methods look the same view up
     * again by id instead of using this field.
     */
    var slidingUpPanel: SlidingUpPanelLayout? = null
    /**
     * True while the item grid is scrolled to its top and the header is transparent. The scroll
     * listener flips it, so colours change only when that state actually changes.
     */
    private var isStoreItemVisible = true
    /**
     * Search-button visibility saved when the panel expands and restored when it collapses.
     */
    private var searchButtonLastVisibility = View.INVISIBLE

    /**
     * Pager positions begin with additionalViewCount extra views before the stores. For example,
     * with 2 extra views, position 3 is store index 1. On an extra view the panel is disabled, so
     * it cannot be expanded.
     */
    private val pageListener: SimplePagerChangeListener = object : SimplePagerChangeListener() {
        override fun onPageSelected(position: Int) {
            val storesByL = lastStoresByLocation
            if (storesByL != null) {
                val countShopperView =
                    if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null && adapterRecyclerView!!.galleryViewHolder.pagerAdapter != null
                    ) adapterRecyclerView!!.galleryViewHolder.pagerAdapter.additionalViewCount
                    else 0
                if (position < countShopperView) {
                    slidingUpPanel?.isEnabled = false
                } else {
                    // Subtracting the extra-view count turns the page into a store index. When the
                    // count is 0 the page is already the index.
                    val pos = if (countShopperView > 0) position - countShopperView else position
                    slidingUpPanel?.isEnabled = true
                    slidingUpPanel?.setTouchEnabled(true)
                    val store = storesByL.storeArrayList[pos]
                    // Shows any cached items for the store first, highlights it on the map, then
                    // posts a non-map selection. observeStoreSelectedEvent turns that into a
                    // header update and a re-post.
                    setCachedStoreItemsIfExist(store.id)
                    mapHelper?.selectedItem(store, false)
                    eventViewModel.storeSelectedEvent(store, false)
                }
            }
        }

        // Panel drags are accepted only while the pager is idle, so a horizontal swipe between
        // cards does not also move the panel.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            slidingUpPanel?.setTouchEnabled(state == ViewPager.SCROLL_STATE_IDLE)
        }
    }

    private val networkHelper = GuestStoresMapNetworkHelper()
    /**
     * A single shared callback for item requests, so cancelFoodRequestCall can reach its in-flight
     * call. On a result it caches the items, posts storeItemsLoadedEvent, which stops the refresh
     * spinner through observeStoreItemsLoadedEvent, and then shows the items.
     */
    private val itemsByStoreCallback =
        object : RestFactory.CallbackResponse<FoodByStoreResponse>(context) {
            override fun showProgressDialogCallback() {}
            public override fun result(data: FoodByStoreResponse) {
                onCacheViewedStoreItems(data)
                eventViewModel.storeItemsLoadedEvent()
                if (adapterRecyclerView != null) {
                    adapterRecyclerView!!.setData(data.foodArray, isEbtFeature)
                }
            }
        }

    /**
     * Shared location singleton, used for the last known location and live updates in initData.
     */
    private val locationManager = LocationManager.inst()
    /**
     * True until the first initial store load succeeds or checkForPerformUpdate consumes it. It
     * decides whether a granted-location check does a full initData or only a bounds refresh.
     */
    private var firstLaunch = true
    /**
     * Reused for every area search. onMapBounds cancels this callback's previous call before it
     * starts a new one. A null response is ignored, a non-empty error is shown as a toast, and
     * anything else posts storeLoadedEvent and goes through processData.
     */
    private val storeByLocationCallback: RestFactory.CallbackResponse<StoresByLocationResponse> =
        object : RestFactory.CallbackResponse<StoresByLocationResponse>(context) {

            override fun showProgressDialogCallback() {}
            public override fun result(data: StoresByLocationResponse?) {
                if (data == null) {
                    return
                }
                if (data.error == null || data.error.isEmpty()) {
                    eventViewModel.storeLoadedEvent()
                    processData(data)
                } else {
                    Toast.makeText(requireContext(), data.error, Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * Starts as a no-op. initViews replaces it with a writer of the search button text, and
     * onMapMoved calls it with the formatted radius.
     */
    private var radiusListener: (String) -> Unit = {}

    /**
     * Scoped to the activity, so every fragment that uses it posts to and collects from the same
     * event state.
     */
    internal val eventViewModel: GlobalViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per creation. transitionForViews uses it to pick the neighbouring-card
        // animation.
        isTablet = resources.getBoolean(R.bool.isTablet)
    }

    /**
     * Limits the extra location-access check in onStart to the first time the settings check
     * reports false.
     */
    var isFirstLaunch = true

    /**
     * Does nothing when there is no entry or the entry is empty. Any exception during lookup or
     * binding is swallowed.
     */
    private fun setCachedStoreItemsIfExist(storeId: String) {
        try {
            val foodBaseData = cachedStoresItemMap[storeId]
            if (foodBaseData != null && foodBaseData.isNotEmpty()) {
                if (adapterRecyclerView != null) {
                    adapterRecyclerView!!.setData(foodBaseData, isEbtFeature)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Keys the cache by the first item's storeId. An empty foodArray throws on index 0 and the
     * catch absorbs it, so empty results are never cached, and a null storeId is skipped.
     */
    private fun onCacheViewedStoreItems(data: FoodByStoreResponse) {
        try {
            val storeId = data.foodArray[0].storeId
            if (storeId != null) {
                cachedStoresItemMap[storeId] = data.foodArray
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Pull-to-refresh reloads the items of the store on the current page.
     */
    override fun onRefresh() {
        getItemsByStore()
    }

    /**
     * Maps the current page back to a store index. For example, with currentItem 3 and 1 extra
     * view, the index is 2. A negative index means the page is an extra view: no request is made,
     * but storeItemsLoadedEvent is still posted so the refresh spinner stops. A pager must exist
     * here.
     */
    private fun getItemsByStore() {
        val countShopperView =
            if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null &&
                adapterRecyclerView!!.galleryViewHolder.pagerAdapter != null
            ) adapterRecyclerView!!.galleryViewHolder.pagerAdapter.additionalViewCount
            else 0
        val realPosition = getPager()?.currentItem!!.minus(countShopperView)

        if (realPosition >= 0) {
            networkHelper.getItemsByStore(
                lastStoresByLocation?.storeArrayList?.get(realPosition),
                itemsByStoreCallback,
            )
        } else {
            eventViewModel.storeItemsLoadedEvent()
        }
    }

    /**
     * Two collectors run only while the view is RESUMED and restart on each resume. Each handler
     * below acts only on its own event type and then calls the matching drop method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.storeMapEventStateFlow.collect { updateUiByEvent(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.locationManagerStateFlow.collect { updateUiByEventPermission(it) }
            }
        }
    }

    /**
     * Each observer checks for its own event type, so only the matching permission event acts on
     * this state.
     */
    internal fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
        observeLocationPermissionGrantedWithoutDataLoad(eventStateData.locationPermissionGrantWithoutDataLoad)
    }

    /**
     * Acts only while the panel is collapsed and permission is held. performUpdate always returns
     * true, so initData always follows the bounds refresh in that branch. The event is dropped
     * whether or not it acted.
     */
    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            val slidingUpPanel = requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore
            )
            if (slidingUpPanel?.panelState == PanelState.COLLAPSED &&
                LocationUtils.isLocationPermissionGranted(context)
            ) {
                setUserLocationSettings()
                if (performUpdate()) {
                    initData()
                }
                enableLocationAndSetLocationAttributes()
            }
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Hides the jump-to-my-location button after a denial.
     */
    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            val imageView = requireView().findViewById<ImageView>(R.id.guestUserLocation)
            imageView?.visibility = View.GONE

            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Same as the granted case but with no bounds refresh and no initData, only the location
     * button, map location layer and location attributes.
     */
    private fun observeLocationPermissionGrantedWithoutDataLoad(eventType: EventType) {
        if (eventType is LocationPermissionGrantedWithoutDataLoad) {
            val slidingUpPanel = requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore
            )
            if (slidingUpPanel?.panelState == PanelState.COLLAPSED &&
                LocationUtils.isLocationPermissionGranted(context)
            ) {
                setUserLocationSettings()
                enableLocationAndSetLocationAttributes()
            }
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Calls every observer in a fixed order on each emission. Observers whose event is not set do
     * nothing.
     */
    internal fun updateUiByEvent(eventStateData: StoreEventHandler) {
        observeMapEvent(eventStateData.onMapMovedEvent)
        observeShowStateEvent(eventStateData.showStoreEvent)
        observeStoreItemsLoadedEvent(eventStateData.storeItemsLoadedEvent)
        observeStoreSelectedEvent(eventStateData.storeSelectedEvent)
        observeStoresLoadedEvent(eventStateData.storesLoadedEvent)
        observeItemFragmentViewCreatedEvent(eventStateData.itemFragmentViewCreatedEvent)
        observeBackFromStoreDetailsEvent(eventStateData.backFromStoreDetailsEvent)
    }

    /**
     * After stores load the search button is hidden and map moves start counting again, so the
     * next OnMapMovedEvent shows it.
     */
    private fun observeStoresLoadedEvent(event: EventType) {
        if (event is StoresLoadedEvent) {
            hideSearchButton()
            shouldHandleMapMovement = true
            eventViewModel.dropStoreLoadedEventToDefault()
        }
    }

    /**
     * Only acts for the page tagged "1" while the panel is already expanded. That page's view is
     * hidden until, 50 ms later, processForPanel(1f) applies the fully expanded sizes and it is
     * shown again. Pages are found by their position as a string tag.
     */
    private fun observeItemFragmentViewCreatedEvent(eventType: EventType) {
        if (eventType is ItemFragmentViewCreatedEvent) {
            if ("1" == eventType.position) {
                val slidingUpPanel = requireView().findViewById<BlockingSlideUpPanel>(
                    R.id.guestSlidingStore
                )

                if (slidingUpPanel?.panelState == PanelState.EXPANDED) {
                    val guestStoreView = requireView()
                        .findViewById<RecyclerView>(R.id.guestRecyclerViewStores)
                        .findViewById<BlockingSwipeViewPager>(R.id.pager)
                        .findViewWithTag<View>(eventType.position.toString())

                    guestStoreView.visibility = View.INVISIBLE

                    runPostDelay({
                        processForPanel(1f)
                        guestStoreView.visibility = View.VISIBLE
                    }, 50)
                }
            }

            eventViewModel.dropItemFragmentViewCreatedEventToDefault()
        }
    }
    /**
     * Writes the store name and a closing-time subtitle into the header. The subtitle includes the
     * distance only when permission is granted and location services are on. It also sets the
     * cart's country. A non-map selection highlights the store and re-posts itself as fromMap
     * true, so the next emission runs the pager branch.
     */
    private fun observeStoreSelectedEvent(event: EventType) {
        var index = 0

        if (event is StoreSelectedEvent) {
            lastCheckedStore = event.store
            requireView().findViewById<TextView>(
                R.id.guestTitleTextView
            ).text = event.store.name

            val subTitleTextView =
                requireView().findViewById<TextView>(
                    R.id.guestSubTitleTextView,
                )
            subTitleTextView.text =
                if (LocationUtils.isLocationPermissionGranted(context) && LocationManager.inst().isLocationServicesEnabled == true) {
                    event.store.getCloseTimeOfStore(
                        context,
                        LocationManager.inst().calculateDistance(event.store.latLng!!).toString(),
                    )
                } else {
                    event.store.getCloseTimeOfStore(
                        context,
                    )
                }

            CartManager.getCartInstance().storeCountry = event.store.country

            // The pager branch refreshes the pager adapter and jumps to the store's page, then
            // drops the event. The other branch does not drop it, because the re-post replaces it.
            if (event.fromMap) {
                val vpStoreAdapter = getPager()?.adapter as VPStoreAdapter
                vpStoreAdapter.notifyStores()

                // extraIndex is currentItem minus currentItem, which is always 0, so the target
                // page is the store index plus additionalViewCount. For example, store 2 with 1
                // extra view gives page 3. A store missing from the list has index -1 and lands on
                // page additionalViewCount - 1.
                lastStoresByLocation?.storeArrayList?.indexOf(event.store)?.let {
                    getPager()?.let { pager ->
                        val extraIndex = pager.currentItem - (
                                getPager()?.currentItem ?: 0
                                )

                        val additionalViewCount = (getPager()?.adapter as VPStoreAdapter).additionalViewCount

                        index = extraIndex + (it + additionalViewCount)
                    }

                    getPager()?.currentItem = index
                }

                eventViewModel.dropStoreSelectedEventToDefault()
            } else {
                mapHelper?.selectedItem(event.store, false)
                eventViewModel.storeSelectedEvent(event.store, true)
            }
        }
    }

    /**
     * Stops the pull-to-refresh spinner once items have loaded or the load was skipped.
     */
    private fun observeStoreItemsLoadedEvent(event: EventType) {
        if (event is StoreItemsLoadedEvent) {
            requireView().findViewById<SwipeRefreshLayout>(
                R.id.guestItemsSwipeRefreshLayout
            )?.isRefreshing = false
            eventViewModel.dropStoreItemsLoadedEventToDefault()
        }
    }

    /**
     * Only stores with items react. A collapsed panel records the store in FFMParticle and
     * expands. An expanded panel shows the details container and adds StoreDetailsFragment. The
     * event is dropped in every case, including stores without items.
     */
    private fun observeShowStateEvent(event: EventType) {
        if (event is ShowStoreEvent) {
            if (event.store.isStoreHasItems) {
                if (requireView().findViewById<BlockingSlideUpPanel>(
                        R.id.guestSlidingStore
                    ).panelState == PanelState.COLLAPSED
                ) {
                    FFMParticle.getInstance().store = event.store
                    expandStore()
                } else {
                    requireView().findViewById<FrameLayout>(
                        R.id.storeDetailsContainer
                    ).visibility = View.VISIBLE

                    // The container is in this fragment's view; its own child manager keeps the back stack
                    // (the navigation host's manager rejects transactions that bypass navigate()).
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.storeDetailsContainer,
                            StoreDetailsFragment.newInstance(event.store.id, null, true),
                        ).addToBackStack(null)
                        .commit()
                }
            }
            // Dropped after both branches and also when the store has no items, so a store without
            // items is not retried.
            eventViewModel.dropShowStoreEventToDefault()
        }
    }

    /**
     * A map move is handled and dropped only while shouldHandleMapMovement is true. Otherwise it
     * stays set, and the flag is cleared after a tap on the user-location button.
     */
    private fun observeMapEvent(event: EventType) {
        if (event is OnMapMovedEvent && shouldHandleMapMovement) {
            showSearchButton()
            eventViewModel.dropToDefaultMapEvent()
        }
    }

    /**
     * Hides the store details container when returning from store details.
     */
    private fun observeBackFromStoreDetailsEvent(event: EventType) {
        if (event is BackFromStoreDetailsEvent) {
            requireView().findViewById<FrameLayout>(R.id.storeDetailsContainer).visibility =
                View.GONE
            eventViewModel.dropBackFromStoreDetailEventToDefault()
        }
    }

    private fun showSearchButton() {
        requireView().findViewById<Button>(R.id.guestSearchStoresButton).visibility =
            View.VISIBLE
    }

    private fun hideSearchButton() {
        requireView().findViewById<Button>(R.id.guestSearchStoresButton).visibility =
            View.INVISIBLE
    }

    /**
     * The inflated view is kept in viewFragment across view destruction. Inflation and initViews
     * run only on the first call, and later calls return the same view with the same listeners.
     * onViewCreate and the back-press override run on every call. Back finishes the activity when
     * the panel is collapsed and collapses it otherwise.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        if (viewFragment == null) {
            viewFragment = inflater.inflate(
                layoutRes,
                container,
                false,
            )
            initViews(viewFragment!!)
        }
        onViewCreate()
        overrideOnBackPress {
            if (requireView().findViewById<BlockingSlideUpPanel>(
                    R.id.guestSlidingStore,
                ).panelState == PanelState.COLLAPSED
            ) {
                requireActivity().finish()
            } else {
                collapseTheStoreWithCartChecking()
            }
        }
        return viewFragment
    }

    override fun setStatusBarColor(color: Int) {
        getBaseActivity().window.statusBarColor = color
    }

    /**
     * Detaches the kept view from its old parent so onCreateView can return it for a new
     * container.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (viewFragment?.parent as? ViewGroup)?.removeView(viewFragment)
    }

    /**
     * Creates the map helper with this fragment as its MapCallback, then wires insets, listeners,
     * the recycler and the location button. It runs once per kept view.
     */
    override fun initViews(view: View) {
        mapHelper = GuestMapHelper(
            parentFragmentManager,
            requireContext(),
            this,
        )

        // These three listeners return the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.storeDetailsContainer),
        ) { _, insets ->
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.guestSlidingCart),
        ) { _, insets ->
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.guestCoordinatorMainLayout),
        ) { _, insets ->
            insets
        }

        // Moves the app bar below the status bar by the top inset and records it for
        // showTransitionView. Returning CONSUMED stops the app bar's children from receiving these
        // insets.
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.guestAppBar),
        ) { v, insets ->
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            lastTopWindowInset = insets.systemWindowInsetTop
            params.topMargin = lastTopWindowInset
            insets.displayCutout
            WindowInsetsCompat.CONSUMED
        }

        view.findViewById<LinearLayout>(R.id.guestBackToLogin)
            .setOnClickListener(this)

        view.findViewById<SwipeRefreshLayout>(R.id.guestItemsSwipeRefreshLayout)
            .setOnRefreshListener(this)
        // Panel dragging starts off. The settings check in onStart enables it after the next frame
        // when location is usable.
        view.findViewById<BlockingSlideUpPanel>(R.id.guestSlidingStore)
            .setTouchEnabled(false)
        view.findViewById<BlockingSlideUpPanel>(R.id.guestSlidingStore)
            .addPanelSlideListener(object : PanelSlideListener {
                // Each slide step scrolls the item grid back to its first position before resizing
                // views for the new offset.
                override fun onPanelSlide(panel: View, slideOffset: Float) {
                    val guestStoresRecycler =
                        requireView().findViewById<RecyclerView>(R.id.guestRecyclerViewStores)
                    guestStoresRecycler?.scrollToPosition(0)
                    processForPanel(slideOffset)
                }

                override fun onPanelStateChanged(
                    panel: View,
                    previousState: PanelState,
                    newState: PanelState,
                ) {
                    // Cards can only be swiped while the panel is collapsed. The current card view
                    // is found by its position tag.
                    val guestRV =
                        requireView().findViewById<RecyclerView>(R.id.guestRecyclerViewStores)
                    val pager = guestRV
                        ?.findViewById<BlockingSwipeViewPager>(R.id.pager)
                    pager?.setPagingEnabled(newState == PanelState.COLLAPSED)
                    val pos = pager?.currentItem
                    val currentView = pager?.findViewWithTag<View>(pos.toString())

                    val collapsed = PanelState.COLLAPSED
                    // On collapse this removes the header click, shows cached items for the last
                    // store, disables refresh and re-enables panel touch. It then cancels any item
                    // request, clears the items, hides the card arrow, restores the saved
                    // search-button visibility, shows animator child 0 and re-enables the map
                    // location.
                    if (newState == collapsed) {
                        view.findViewById<LinearLayout>(R.id.guestAppBar).setOnClickListener(null)

                        lastCheckedStore?.let {
                            setCachedStoreItemsIfExist(it.id)
                        }

                        requireView().findViewById<SwipeRefreshLayout>(
                            R.id.guestItemsSwipeRefreshLayout,
                        )?.isEnabled = false
                        requireView().findViewById<BlockingSlideUpPanel>(
                            R.id.guestSlidingStore,
                        )?.setTouchEnabled(true)
                        cancelFoodRequestCall()
                        clearItems()
                        currentView?.findViewById<View>(
                            R.id.arrowRightImageView,
                        )?.visibility = View.INVISIBLE
                        requireView().findViewById<Button>(
                            R.id.guestSearchStoresButton,
                        )?.visibility = searchButtonLastVisibility
                        if (requireView().findViewById<CoordinatorLayout>(
                                R.id.guestCoordinatorMainLayout,
                            ) != null
                        ) {
                            switchView(0)
                        }
                        mapHelper?.enableLocation()
                    } else if (newState == PanelState.EXPANDED) {
                        view.findViewById<LinearLayout>(R.id.guestAppBar)
                            .setOnClickListener {
                                collapseTheStoreWithCartChecking()
                            }
                        requireView().findViewById<SwipeRefreshLayout>(
                            R.id.guestItemsSwipeRefreshLayout,
                        )?.isEnabled = true

                        getItemsByStore()
                        currentView?.findViewById<View>(R.id.arrowRightImageView)
                            ?.visibility = View.VISIBLE

                        searchButtonLastVisibility =
                            requireView().findViewById<Button>(
                                R.id.guestSearchStoresButton,
                            ).visibility
                        hideSearchButton()

                        if (requireView().findViewById<CoordinatorLayout>(
                                R.id.guestCoordinatorMainLayout,
                            ) != null
                        ) {
                            switchView(1)
                        }
                    }
                }
            })

        view.findViewById<RecyclerView>(R.id.guestRecyclerViewStores)?.addOnScrollListener(

            object : RecyclerView.OnScrollListener() {
                // Leaving the top row (first visible position not 0, or unknown) switches the
                // header to purple with a white arrow and shows the title. Returning to position 0
                // makes it transparent with a black arrow and hides the title. isStoreItemVisible
                // keeps each switch from repeating on every scroll step.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val position = managerList?.findFirstVisibleItemPosition()

                    if ((
                            position == null ||
                                position != 0
                            ) &&
                        isStoreItemVisible
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.guestAppBar)
                            .setBackgroundColor(
                                ContextCompat.getColor(
                                    getBaseActivity(),
                                    R.color.purple_main_color,
                                ),
                            )
                        setStatusBarColor(ContextCompat.getColor(getBaseActivity(), R.color.purple_main_color))
                        this@GuestStoresMapFragment.clearLightStatusBar()
                        requireView().findViewById<TextView>(R.id.guestTitleTextView)
                            .visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.guestSubTitleTextView)
                            .visibility = View.VISIBLE

                        ImageViewCompat.setImageTintList(
                            requireView().findViewById<ImageView>(R.id.guestArrowDownImageView),
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    getBaseActivity(),
                                    R.color.white,
                                ),
                            ),
                        )
                        isStoreItemVisible = false
                    } else if (position != null &&
                        position == 0 &&
                        !isStoreItemVisible
                    ) {
                        requireView().findViewById<LinearLayout>(R.id.guestAppBar)
                            .setBackgroundColor(
                                ContextCompat.getColor(getBaseActivity(), R.color.transparent),
                            )
                        setStatusBarColor(ContextCompat.getColor(getBaseActivity(), R.color.transparent))
                        this@GuestStoresMapFragment.setLightStatusBar()
                        requireView().findViewById<TextView>(R.id.guestTitleTextView)
                            .visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.guestSubTitleTextView)
                            .visibility = View.INVISIBLE

                        requireView().findViewById<ImageView>(R.id.guestArrowDownImageView)
                            .apply {
                                ImageViewCompat.setImageTintList(
                                    this,
                                    ColorStateList.valueOf(
                                        ContextCompat.getColor(
                                            getBaseActivity(),
                                            R.color.black,
                                        ),
                                    ),
                                )
                            }
                        isStoreItemVisible = true
                    }
                }
            },
        )

        // Only guestPanel acts as the drag handle for the panel.
        view.findViewById<BlockingSlideUpPanel>(
            R.id.guestSlidingStore,
        ).setDragView(
            view.findViewById<RelativeLayout>(
                R.id.guestPanel,
            ),
        )

        // Must run before recycler is assigned, because the recycler setter reads a StoresAdapter
        // from the view.
        initRecyclerView(view)
        recycler = view.findViewById(R.id.guestRecyclerViewStores)

        slidingUpPanel = view.findViewById(R.id.guestSlidingStore)

        // Fills the search button text with the formatted radius from prepareDistanceString,
        // through the string resource's placeholder.
        setRadiusUpdateListener { distanceText ->

            val guestBtnSearch =
                view.findViewById<Button>(R.id.guestSearchStoresButton)

            guestBtnSearch.text = getString(
                R.string.button_text_search_in_curr_area,
                distanceText,
            )
        }

        view.findViewById<RelativeLayout>(R.id.guestPanel).setOnClickListener(this)
        view.findViewById<Space>(R.id.guestMenu).setOnClickListener(this)
        view.findViewById<ImageView>(R.id.guestArrowDownImageView).setOnClickListener(this)

        // The user-location button is shown and clickable only with permission and location
        // services on. The permission observers can show it later.
        if (LocationUtils.isLocationPermissionGranted(context) &&
            LocationManager.inst().isLocationServicesEnabled == true
        ) {
            view.findViewById<ImageView>(R.id.guestUserLocation).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.guestUserLocation).setOnClickListener(this)
        } else {
            view.findViewById<ImageView>(R.id.guestUserLocation).visibility = View.GONE
        }

        // Hides the button and asks the map helper to refresh the stores shown.
        view.findViewById<Button>(R.id.guestSearchStoresButton)
            .setOnClickListener {
                hideSearchButton()
                updateMapItems()
            }
    }

    fun clearItems() {
        adapterRecyclerView?.clear()
    }

    override fun getLayoutRes(): Int =
        R.layout.fragment_guest_stores_map_v3

    /**
     * True when the last checked store has ebtEnabled or ebtCashEnabled set to true, and false
     * with no store. It is read on each setData, so it follows the current selection.
     */
    private val isEbtFeature: Boolean
        get() = (lastCheckedStore != null && lastCheckedStore!!.ebtEnabled == true) ||
            (lastCheckedStore != null && lastCheckedStore!!.ebtCashEnabled == true)

    private fun setRadiusUpdateListener(listener: (String) -> Unit) {
        radiusListener = listener
    }

    /**
     * Cancels the shared item callback's call only when there is one and it has been executed.
     */
    private fun cancelFoodRequestCall() {
        if (itemsByStoreCallback.call != null &&
            itemsByStoreCallback.call.isExecuted
        ) {
            itemsByStoreCallback.call.cancel()
        }
    }

    private fun updateMapItems() {
        mapHelper?.updateMapItems()
    }


    /**
     * Child 1 is always shown. Child 0 is shown only with permission granted and location services
     * on. In every other case the animator is hidden, so switchView(0) without location hides it
     * and leaves the displayed child unchanged.
     */
    private fun switchView(childNumber: Int) {
        if (childNumber != 1 && !(
                childNumber == 0 && LocationUtils.isLocationPermissionGranted(context) &&
                    LocationManager.inst().isLocationServicesEnabled == true
                )
        ) {
            requireView().findViewById<ViewAnimator>(
                R.id.guestSlideUpViewAnimator,
            ).visibility = View.GONE
            return
        } else {
            requireView().findViewById<ViewAnimator>(
                R.id.guestSlideUpViewAnimator,
            ).visibility = View.VISIBLE
        }
        requireView().findViewById<ViewAnimator>(
            R.id.guestSlideUpViewAnimator,
        ).displayedChild = childNumber
    }

    /**
     * Acts only while the panel is expanded. A press that starts inside the stores recycler's
     * visible rectangle, compared with the raw event coordinates, disables panel dragging so the
     * grid scrolls instead. Lifting or cancelling re-enables it.
     */
    fun dispatchTouchEvent(event: MotionEvent) {
        if (requireView().findViewById<BlockingSlideUpPanel>(R.id.guestSlidingStore)
                ?.panelState == PanelState.EXPANDED
        ) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val outRect = Rect()
                    val guestStoresRecycler =
                        requireView().findViewById<RecyclerView>(R.id.guestRecyclerViewStores)
                    guestStoresRecycler?.getGlobalVisibleRect(outRect)
                    if (outRect.contains(
                            event.rawX.toInt(),
                            event.rawY.toInt(),
                        )
                    ) {
                        requireView().findViewById<BlockingSlideUpPanel>(
                            R.id.guestSlidingStore,
                        ).setTouchEnabled(false)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                    requireView().findViewById<BlockingSlideUpPanel>(
                        R.id.guestSlidingStore,
                    ).setTouchEnabled(true)
            }
        }
    }

    private var isTablet = false
    /**
     * The stores recycler is disabled at offsets of 0.1 or less. For example, 0.05 disables it and
     * 0.5 enables it.
     */
    private fun processForPanel(slideOffset: Float) {
        transitionForViews(slideOffset)
        requireView().findViewById<RecyclerView>(
            R.id.guestRecyclerViewStores,
        )?.isEnabled = !(slideOffset <= 0.1f)
    }

    /**
     * Lifts guestMainView by guestPanel's width times the offset, so a width of 400 at offset 0.5
     * gives -200. It then shrinks the current card's gallery and the pager together and slides
     * neighbouring cards away. Any missing view throws, is printed, and skips the remaining steps.
     */
    private fun transitionForViews(slideOffset: Float) {
        requireView().findViewById<RelativeLayout>(R.id.guestMainView)
            ?: return
        requireView().findViewById<RelativeLayout>(R.id.guestMainView).translationY =
            requireView().findViewById<RelativeLayout>(R.id.guestPanel).width * slideOffset * (-1)

        try {
            val pager = requireView()
                .findViewById<RecyclerView>(R.id.guestRecyclerViewStores)
                .findViewById<BlockingSwipeViewPager>(R.id.pager)

            val position = pager.currentItem
            val currentView = pager.findViewWithTag<View>(position.toString())

            val layoutParams = currentView!!.findViewById<FrameLayout>(
                R.id.galleryLinearLayout,
            ).layoutParams
            // With image_set at 300 and offset 0.25, the gallery becomes 225 high. heightOffset is
            // then 75, and the pager shrinks to item_store_height minus 75.
            layoutParams.height = ((1 - slideOffset) * resources.getDimensionPixelSize(R.dimen.image_set)).toInt()

            val heightOffset = resources.getDimensionPixelSize(R.dimen.image_set) -
                layoutParams.height

            val layoutParamsRv = pager.layoutParams

            layoutParamsRv.height = resources.getDimensionPixelSize(
                R.dimen.item_store_height,
            ) - heightOffset

            pager.layoutParams = layoutParamsRv

            val galleryLinLay = currentView.findViewById<FrameLayout>(
                R.id.galleryLinearLayout,
            )
            galleryLinLay.layoutParams = layoutParams

            // At full expansion the height reaches 0 and the gallery is removed from layout.
            if (layoutParams.height == 0) {
                currentView.findViewById<FrameLayout>(
                    R.id.galleryLinearLayout,
                ).visibility = View.GONE
            } else {
                currentView.findViewById<FrameLayout>(
                    R.id.galleryLinearLayout,
                ).visibility = View.VISIBLE
            }

            showTransitionView(slideOffset)

            // Neighbouring cards are found by the tags position - 1 and position + 1 and slide out
            // sideways and down in proportion to the offset.
            val firstSiblingView = pager.findViewWithTag<View>((position - 1).toString())
            val secondSiblingView = pager.findViewWithTag<View>((position + 1).toString())

            // Phones, or tablets with both neighbours, use the plain slide. A tablet with only a
            // previous card or only a next card also shifts the current card by dp12 at offset 0,
            // easing to 0 at offset 1. A tablet with no neighbours reaches the final block with
            // both views null, which moves nothing.
            if (!isTablet || firstSiblingView != null || secondSiblingView != null) {
                if (!isTablet || firstSiblingView != null) {
                    if (secondSiblingView == null && isTablet) {
                        currentView.translationX = resources.getDimension(R.dimen.dp12) * (1 - slideOffset)
                        // Subtracting a negative adds it, so the previous card goes from +dp12 at
                        // offset 0 to minus its width at offset 1.
                        firstSiblingView?.translationX = -firstSiblingView.width * slideOffset - -resources.getDimension(R.dimen.dp12) * 1 * (1 - slideOffset)
                        firstSiblingView?.translationY = (firstSiblingView.height * slideOffset)
                        return
                    }

                    firstSiblingView?.translationX = -firstSiblingView.width * slideOffset
                    firstSiblingView?.translationY = (firstSiblingView.height * slideOffset)
                    secondSiblingView?.translationX = (secondSiblingView.width * slideOffset)
                    secondSiblingView?.translationY = (secondSiblingView.height * slideOffset)
                    return
                }

                // Only a next card exists on a tablet: the current card starts dp12 left, and the
                // next card starts dp12 left and moves right by its width.
                currentView.translationX = -resources.getDimension(R.dimen.dp12) * (1 - slideOffset)
                secondSiblingView?.translationX = secondSiblingView.width * slideOffset + -resources.getDimension(R.dimen.dp12) * 1 * (1 - slideOffset)
                secondSiblingView?.translationY = (secondSiblingView.height * slideOffset)
                return
            }

            firstSiblingView?.translationX = -firstSiblingView.width * slideOffset
            firstSiblingView?.translationY = (firstSiblingView.height * slideOffset)
            secondSiblingView?.translationX = (secondSiblingView.width * slideOffset)
            secondSiblingView?.translationY = (secondSiblingView.height * slideOffset)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The top spacer grows from 0 to the app bar height plus the top inset, and the arrow rotates
     * from 0 to 90 degrees. For example, 56 plus 24 at offset 0.5 gives 40 and 45 degrees.
     */
    private fun showTransitionView(slideOffset: Float) {
        val stateHeight = requireView().findViewById<LinearLayout>(R.id.guestAppBar).height +
            lastTopWindowInset
        val layoutParams = (
            requireView().findViewById<View>(R.id.guestTopPanel)
                .layoutParams
        ) as RelativeLayout.LayoutParams
        layoutParams.height = (stateHeight * slideOffset).toInt()
        requireView().findViewById<View>(
            R.id.guestTopPanel,
        ).layoutParams = layoutParams
        requireView().findViewById<ImageView>(R.id.arrowSubIfoHolder)?.rotation = slideOffset * 90
    }

    /**
     * When false, OnMapMovedEvent is ignored. StoresLoadedEvent and failed location checks set it,
     * and the user-location tap clears it.
     */
    private var shouldHandleMapMovement = false

    /**
     * Positions 0 and itemCount - 1 get span size 2 and every other position gets 1. The adapter
     * starts with empty lists and the EBT flag as it is at that moment, which is false before any
     * store is selected.
     */
    private fun initRecyclerView(view: View) {
        managerList = FFGridLayoutManager(context)
        managerList!!.setSpanSizeLookup(
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position != 0 && position != (
                        requireView().findViewById<RecyclerView>(
                            R.id.guestRecyclerViewStores,
                        )?.adapter?.itemCount ?: 0
                        ) - 1
                    ) {
                        1
                    } else {
                        2
                    }
                }
            },
        )
        view.findViewById<RecyclerView>(R.id.guestRecyclerViewStores).layoutManager =
            managerList
        view.findViewById<RecyclerView>(
            R.id.guestRecyclerViewStores,
        ).adapter = StoresAdapter(
            ArrayList(),
            ArrayList(),
            this,
            childFragmentManager,
            LayoutInflater.from(getContext()),
            view.findViewById<RecyclerView>(
                R.id.guestRecyclerViewStores,
            ),
            isEbtFeature,
        )
        view.findViewById<RecyclerView>(R.id.guestRecyclerViewStores)
            .addItemDecoration(ItemsListOffsetDecoration(getBaseActivity(), R.dimen.dp12))
    }


    /**
     * Uses the last known location when there is one. Otherwise it sets up the map listeners and
     * makes the initial call from the location listener once a fix arrives.
     */
    private fun initData() {
        locationManager
            .getLastKnownLocation { lng: LatLng? ->
                if (lng != null) {
                    makeInitNetworkCall(lng)
                } else {
                    mapHelper?.setUpListenersForMap()
                    locationManager.setLocationListener { location ->
                        makeInitNetworkCall(
                            LatLng(
                                location.latitude,
                                location.longitude,
                            ),
                        )
                    }
                }
            }
    }

    /**
     * On success this clears firstLaunch, processes the stores for that location, sets up map
     * listeners and posts storeLoadedEvent. On failure it still sets up the map listeners, so the
     * map stays usable.
     */
    private fun makeInitNetworkCall(location: LatLng) {
        networkHelper.initStores(location, object : RestFactory.CallbackResponse<StoresByLocationResponse>(context) {
            public override fun result(data: StoresByLocationResponse) {
                firstLaunch = false
                processData(
                    data,
                    location,
                    tag as? Store,
                )
                mapHelper?.setUpListenersForMap()
                eventViewModel.storeLoadedEvent()
            }

            override fun showProgressDialogCallback() {}
            override fun showIfFailure() {
                mapHelper?.setUpListenersForMap()
            }
        })
    }

    /**
     * Ignores null. It keeps the response and selects the given store or the first one, posting a
     * non-map selection that later moves the pager. An empty list with a known radius sets the
     * no-zones info and distance. A non-empty list checks the current location against the
     * selection. It then binds the adapter and applies onMapIdle.
     */
    fun processData(result: StoresByLocationResponse?, location: LatLng? = null, store: Store? = null) {
        if (result == null) {
            return
        }
        lastStoresByLocation = result
        mapHelper?.setData(result.storeArrayList, location)
        val selectedStore = store ?: if (result.storeArrayList.isEmpty()) null else result.storeArrayList[0]
        selectedStore?.let {
            mapHelper?.selectedItem(it, false)
            eventViewModel.storeSelectedEvent(it, false)
        }

        if (result.storeArrayList.isEmpty() && distance != null) {
            LocationInfo.NoFlashFoodZones.let {
                VPStoreAdapter.locationInfoItem =
                    it
            }
            ItemSubInfoHolder.distance = prepareDistanceString()
        } else if (result.storeArrayList.isNotEmpty()) {
            // Needs a non-null current location, because both the selected store and the location
            // are forced non-null. The helper's distance check picks between the no-nearby info
            // and none.
            LocationManager.inst().getCurrentLocation { lng: LatLng? ->
                networkHelper.checkLocationForInit(selectedStore!!, lng!!)
                if (VPStoreAdapter.isInitMoreThanKMLimit) {
                    VPStoreAdapter.locationInfoItem = LocationInfo.NoLocationNearby
                } else {
                    VPStoreAdapter.locationInfoItem = null
                }
            }
        }
        adapterRecyclerView?.setData(result.storeArrayList, selectedStore)
        // Shows header progress and locks the panel only when a store was passed in. Otherwise
        // progress is hidden and the panel unlocked, and an empty list locks it again on the next
        // line.
        onMapIdle(store != null)
        if (result.storeArrayList.isEmpty()) {
            activeSlidingPanel(false)
        }
        // The panel is disabled while the first page is an extra view. For example, 1 extra view
        // with currentItem 0 gives false.
        if (slidingUpPanel != null) {
            val countShopperView =
                if (adapterRecyclerView != null && adapterRecyclerView!!.galleryViewHolder != null &&
                    adapterRecyclerView!!.galleryViewHolder.pagerAdapter != null
                ) adapterRecyclerView!!.galleryViewHolder.pagerAdapter.additionalViewCount
                else 0
            slidingUpPanel?.isEnabled = !(countShopperView > 0 && getPager()?.currentItem == 0)
        }
    }

    /**
     * Forwards a store chosen by the map helper into the shared selection event.
     */
    override fun selectStoreEvent(store: Store, fromMap: Boolean) {
        eventViewModel.storeSelectedEvent(store, fromMap)
    }

    /**
     * true shows the header progress and locks the panel and grid. false hides the progress and
     * unlocks both.
     */
    override fun onMapIdle(isActive: Boolean) {
        showProgressInHeader(isActive)
        activeSlidingPanel(!isActive)
    }

    /**
     * Panel touch and grid scrolling are always toggled together. The layout manager must be an
     * FFGridLayoutManager.
     */
    private fun activeSlidingPanel(enable: Boolean) {
        slidingUpPanel?.setTouchEnabled(enable)
        recycler?.layoutManager?.let {
            (it as FFGridLayoutManager).setCanScroll(enable)
        }
    }

    private fun showProgressInHeader(isActive: Boolean) {
        progress?.visibility = if (isActive) View.VISIBLE else View.GONE
    }

    /**
     * A null distance gives "N/A ", and under 1 gives "less 1". Otherwise distance, already in
     * the unit of UnitLocale.metric(), is truncated and formatted, e.g. 12.7 gives "12". The unit
     * always follows.
     */
    private fun prepareDistanceString(): String {
        return (
            if (distance == null) {
                "N/A "
            } else if (distance!! < 1) {
                "less 1"
            } else {
                formattedNumber(distance!!.toInt(), context)
            }
            ) + UnitLocale.metric()
    }

    /**
     * With known bounds, it shows progress, locks the panel and requests stores for those bounds
     * again. Without bounds it does nothing. It returns true in both cases.
     */
    private fun performUpdate(): Boolean {
        latLngBounds?.let {
            onMapIdle(true)
            onMapBounds(it)
        }
        return true
    }

    /**
     * The back listener lives from onStart to onStop. The settings result sets panel touch on the
     * next frame. On the first false result only, a second access check either posts permission
     * granted or marks location as turned off.
     */
    override fun onStart() {
        super.onStart()
        getBaseActivity().backPressedListener = this
        checkCurrentSettings(object : ResultListener<Boolean> {
            override fun onResult(result: Boolean) {
                requireView().findViewById<BlockingSlideUpPanel>(
                    R.id.guestSlidingStore,
                )?.post {
                    requireView().findViewById<BlockingSlideUpPanel>(
                        R.id.guestSlidingStore,
                    )?.setTouchEnabled(result)
                }
                if (!result && isFirstLaunch) {
                    LocationUtils.checkLocationAccessState(activity, false, LocationManager.inst()) { state ->
                        when (state) {
                            LocationUtils.LocationAccessState.Granted -> {
                                eventViewModel.setPermissionGranted()
                            }
                            else -> {
                                VPStoreAdapter.locationInfoItem = LocationInfo.LocationOffTurnedOff
                            }
                        }
                    }
                    isFirstLaunch = false
                }
            }
        })
    }

    /**
     * Unwraps Hilt's fragment context wrapper to its base context before the check. Granted
     * reports true and either loads initially or refreshes the bounds. Denied and any other state
     * report false, set the matching info card, refresh the pager adapter, hide progress, set up
     * map listeners and enable map-move handling. Both of those branches need the pager's adapter
     * to be a VPStoreAdapter.
     */
    private fun checkCurrentSettings(listener: ResultListener<in Boolean>) {
        val context =
            if (context is ViewComponentManager.FragmentContextWrapper) {
                (context as ViewComponentManager.FragmentContextWrapper)
                    .baseContext
            } else {
                context
            }
        LocationUtils.checkSettingsForSubView(
            context,
            LocationManager.inst(),
        ) { state ->
            when (state) {
                LocationUtils.LocationAccessState.Granted -> {
                    listener.onResult(true)
                    if (!checkForPerformUpdate()) initData()
                }
                LocationUtils.LocationAccessState.PermissionDenied -> {
                    listener.onResult(false)
                    VPStoreAdapter.locationInfoItem = LocationInfo.LocationDenied
                    (getPager()?.adapter as VPStoreAdapter).notifyStores()
                    showProgressInHeader(false)
                    mapHelper?.setUpListenersForMap()
                    shouldHandleMapMovement = true
                }
                else -> {
                    listener.onResult(false)
                    VPStoreAdapter.locationInfoItem = LocationInfo.LocationOffTurnedOff
                    (getPager()?.adapter as VPStoreAdapter).notifyStores()
                    showProgressInHeader(false)
                    mapHelper?.setUpListenersForMap()
                    shouldHandleMapMovement = true
                }
            }
        }
    }

    /**
     * The first call consumes firstLaunch and returns false, so the caller runs initData. Later
     * calls refresh the stores only when the panel is collapsed and always return true.
     */
    private fun checkForPerformUpdate(): Boolean {
        return if (firstLaunch) {
            firstLaunch = false
            false
        } else {
            if (slidingUpPanel?.panelState == PanelState.COLLAPSED) {
                performUpdate()
            }
            true
        }
    }

    override fun onStop() {
        super.onStop()
        getBaseActivity().backPressedListener = null
    }

    /**
     * Expanded scrolls to the top and collapses. Collapsed finishes the activity. Both return
     * false. Any other panel state, such as dragging, returns true.
     */
    override fun isBackCanBePressed(): Boolean {
        if (requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore,
            ).panelState == PanelState.EXPANDED
        ) {
            requireView().findViewById<RecyclerView>(
                R.id.guestRecyclerViewStores,
            )?.smoothScrollToPosition(0)
            collapseStore()
            return false
        }
        if (requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore,
            ).panelState == PanelState.COLLAPSED
        ) {
            backToLoginFragment()
            return false
        }
        return true
    }

    /**
     * Any item tap opens the dialog. The item and target are not used.
     */
    override fun onCellClick(item: FoodBaseData, target: Int) {
        showStartYourOrderDialog()
    }

    /**
     * Both account options finish the activity, and dismiss only cancels the dialog.
     */
    private fun showStartYourOrderDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopper_guest_start_your_order_alert_title)
            .setMessage(R.string.shopper_guest_start_your_order_alert_description)
            .setPositiveButton(resources.getString(R.string.shopper_guest_create_account_alert_option)) { _, _ ->
                backToLoginFragment()
            }
            .setNeutralButton(resources.getString(R.string.shopper_guest_dismiss_alert_option)) { dialog, _ ->
                dialog.cancel()
            }
            .setNegativeButton(resources.getString(R.string.shopper_guest_have_an_account_alert_option)) { _, _ ->
                backToLoginFragment()
            }
            .show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.guestBackToLogin -> backToLoginFragment()
            R.id.guestArrowDownImageView -> collapseTheStoreWithCartChecking()
            R.id.guestMenu -> openedNavigation()
            // Only acts with the panel collapsed. Map-move handling is switched off first, so the
            // camera move to the user does not bring the search button back.
            R.id.guestUserLocation -> {
                if (requireView().findViewById<BlockingSlideUpPanel>(
                        R.id.guestSlidingStore,
                    ).panelState == PanelState.COLLAPSED
                ) {
                    shouldHandleMapMovement = false
                    hideSearchButton()
                    moveToUserLocation()
                }
            }
            // Scrolls the grid to the top and collapses the panel.
            R.id.guestPanel -> {
                requireView().findViewById<RecyclerView>(
                    R.id.guestRecyclerViewStores,
                )?.smoothScrollToPosition(0)
                requireView().findViewById<BlockingSlideUpPanel>(
                    R.id.guestSlidingStore,
                ).panelState = PanelState.COLLAPSED
            }
        }
    }

    private fun moveToUserLocation() {
        mapHelper?.moveToUserLocation()
    }

    /**
     * Finishes the hosting activity, which ends the guest flow.
     */
    private fun backToLoginFragment() {
        requireActivity().finish()
    }

    /**
     * Does nothing when the panel is already collapsed.
     */
    private fun collapseTheStoreWithCartChecking() {
        if (requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore,
            ).panelState == PanelState.COLLAPSED
        ) {
            return
        }
        collapseStore()
    }

    /**
     * The state change is posted, so it runs after pending layout work on the panel.
     */
    private fun expandStore() {
        requireView().findViewById<BlockingSlideUpPanel>(
            R.id.guestSlidingStore,
        )?.post {
            requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore,
            )?.panelState = PanelState.EXPANDED
        }
    }

    /**
     * Posted in the same way as expandStore.
     */
    private fun collapseStore() {
        requireView().findViewById<BlockingSlideUpPanel>(
            R.id.guestSlidingStore,
        )?.post {
            requireView().findViewById<BlockingSlideUpPanel>(
                R.id.guestSlidingStore,
            )?.panelState = PanelState.COLLAPSED
        }
    }

    private fun setUserLocationSettings() {
        requireView().findViewById<ImageView>(R.id.guestUserLocation)?.visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.guestUserLocation)?.setOnClickListener(this)
    }

    private fun enableLocationAndSetLocationAttributes() {
        mapHelper?.enableLocation()
        FFMParticle.getInstance().updateLocationAttributes()
    }

    /**
     * Only updates the radius and the search button text. It makes no request.
     */
    override fun onMapMoved(latLngBounds: LatLngBounds) {
        distance = Utils.getDistanceFromBounds(latLngBounds)
        radiusListener(prepareDistanceString())
    }

    /**
     * Cancels and clears any pending area request, keeps the bounds for performUpdate, then
     * requests stores within the radius of these bounds through the shared callback.
     */
    override fun onMapBounds(latLngBounds: LatLngBounds) {

        if (storeByLocationCallback.call != null) {
            storeByLocationCallback.call.cancel()
            storeByLocationCallback.call = null
        }
        this.latLngBounds = latLngBounds
        distance = Utils.getDistanceFromBounds(latLngBounds)
        networkHelper.getStoresInArea(distance as Float, latLngBounds, storeByLocationCallback)
    }

    /**
     * Panel and grid stay locked while the map is busy, and a map-moved event is posted, which
     * shows the search button when map-move handling is on.
     */
    override fun onMapProgress(isActive: Boolean) {
        activeSlidingPanel(!isActive)
        eventViewModel.onMapMoved()
    }

    /**
     * Unlocks the panel and grid and shows the search button once the map stops.
     */
    override fun onMapStopMovement() {
        activeSlidingPanel(true)
        showSearchButton()
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): GuestStoresMapFragment {
            return GuestStoresMapFragment()
        }
    }
}
