/*
 * Shows one provider's sale orders in a paged, swipe-refreshable list and opens a details or
 * pickup-confirmation screen when an order is tapped. setupDependencies resolves a
 * VendorSaleOrdersDataProvider for the provider id, and startUp needs both that provider and the
 * adapter built in initViews, since both are lateinit. reloadData swaps in a fresh fetcher and
 * empties the list. fetchNextSaleItems then pulls one page at a time, and presentVendorOrders
 * merges each page into vendorSaleOrders and hands the result to the adapter.
 */
package com.belvevex.android.v2.vendor.fragments.saleorders

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvevex.android.R
import com.belvevex.android.activity.VendorOrderDetailsActivityV2
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.models.UserBag
import com.belvevex.android.models.cleanupIn
import com.belvevex.android.v2.rest.models.VendorSaleOrders
import com.belvevex.android.v2.vendor.activities.VendorPickupConfirmActivity
import com.belvevex.android.v2.vendor.fragments.BaseVendorFragment
import com.belvevex.android.v2.vendor.fragments.saleorders.adapter.VendorSaleOrdersAdapter
import com.belvevex.android.v2.vendor.fragments.saleorders.data.VendorSaleOrdersDataProvider
import com.paginate.Paginate

class VendorSaleOrdersFragment : BaseVendorFragment() {
    companion object {
        /**
         * Stores the provider id in two places: in params for this instance, and in the arguments
         * bundle, which Android keeps when it recreates the fragment.
         */
        fun create(providerId: String): VendorSaleOrdersFragment {
            return VendorSaleOrdersFragment().apply {
                this.params = VendorSaleOrdersParams(providerId)
                val args = Bundle().apply {
                    putString(PROVIDE_ID_ARG, providerId)
                }
                this.arguments = args
            }
        }

        private const val PROVIDE_ID_ARG = "provider_id"
    }

    /**
     * Prefers params, then the arguments bundle, and yields an empty string when neither holds an
     * id.
     */
    private val providerId: String
        get() = this.params?.providerId
                ?: this.arguments?.getString(PROVIDE_ID_ARG, "")
                ?: ""

    /**
     * An order whose status is exactly "Transacted" goes to pickup confirmation with its order ids
     * and user name. Any other status opens the details screen with the UserBag as an extra. Both
     * paths use request code 100, which onActivityResult checks.
     */
    private val listener = object : RVClickListener<UserBag> {
        override fun onCellClick(item: UserBag, position: Int) {
            val bundle = Bundle()
            bundle.putSerializable("RESULT_ORDER_ITEM_KEY", item)
            val intent = Intent(activity, VendorOrderDetailsActivityV2::class.java)
                    .putExtras(bundle)
            if (item.status.equals("Transacted")) {
                // The !! throws if any order in the bag has a null id.
                val orderId = item.orders.map { order -> order.id!! }
                this@VendorSaleOrdersFragment.startActivityForResult(
                        VendorPickupConfirmActivity.prepareIntent(
                                this@VendorSaleOrdersFragment.context,
                                orderId.toTypedArray(),
                                item.userName
                        ),
                        100
                )
            } else {
                this@VendorSaleOrdersFragment.startActivityForResult(intent, 100)
            }
        }
    }

    private var params: VendorSaleOrdersParams? = null
    private var state: VendorSaleOrdersState? = null
    /**
     * Stays null until the first reloadData. While it is non-null, reloadDataIfNeeded skips
     * reloading, and its state drives the Paginate loading and end checks.
     */
    private var dataFetcher: VendorSaleOrdersDataProvider.DataFetcher? = null

    private var vendorSaleOrders: VendorSaleOrders? = null
    private lateinit var dataProvider: VendorSaleOrdersDataProvider
    private lateinit var vendorSaleOrdersView: RecyclerView
    private lateinit var vendorSaleOrdersAdapter: VendorSaleOrdersAdapter
    private lateinit var vendorSaleOrdersRefresh: SwipeRefreshLayout
    private lateinit var vendorSaleOrdersPaginate: Paginate


    override fun restoreState(state: Bundle?) {
        super.restoreState(state)
        // When the bundle holds no stored id, the state is built from params, and the !! throws if
        // params is null.
        this.state = VendorSaleOrdersState.restore(state) ?: VendorSaleOrdersState(this.params!!.providerId)
    }

    override fun saveState(state: Bundle?) {
        super.saveState(state)
        this.state?.store(state)
    }

    override fun setupDependencies() {
        super.setupDependencies()
        val providerId = this.providerId
        this.dataProvider = this.resolve(providerId)!!
    }

    override fun initViews(fragmentView: View?) {
        this.setupSaleItemsView(fragmentView!!)
    }

