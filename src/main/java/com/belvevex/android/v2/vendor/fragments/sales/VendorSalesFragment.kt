/*
 * Shows a vendor's sales in three swipeable tabs: active items, inactive items and orders. Each
 * tab is backed by a data provider that setupDependencies registers under a string id, and the
 * pager's child fragments receive only that id. A search query and sale type are kept together in
 * VendorSalesState. Search input, updateSalesType and page switches each push that state to the
 * provider of the visible page only. initViews relies on restoreState having created the state
 * first; otherwise the search starts empty and nothing is applied.
 */
package com.belvevex.android.v2.vendor.fragments.sales

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.belvevex.android.R
import com.belvevex.android.models.FoodFeature.SaleMethod
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.vendor.components.toolbarowner.ToolbarOwner
import com.belvevex.android.v2.vendor.fragments.BaseVendorFragment
import com.belvevex.android.v2.vendor.fragments.saleitems.VendorSaleItemsFragment
import com.belvevex.android.v2.vendor.fragments.saleitems.data.VendorSaleItemsDataProvider
import com.belvevex.android.v2.vendor.fragments.saleorders.VendorSaleOrdersFragment
import com.belvevex.android.v2.vendor.fragments.saleorders.data.VendorSaleOrdersDataProvider
import com.belvevex.android.v2.views.HomeSearchView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener

class VendorSalesFragment : BaseVendorFragment(), OnTabSelectedListener {

    /**
     * Created in restoreState and written out in saveState; while it is null, updateSalesType and
     * applyStateToActivePage do nothing.
     */
    private var state: VendorSalesState? = null
    /**
     * Set only by create, and used only as the fallback sale type when no saved state exists.
     */
    private var params: VendorSalesParams? = null

    /**
     * Reads and writes through to state, so it reads null until restoreState runs; the setter
     * needs a non-null value.
     */
    private var salesType: SaleMethod?
        get() {
            return state?.salesType
        }
        set(value) {
            state?.salesType = value!!
        }

    private lateinit var salesTabsBar: TabLayout
    private lateinit var salesPager: ViewPager
    private lateinit var salesAdapter: SalesPagerAdapter
    private lateinit var searchView: HomeSearchView

    private var toolbarOwner: ToolbarOwner? = null

    private var toolbar: Toolbar? = null

    private var activeSalesDataProvider: VendorSaleItemsDataProvider? = null
    private var inactiveSalesDataProvider: VendorSaleItemsDataProvider? = null
    private var ordersSalesDataProvider: VendorSaleOrdersDataProvider? = null

    /**
     * Stores the type and refilters only the visible page; the other pages pick it up when they
     * are next selected.
     */
    fun updateSalesType(salesType: SaleMethod) {
        if (state == null) {
            return
        }
        this.salesType = salesType
        onSalesTypeUpdated()
    }

    /**
     * Each provider starts with an empty query and the default sale method. Registering them under
     * the companion ids is how the pager's child fragments find them.
     */
    override fun setupDependencies() {
        super.setupDependencies()

        toolbarOwner = resolve(ToolbarOwner::class.java)

        activeSalesDataProvider = VendorSaleItemsDataProvider(true)
        activeSalesDataProvider?.updateFilters("", SaleMethod.default)

        inactiveSalesDataProvider = VendorSaleItemsDataProvider(false)
        inactiveSalesDataProvider?.updateFilters("", SaleMethod.default)

        ordersSalesDataProvider = VendorSaleOrdersDataProvider()
        ordersSalesDataProvider?.updateFilters("", SaleMethod.default)

        registerById<VendorSaleItemsDataProvider>(ActiveItemsDataProviderId, activeSalesDataProvider!!)
        registerById<VendorSaleItemsDataProvider>(InActiveItemsDataProviderId, inactiveSalesDataProvider!!)
        registerById<VendorSaleOrdersDataProvider>(OrdersProviderId, ordersSalesDataProvider!!)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A saved state wins; otherwise the query starts empty and the type comes from params, or
        // Sale() if the fragment was not built through create.
        state = VendorSalesState.restore(bundle)
            ?: VendorSalesState("", params?.salesMethod ?: SaleMethod.Sale())
    }

