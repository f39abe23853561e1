/*
 * Shows a vendor's sale items in a paged, pull-to-refresh list, with items supplied by a data
 * provider resolved from the provider id. On startup, the provider's invalidation callback is
 * wired to a full reload. reloadData drops the current fetcher and items, creates a fresh fetcher
 * and requests the first page; later pages are requested through Paginate callbacks, which ask
 * that same fetcher whether it is busy or finished. Each fetched page is merged into the
 * accumulated VendorSaleItems and pushed to the adapter. A warning banner reflects connectivity,
 * network quality and pending items past their best-before date, and tapping an item opens the
 * posting screen for editing, with a successful result reloading the list.
 */
package com.belvevex.android.v2.vendor.fragments.saleitems

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.models.cleanupIn
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.FoodBase
import com.belvevex.android.v2.rest.models.VendorSaleItems
import com.belvevex.android.v2.utils.Utils
import com.belvevex.android.v2.utils.bus.NetworkStateChangedEvent
import com.belvevex.android.v2.vendor.VendorPendingItemManager
import com.belvevex.android.v2.vendor.activities.posting.FoodPostingActivity
import com.belvevex.android.v2.vendor.bus.ReloadMainPageEvent
import com.belvevex.android.v2.vendor.fragments.BaseVendorFragment
import com.belvevex.android.v2.vendor.fragments.saleitems.adapter.VendorSaleItemsAdapter
import com.belvevex.android.v2.vendor.fragments.saleitems.data.VendorSaleItemsDataProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.paginate.Paginate
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VendorSaleItemsFragment : BaseVendorFragment(), RVClickListener<FoodBase> {

    companion object {

        /**
         * Request code shared by both edit launches; onActivityResult matches it to decide whether
         * to reload.
         */
        private var EDIT_ITEM = 5
        private var PROVIDER_ID_ARG = "provider_id"

        fun create(providerId: String): VendorSaleItemsFragment {
            val fragment = VendorSaleItemsFragment()
            // params lives only on this instance, while the Bundle arguments are kept by the
            // framework across recreation, so the providerId getter can fall back to them.
            fragment.params = VendorSaleItemsParams(providerId)

            val argument = Bundle().apply {
                putString(PROVIDER_ID_ARG, providerId)
            }
            fragment.arguments = argument

            return fragment
        }
    }

    // State & Params
    private var state: VendorSaleItemsState? = null
    private var params: VendorSaleItemsParams? = null
    /**
     * Resolution order is restored state, then params from create, then arguments; the final !!
     * throws if none of them holds an id.
     */
    private val providerId: String
        get() = state?.providerId ?: params?.providerId ?: arguments?.getString(PROVIDER_ID_ARG)!!

    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)

        // With no saved state this relies on params from create being set.
        state = VendorSaleItemsState.restore(savedInstanceState) ?: VendorSaleItemsState(params!!.providerId)
    }

    override fun saveState(outState: Bundle?) {
        super.saveState(outState)

        state?.store(outState)
    }

    // Views
    private lateinit var vendorSaleItemsAdapter: VendorSaleItemsAdapter
    private lateinit var vendorSaleItemsView: RecyclerView
    private lateinit var vendorSaleItemsPostButton: FloatingActionButton
    private lateinit var vendorSaleItemsRefresh: SwipeRefreshLayout
    private lateinit var vendorSaleItemsPaginate: Paginate

    // Data
    private var vendorSaleItems: VendorSaleItems? = null

    // Data Provider / Fetcher
    private lateinit var dataProvider: VendorSaleItemsDataProvider
    /**
     * Null until the first reload and replaced on every reload, so the Paginate callbacks always
     * consult the current fetcher.
     */
    private var dataFetcher: VendorSaleItemsDataProvider.DataFetcher? = null

    override fun setupDependencies() {
        super.setupDependencies()

        // The !! throws if resolve yields nothing for this provider id.
        dataProvider = resolve(providerId)!!
    }

    override fun initViews(view: View?) {
        setupSaleItemsView(view!!)
    }

    override fun onStart() {
        super.onStart()

        // Registration lasts only from onStart to onStop, so bus events are not delivered while
        // stopped; onResume refreshes the banner to catch up.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun updatePage(event: ReloadMainPageEvent) {
        // isResetData true discards and refetches everything; any other value only re-evaluates
        // the banner.
        when (event.isResetData) {
            true -> reloadData()
            else -> updateWarningBanner()
        }
    }

    @Subscribe
    fun updateNetworkState(event: NetworkStateChangedEvent) {
        updateWarningBanner()
    }

    override fun startUp() {
        super.startUp()

        // Invalidation from the provider triggers a full reload; the cleanup below clears the
        // listener so the provider stops calling into this fragment once cleanupContainer runs.
        dataProvider.setOnInvalidatedListener(object : VendorSaleItemsDataProvider.Listener {
            override fun onDataInvalidated() {
                reloadData()
            }
        })
        cleanupContainer.addCleanup {
            dataProvider.setOnInvalidatedListener(null)
        }

        // Pushes any items already held in the field to the new adapter before deciding whether a
        // fetch is needed.
        updateCurrentData()
        reloadDataIfNeeded()
    }

    private fun setupSaleItemsView(rootView: View) {
        vendorSaleItemsPostButton = rootView.findViewById(R.id.vendorSaleItemsPostButton)
        vendorSaleItemsPostButton.setOnClickListener {
            goToPostingFlow()
        }

        vendorSaleItemsAdapter = VendorSaleItemsAdapter(this, pendingItemListener)

        vendorSaleItemsRefresh = rootView.findViewById(R.id.vendorSaleItemsRefresh)
        vendorSaleItemsRefresh.setOnRefreshListener {
            reloadData()
        }

        vendorSaleItemsView = rootView.findViewById(R.id.vendorSaleItemsView)
        vendorSaleItemsView.layoutManager = LinearLayoutManager(context)
        vendorSaleItemsView.adapter = vendorSaleItemsAdapter

        // sale items pagination
        vendorSaleItemsPaginate = Paginate.with(vendorSaleItemsView, object : Paginate.Callbacks {
            override fun onLoadMore() {
                fetchNextSaleItems()
            }

            override fun isLoading(): Boolean {
                return dataFetcher?.isFetching ?: false
            }

            override fun hasLoadedAllItems(): Boolean {
                return !(dataFetcher?.hasMore ?: false)
            }

        })
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .build()

        // The post button is only offered when the provider is available; otherwise it stays
        // hidden and no scroll listener is attached.
        if (dataProvider.available) {
            vendorSaleItemsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // && binds tighter than ||, so any downward scroll hides the button, while an
                    // upward scroll hides it only if shown; it reappears once scrolling goes idle.
                    if (dy > 0 || dy < 0 && vendorSaleItemsPostButton.isShown) {
                        vendorSaleItemsPostButton.hide()
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        vendorSaleItemsPostButton.show()
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        } else {
            vendorSaleItemsPostButton.hide()
        }
    }

    // Adapter

    private fun updateCurrentData() {
        vendorSaleItemsAdapter.updateSaleMethod(dataProvider.saleMethod)
        vendorSaleItemsAdapter.updateSaleItems(vendorSaleItems)
    }

    // Sale Items

    private fun reloadDataIfNeeded() {
        // The null-safe comparison is true when the items are null or empty, so a reload happens
        // if there is no fetcher or nothing to show; otherwise the existing list is kept and only
        // the banner is refreshed.
        if (dataFetcher == null || vendorSaleItems?.isEmpty != false) {
            reloadData()
        } else {
            updateWarningBanner()
        }
    }

    private fun reloadData() {
        updateWarningBanner()

        // Reset data
        dataFetcher?.cleanup()
        dataFetcher = dataProvider.createFetcher()
        vendorSaleItems = VendorSaleItems()

        // Reset Adapter
        vendorSaleItemsAdapter.updateSaleItems(vendorSaleItems)
        vendorSaleItemsAdapter.updateSaleMethod(dataProvider.saleMethod)

        // Fetch first items
        fetchNextSaleItems()
    }

    private fun fetchNextSaleItems() {
        val fetcher = dataFetcher ?: return
        // Allows one request in flight per fetcher, so repeated onLoadMore calls during a fetch
        // are ignored.
        if (fetcher.isFetching) return

        // The swipe spinner doubles as the loading indicator for every page fetch, not only
        // pull-to-refresh.
        vendorSaleItemsRefresh.isRefreshing = true

        // The callback receives either items or an error; items!! relies on items being non-null
        // whenever error is null. The request is tied to cleanupContainer.
        fetcher.fetchNext { items, error ->
            vendorSaleItemsRefresh.isRefreshing = false

            if (error == null) {
                presentVendorItems(items!!)
            } else {
                handleError(error)
            }
        }.cleanupIn(cleanupContainer)
    }

    private fun presentVendorItems(vendorItems: VendorSaleItems) {
        // Each page is merged onto the accumulated list; if nothing is accumulated yet, the page
        // itself becomes the list.
        vendorSaleItems = vendorSaleItems?.merge(vendorItems) ?: vendorItems
        vendorSaleItemsAdapter.updateSaleItems(vendorSaleItems)
    }

    private fun handleError(error: Throwable) {
        // Only UserReadable errors reach the user; others are dropped, though the spinner has
        // already been turned off.
        if (error is VendorSaleItemsDataProvider.Errors.UserReadable) {
            showSnackbar(error.errorMessage)
        }
    }

    // Warning Banner

    override fun onResume() {
        super.onResume()

        updateWarningBanner()
    }

    private fun updateWarningBanner() {
        var pastBBdateItem: VendorPendingItemManager.PendingStoreItem? = null
        // Precedence with pending items: offline shows message A on blue, poor network shows
        // orange, a past best-before item shows red, and otherwise the banner is hidden. Without
        // pending items, only offline is checked, showing message B on orange.
        if (!VendorPendingItemManager.getInstance(context!!).pendingStoreItems.isNullOrEmpty()) {
            val pendingItems = VendorPendingItemManager.getInstance(context!!).pendingStoreItems
            if (pendingItems != null) {
                for (pendingItem in pendingItems) {
                    val bbDate = pendingItem.foodItem.bestBeforeDate
                    if (bbDate != null) {
                        // An item counts only if its date is before now and not today: a date
                        // earlier this morning is skipped, a date yesterday counts, and the first
                        // match ends the loop.
                        if (bbDate.time < Calendar.getInstance().timeInMillis) {
                            if (!DateUtils.isToday(bbDate.time)) {
                                pastBBdateItem = pendingItem
                                break
                            }
                        }
                    }
                }
            }
            if (!Utils.isOnline(context)) {
                showWarningBanner(R.string.posting_main_no_internet_error_msg_a, R.color.no_network_blue_color)
            } else if (RestFactory.getInstance().poorNetwork) {
                showWarningBanner(R.string.posting_main_poor_connection_notification, R.color.no_network_orange_color)
            } else if (pastBBdateItem != null && Utils.isOnline(context)) {
                showWarningBanner(R.string.posting_main_missed_bbdate_error_msg, R.color.no_network_red_color)
            } else {
                hideWarningBanner()
            }
        } else {
            if (!Utils.isOnline(context)) {
                showWarningBanner(R.string.posting_main_no_internet_error_msg_b, R.color.no_network_orange_color)
            } else {
                hideWarningBanner()
            }
        }
    }

    /**
     * Takes a string resource id; the overload below takes literal text. Both need the fragment's
     * view to exist, or view!! throws.
     */
    private fun showWarningBanner(message: Int, bgColor: Int) {
        val warningBanner = view!!.findViewById<TextView>(R.id.warningBannerView)
        warningBanner.setText(message)
        warningBanner.setBackgroundColor(resources.getColor(bgColor))
        warningBanner.visibility = View.VISIBLE
    }

    private fun showWarningBanner(message: String, bgColor: Int) {
        val warningBanner = view!!.findViewById<TextView>(R.id.warningBannerView)
        warningBanner.text = message
        warningBanner.setBackgroundColor(resources.getColor(bgColor))
        warningBanner.visibility = View.VISIBLE
    }

    private fun hideWarningBanner() {
        val warningBanner = view!!.findViewById<TextView>(R.id.warningBannerView)
        // The text is cleared as well as hidden, so a later show always sets fresh text.
        warningBanner.text = ""
        warningBanner.visibility = View.GONE
    }

    // Pending Item Manager

    private val pendingItemListener = object : RVClickListener<VendorPendingItemManager.PendingStoreItem> {
        // A tapped pending item is flagged as a pending edit and its id is passed under the key
        // equal to FoodPostingActivity's simple class name.
        override fun onCellClick(item: VendorPendingItemManager.PendingStoreItem?, target: Int) {
            val intent = Intent(activity, FoodPostingActivity::class.java)
            intent.putExtra(FoodPostingActivity::class.java.simpleName, item!!.itemId)
            item.isPendingEdit = true
            startActivityForResult(intent, EDIT_ITEM)
        }
    }

    // Navigation events

    private fun goToPostingFlow() {
        val intent = Intent(context, FoodPostingActivity::class.java)
        startActivity(intent)
    }

    override fun onCellClick(item: FoodBase?, target: Int) {
        if (item == null) return
        val pendingItemManager = VendorPendingItemManager.getInstance(context!!)
        // The sale item is registered with the pending item manager, and the returned entry's id
        // is what the posting screen receives; isExpired comes from the adapter for the tapped
        // position.
        val pendingItem = pendingItemManager.addPendingItem(item)

        val intent = Intent(activity, FoodPostingActivity::class.java)
        intent.putExtra(FoodPostingActivity::class.java.simpleName, pendingItem!!.itemId)
        pendingItem.isPendingEdit = true
        pendingItem.isExpired = vendorSaleItemsAdapter.isItemTargetIsExpired(target)

        startActivityForResult(intent, EDIT_ITEM)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only a RESULT_OK from an edit launch reloads the list; a cancelled edit leaves it as
            // it is.
            requestCode == EDIT_ITEM && resultCode == Activity.RESULT_OK -> {
                reloadData()
            }
        }
    }

    // Layout

    override fun getLayoutRes(): Int {
        // This layout must provide every id looked up here, including warningBannerView, which the
        // banner methods fetch on each call.
        return R.layout.fragment_vendor_sale_items
    }
}