    override fun startUp() {
        super.startUp()

        this.dataProvider.setOnInvalidatedListener(object : VendorSaleOrdersDataProvider.Listener {
            override fun onDataInvalidated() {
                this@VendorSaleOrdersFragment.reloadData()
            }
        })
        // Clears the invalidation listener when the cleanup container runs, so the provider stops
        // calling reloadData on this fragment.
        this.cleanupContainer.addCleanup {
            this.dataProvider.setOnInvalidatedListener(null)
        }
        // Shows any data already held first, then fetches only when no fetcher exists yet.
        this.updateCurrentData()
        this.reloadDataIfNeeded()
    }

    private fun setupSaleItemsView(fragmentView: View) {
        this.vendorSaleOrdersAdapter = VendorSaleOrdersAdapter(this.listener)
        this.vendorSaleOrdersRefresh = fragmentView.findViewById(R.id.vendorSaleOrdersRefresh)
        this.vendorSaleOrdersRefresh.setOnRefreshListener {
            this.reloadData()
        }
        this.vendorSaleOrdersView = fragmentView.findViewById(R.id.vendorSaleOrdersView)
        this.vendorSaleOrdersView.layoutManager = LinearLayoutManager(this.context)
        this.vendorSaleOrdersView.adapter = this.vendorSaleOrdersAdapter
        // Paginate calls onLoadMore once the list scrolls within 2 items of its end, unless
        // isLoading or hasLoadedAllItems is true. No loading row is added, because the refresh
        // spinner shows progress.
        this.vendorSaleOrdersPaginate = Paginate
                .with(this.vendorSaleOrdersView, object : Paginate.Callbacks {
                    override fun onLoadMore() {
                        this@VendorSaleOrdersFragment.fetchNextSaleItems()
                    }

                    override fun isLoading(): Boolean {
                        return this@VendorSaleOrdersFragment.dataFetcher?.isFetching ?: false
                    }

                    override fun hasLoadedAllItems(): Boolean {
                        // Elvis binds tighter than ==, so this reads (hasMore ?: false) == false.
                        // It is true when there is no fetcher or hasMore is false, which stops
                        // paging.
                        return this@VendorSaleOrdersFragment.dataFetcher?.hasMore ?: false == false
                    }
                })
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(false)
                .build()
    }

    private fun updateCurrentData() {
        this.vendorSaleOrdersAdapter.updateSaleMethod(this.dataProvider.saleMethod)
        this.vendorSaleOrdersAdapter.updateSaleOrders(this.vendorSaleOrders)
    }

    private fun reloadDataIfNeeded() {
        if (this.dataFetcher == null) {
            this.reloadData()
        }
    }

    private fun reloadData() {
        // The old fetcher is cleaned up before it is replaced, and the list is emptied before the
        // new fetcher's first page is requested.
        this.dataFetcher?.cleanup()
        this.dataFetcher = this.dataProvider.createFetcher()
        this.vendorSaleOrders = VendorSaleOrders()
        this.vendorSaleOrdersAdapter.updateSaleOrders(this.vendorSaleOrders)
        this.vendorSaleOrdersAdapter.updateSaleMethod(this.dataProvider.saleMethod)
        this.fetchNextSaleItems()
    }

    private fun fetchNextSaleItems() {
        // Returns early when there is no fetcher or a page is already in flight, so repeated
        // Paginate calls start no second request.
        val fetcher = this.dataFetcher ?: return
        if (fetcher.isFetching) {
            return
        }
        this.vendorSaleOrdersRefresh.isRefreshing = true
        // The spinner stops on both success and error. On success the !! throws if the result is
        // null. The returned handle is registered in cleanupContainer.
        fetcher.fetchNext { vendorSaleOrders, error ->
            this.vendorSaleOrdersRefresh.isRefreshing = false
            if (error == null) {
                this.presentVendorOrders(vendorSaleOrders!!)
            } else {
                this.handleError(error)
            }
        }.cleanupIn(this.cleanupContainer)
    }

    private fun presentVendorOrders(vendorSaleOrders: VendorSaleOrders) {
        // If a list already exists, the new page is merged into it; otherwise the page becomes the
        // list.
        this.vendorSaleOrders = this.vendorSaleOrders?.merge(vendorSaleOrders) ?: vendorSaleOrders
        this.vendorSaleOrdersAdapter.updateSaleOrders(this.vendorSaleOrders)
    }

    private fun handleError(error: Throwable) {
        // Only UserReadable errors are shown to the user, as a snackbar; any other error just ends
        // the spinner.
        if (error is VendorSaleOrdersDataProvider.Errors.UserReadable) {
            this.showSnackbar(error.errorMessage)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen launched by the listener that finishes with result code 1 triggers a full
        // reload.
        if (requestCode == 100 && resultCode == 1) {
            this.reloadData()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_vendor_sale_orders
    }
}