    override fun saveState(bundle: Bundle?) {
        super.saveState(bundle)
        state?.store(bundle)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_vendor_sales

    override fun initViews(view: View?) {
        setupToolbar(view!!)
        setupSalesTabs(view)
        setupSearchBar(view)
        // activePage starts at 0, so this sends the restored query and type to the active-items
        // provider.
        applyStateToActivePage()
    }

    private fun setupToolbar(view: View) {
        toolbar = view.findViewById(R.id.vendorSalesToolbar)
        toolbarOwner?.installToolbar(toolbar!!)
    }

    private fun setupSalesTabs(view: View) {
        salesTabsBar = view.findViewById(R.id.vendorSalesTabBar)
        salesPager = view.findViewById(R.id.vendorSalesContainer)
        salesTabsBar.tabGravity = TabLayout.GRAVITY_FILL
        // Tab order must match the adapter positions and the stateAppliersMap keys: 0 is active, 1
        // is inactive and 2 is orders.
        salesTabsBar.addTab(salesTabsBar.newTab().setText(R.string.vendor_main_tab_active))
        salesTabsBar.addTab(salesTabsBar.newTab().setText(R.string.vendor_main_tab_inactive))
        salesTabsBar.addTab(salesTabsBar.newTab().setText(R.string.vendor_main_tab_orders))
        salesAdapter = SalesPagerAdapter(childFragmentManager)

        // Moves the tab indicator on swipes; tab taps go the other way through onTabSelected.
        salesPager.addOnPageChangeListener(TabLayoutOnPageChangeListener(salesTabsBar))
        salesPager.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            override fun onPageSelected(page: Int) {
                // The search field is cleared on every page switch, then the new page receives the
                // current state.
                resetSearch()
                activatePage(page)
            }
        })
        salesPager.adapter = salesAdapter
        salesTabsBar.addOnTabSelectedListener(this)
    }

    private fun setupSearchBar(view: View) {
        searchView = view.findViewById(R.id.vendorSaleSearchInput)
        val query = state?.query ?: ""
        searchView.setText(query)
        searchView.setOnCloseClickListener {
            updateQuery("")
        }
        searchView.setOnSearchListener { searchInput: HomeSearchView ->
            updateQuery(searchInput.text.toString())
        }

        // The field becomes focusable only after 100 ms, so it is not focusable when the view
        // first appears.
        searchView.postDelayed({
            searchView.isFocusableInTouchMode = true
            searchView.isFocusable = true
        }, 100)
    }

    private fun onSalesTypeUpdated() {
        applyStateToActivePage()
    }

    override fun onTabSelected(tab: Tab) {
        salesPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: Tab) {}
    override fun onTabReselected(tab: Tab) {}

    /**
     * Starts at 0 to match the pager's first item, and is updated only from onPageSelected.
     */
    private var activePage: Int? = 0

    /**
     * Every query is also sent to analytics with the vendor data, including the empty one from the
     * close button.
     */
    private fun updateQuery(query: String) {
        state?.query = query
        applyStateToActivePage()
        LeanplumAnalytics.vendorSearchTrack(UserStorage.getInstance().vendorData, query)
    }

    private fun activatePage(page: Int) {
        activePage = page
        applyStateToActivePage()
    }

    // Pushes the current query and sale type to the data provider of each page
    private val stateAppliersMap: HashMap<Int, (VendorSalesState) -> Unit> by lazy {
        // Built on first use. The lambdas read the provider fields when they run, so they see the
        // providers created in setupDependencies.
        val map = HashMap<Int, (VendorSalesState) -> Unit>()

        map[0] = { state ->
            activeSalesDataProvider?.updateFilters(state.query, state.salesType)
        }
        map[1] = { state ->
            inactiveSalesDataProvider?.updateFilters(state.query, state.salesType)
        }
        map[2] = { state ->
            ordersSalesDataProvider?.updateFilters(state.query, state.salesType)
        }
        map
    }

    /**
     * Only the visible page is refiltered. For example, searching "x" on page 1 updates inactive
     * items, while active items and orders keep their old filters until they are selected. A page
     * with no map entry gets nothing.
     */
    private fun applyStateToActivePage() {
        activePage?.let { activePageNonOptional ->
            state?.let { stateNonOptional ->
                stateAppliersMap[activePageNonOptional]?.invoke(stateNonOptional)
            }
        }
    }

    fun resetSearch() {
        searchView.clearSearch()
    }


    /**
     * Fragments are created through childFragmentManager, and each gets only a provider id, never
     * the provider itself.
     */
    private class SalesPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getItem(position: Int): Fragment {
            // Any position above 2 falls back to active items, though getCount caps the pages at
            // 3.
            return when (position) {
                0 -> VendorSaleItemsFragment.create(ActiveItemsDataProviderId)
                1 -> VendorSaleItemsFragment.create(InActiveItemsDataProviderId)
                2 -> VendorSaleOrdersFragment.create(OrdersProviderId)
                else -> VendorSaleItemsFragment.create(ActiveItemsDataProviderId)
            }
        }

        override fun getCount(): Int = 3
    }

    companion object {
        /**
         * params is set on the instance, not in the arguments bundle. A fragment recreated by the
         * system therefore has null params and depends on saved state or the Sale() default.
         */
        fun create(salesType: SaleMethod): VendorSalesFragment {
            val fragment = VendorSalesFragment()
            fragment.params = VendorSalesParams(salesType)
            return fragment
        }

        /**
         * These ids are used both by registerById and by the adapter's create calls, so both sides
         * must use the same strings.
         */
        private const val ActiveItemsDataProviderId: String =
            "Actvie"
        private const val InActiveItemsDataProviderId: String =
            "Inactvie"
        private const val OrdersProviderId: String =
            "Orders"
    }
}
