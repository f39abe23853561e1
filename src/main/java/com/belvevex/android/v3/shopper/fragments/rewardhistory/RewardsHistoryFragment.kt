/*
 * Shows the user's credits history in a list that grows page by page. getHistory fetches the
 * current page, fills the adapter, records the last page number and resets the loading flag. A
 * scroll listener advances page when the last item becomes visible, and pull-to-refresh restarts
 * from page 1. The fields loadingInProgress, hasLoadedAllItems, page and lastPage are shared
 * between these paths and the Paginate callbacks, which read them to decide whether to show the
 * loading row.
 */
package com.belvevex.android.v3.shopper.fragments.rewardhistory

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvevex.android.R
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.RewardsHistoryResponse
import com.belvevex.android.v3.shopper.adapters.RewardsItemsAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.paginate.Paginate

class RewardsHistoryFragment : BaseFragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    private var paginate: Paginate? = null

    /**
     * Created with the fragment and attached to the list in initRV.
     */
    private var rewardsAdapter: RewardsItemsAdapter = RewardsItemsAdapter()

    var loadingInProgress = false // Declare variable

    var hasLoadedAllItems = false // Declare variable

    /**
     * The page number sent to getCreditsHistory; it starts at 1 and onRefresh sets it back to 1.
     */
    var page = 1 // Declare variable

    /**
     * Set from the response's paging.pages. While it is still 0, no scroll can pass the page <=
     * lastPage check.
     */
    var lastPage = 0

    override fun getLayoutRes() = R.layout.fragment_rewards_history

    override fun initViews(view: View) {
    }

    override fun useTitle(): Boolean  = true

    override fun getTitle() = resources.getString(R.string.n_rewards_rewards_history_app_bar)

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(view.findViewById(R.id.toolbar_view2))
        showBackButton()
        view.findViewById<MaterialToolbar>(R.id.toolbar_view2).setNavigationOnClickListener { (activity as? MainActivity)?.onBackPressed() }
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_migration)

        initRV()
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutForHistory).setOnRefreshListener(this)

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val topMargin = windowInsets.systemWindowInsetTop
            val appBarLayout = view.findViewById<AppBarLayout>(R.id.top_view_3)
            appBarLayout.setPadding(0, topMargin, 0, 0)
            windowInsets.consumeSystemWindowInsets()
        }

        // Built with a trigger threshold of 2 and a loading list item, Paginate learns the loading
        // state only through the callbacks object.
        paginate =
            Paginate.with(view.findViewById<RecyclerView>(R.id.rvCreditsHistory), callbacks)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build()

        paginate?.setHasMoreDataToLoad(!hasLoadedAllItems)
        getHistory()

        // Reads the layout manager set by initRV; the cast to LinearLayoutManager would fail on a
        // null layout manager if initRV had not run first.
        val lm = requireView().findViewById<RecyclerView>(R.id.rvCreditsHistory)
                    .layoutManager as LinearLayoutManager

        // Runs when the scroll state changes, not on every scrolled pixel. With 20 items and last
        // visible position 19, 19 + 1 equals 20, so page goes up and the next page loads if it
        // does not pass lastPage.
        requireView().findViewById<RecyclerView>(R.id.rvCreditsHistory).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val totalItemCount: Int = recyclerView.layoutManager!!.itemCount
                val pastVisibleItems = lm.findLastVisibleItemPosition()
                if (!loadingInProgress && pastVisibleItems + 1 == totalItemCount) {
                    // page is incremented even when it then exceeds lastPage, so further scrolls
                    // keep raising it until onRefresh resets it.
                    page++
                    if (page <= lastPage) {
                        getHistory()
                    } else {
                        recyclerView.setOnClickListener(null)
                        hasLoadedAllItems = true
                        loadingInProgress = false
                    }
                }
            }
        })
    }

    /**
     * Reports the shared flags to Paginate. Fetching is started by the scroll listener and
     * onRefresh, not by onLoadMore.
     */
    private val callbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {

        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    private fun initRV() {
        requireView().findViewById<RecyclerView>(R.id.rvCreditsHistory).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvCreditsHistory).adapter = rewardsAdapter
    }

    fun getHistory(){
        // Set before the request so the scroll listener will not request another page meanwhile.
        loadingInProgress = true
        enqueue(client.getCreditsHistory(page)
        , object : RestFactory.CallbackResponse<BaseResponse<RewardsHistoryResponse>>() {
                override fun result(data: BaseResponse<RewardsHistoryResponse>) {
                    // lastPage is updated before the isAdded check, so it changes even when the
                    // fragment is no longer attached.
                    data.success?.paging?.let { lastPage = it.pages }
                    // When the fragment is detached the response is dropped, since requireView
                    // would throw.
                    if (!isAdded) {
                        return
                    } else {
                        if (data.success == null) {
                            loadingInProgress = false
                            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutForHistory)?.isRefreshing = false
                            return
                        }
                        // On page 1 the adapter is cleared before the new items are set.
                        if (page == 1) {
                            rewardsAdapter.clearRewardsItems()
                        }
                        if (data.success.paging != null && data.success.paging?.page == 1) {
                            if (data.success.creditsHistory == null || data.success.creditsHistory?.isEmpty()!!) {
                                rewardsAdapter.setRewardsItems(ArrayList())
                            } else {
                                rewardsAdapter.setRewardsItems(data.success.creditsHistory)
                            }
                        } else {
                            rewardsAdapter.setRewardsItems(data.success.creditsHistory)
                        }
                        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutForHistory)
                        layout?.isRefreshing = false
                        val arrAllItems = data.success.creditsHistory?.size
                        // True only on the last page that paging reports, for example page 3 with
                        // pages 3. A response without paging leaves it false.
                        hasLoadedAllItems = data.success.paging != null && page == data.success.paging!!.pages
                        if (hasLoadedAllItems && data.success.paging?.limit!! > (arrAllItems ?: 0)) {
                            hasLoadedAllItems = true
                        }
                        // Both branches give false here, so loading is always finished after a
                        // successful response.
                        loadingInProgress =
                            (if (hasLoadedAllItems != null && hasLoadedAllItems) false else hasLoadedAllItems)!!
                        if (hasLoadedAllItems) {
                            if (paginate != null) {
                                paginate!!.setHasMoreDataToLoad(false)
                            }
                        }
                    }
                }

                // On failure the loading row is switched off and a toast shows the request
                // failure; page keeps its value.
                override fun onFailure() {
                    loadingInProgress = false
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutForHistory)?.isRefreshing = false
                    paginate?.setHasMoreDataToLoad(false)
                    Toast.makeText(
                        requireContext(),
                            resources.getString(R.string.request_failure),
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun showProgressDialogCallback() {}
            })
    }

    /**
     * Restarts from page 1 and turns the spinner on if the gesture has not already done so. It
     * then resets hasLoadedAllItems and re-enables Paginate so further pages can load again.
     */
    override fun onRefresh() {
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutForHistory).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutForHistory).isRefreshing = true
        }
        page = 1
        getHistory()
        hasLoadedAllItems = false
        paginate?.setHasMoreDataToLoad(!false)
    }

    override fun onClick(v: View) {
    }

    companion object {
        fun newInstance(): RewardsHistoryFragment {
            return RewardsHistoryFragment()
        }
    }
}
