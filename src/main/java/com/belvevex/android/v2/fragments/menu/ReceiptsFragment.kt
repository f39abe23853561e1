/*
 * Shows receipts as a paged list with pull to refresh, and opens a detail screen when a row is
 * tapped. Both the Paginate scroll callbacks and the swipe refresh go through getOrdersData. It
 * fetches the current page from the orders repository in the lifecycle scope, then passes the
 * result to handleSuccess or to the error branches. The fields page, loadingInProgress and
 * hasLoadedAllItems are state shared by these paths: the fetch writes them, and Paginate reads the
 * last two to decide whether to ask for more. orderList is the single list the adapter shows, so
 * page 1 replaces its contents and later pages append to it.
 */
package com.belvevex.android.v2.fragments.menu

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponse
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.data.repository.interfaces.OrdersRepository
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.ReceiptsAdapter
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.receiptDetail.ReceiptDetailsFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.paginate.Paginate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReceiptsFragment : Hilt_ReceiptsFragment(), RVClickListener<ReceiptResponseData>,
    SwipeRefreshLayout.OnRefreshListener {

    companion object {
        fun newInstance() = ReceiptsFragment()
    }

    @Inject
    lateinit var resourceProvider: ResourceProvider
    @Inject
    lateinit var ordersRepository: OrdersRepository
    @Inject
    lateinit var featureStatusProvider: FeatureStatusProvider
    @Inject
    lateinit var userStorage: UserStorage
    private var adapter: ReceiptsAdapter? = null

    override fun getLayoutRes(): Int = R.layout.fragment_receipts

    private var paginate: Paginate? = null
    /**
     * Number of the page to request. onLoadMore raises it before fetching, and a failed result
     * lowers it again.
     */
    private var page = 1
    /**
     * Stays true while a fetch is running, so Paginate does not ask for another page while one is
     * still pending.
     */
    private var loadingInProgress = false
    /**
     * Becomes true once the response's page reaches its page count, or when the total is zero.
     * After that, Paginate stops calling onLoadMore.
     */
    private var hasLoadedAllItems = false

    /**
     * The list handed to the adapter; it holds every page fetched so far, in order.
     */
    private val orderList = arrayListOf<ReceiptResponseData>()
    /**
     * Makes the first fetch start from page 1, whatever value page has reached by then.
     */
    private var firstLaunch = true


    /**
     * Paginate calls onLoadMore when the list scrolls near its end, but only while isLoading and
     * hasLoadedAllItems both return false.
     */
    private val callbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            page++
            getOrdersData()
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    /**
     * Opens the detail screen for the tapped receipt; target is not used.
     */
    override fun onCellClick(item: ReceiptResponseData, target: Int) {
        simpleReplaceFragment(
            2131297031,
            ReceiptDetailsFragment.newInstance(item),
            true
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the bottom menu while this screen is shown. The close button shows it again before
        // going back; without that, the menu would stay hidden.
        hideBottomMenu()
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            showBottomMenu()
            baseActivity.onBackPressed()
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewStores) as RecyclerView
        // Starts loading when two or fewer items remain past the visible ones, and adds a loading
        // row at the end while more data may come.
        paginate = Paginate.with(recyclerView, callbacks)
            .setLoadingTriggerThreshold(2)
            .addLoadingListItem(true)
            .build()
        // Applies the stored end-of-data state, so a recreated view does not ask for more once
        // everything has been loaded.
        paginate?.setHasMoreDataToLoad(!hasLoadedAllItems)
    }

    override fun onDestroyView() {
        // Detaches from the RecyclerView before the view goes, so no scroll callback reaches a
        // destroyed view.
        paginate?.unbind()
        paginate = null
        super.onDestroyView()
    }

    override fun initViews(view: View) {
        // Sets the root view's top margin to the top system bar inset, then consumes the insets so
        // child views do not apply them a second time.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<ConstraintLayout>(R.id.rootReceiptsLayout)) { _, insets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            WindowInsetsCompat.CONSUMED
        }
        adapter = ReceiptsAdapter(orderList, this)
        view.findViewById<RecyclerView>(R.id.recyclerViewStores).layoutManager =
            LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.recyclerViewStores).adapter = adapter
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // Shows the spinner whatever starts the refresh; the fetch result turns it off.
        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                true
        }
        // Refresh always starts over: with page 1, handleSuccess clears the list before adding the
        // new items.
        page = 1
        getOrdersData()
    }

    private fun hideBottomMenu() {
        (activity as? MainActivity)?.hideBottomMenu()
    }

    private fun showBottomMenu() {
        (activity as? MainActivity)?.showBottomMenu()
    }

    private fun getOrdersData(): Job {
        return lifecycleScope.launch {
            loadingInProgress = true
            // If the first call comes from onLoadMore, page is already 2 at this point. This reset
            // makes the first request still ask for page 1.
            if (firstLaunch) {
                page = 1
                firstLaunch = false
            }
            // loadingInProgress is cleared as soon as the fetch returns, before the result is
            // handled.
            when (val result = ordersRepository.fetchReceipts(page)
                .apply { loadingInProgress = false }) {
                is NetworkResult.Success -> {
                    result.data?.also { response ->
                        handleSuccess(response)
                    }
                }
                is NetworkResult.Error -> {
                    // Undoes the page step, so the next load asks for the same page again. The
                    // empty message appears only if nothing had been loaded before.
                    page--
                    stopRefreshing()
                    if (orderList.isEmpty()) showEmptyReceipts()
                    result.message?.let { showToastErrorMessage(it) }
                }
                else -> {
                    // Any other result is handled like an error, but shows the generic message.
                    page--
                    stopRefreshing()
                    if (orderList.isEmpty()) showEmptyReceipts()
                    showToastErrorMessage()
                }
            }
        }
    }

    private fun stopRefreshing() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * With no argument, shows the generic error text from resources.
     */
    private fun showToastErrorMessage(msg: String = resourceProvider.getString(R.string.generic_error_message)) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    private fun handleSuccess(data: ReceiptResponse) {
        // A null total counts as having data; only an explicit total of 0 leads to the empty
        // state.
        if (data.paging.total == null || data.paging.total != 0) {
            hideEmptyReceipts()

            // Page 1 means a first load or a refresh, so the old items are dropped rather than
            // duplicated.
            if (page == 1) {
                orderList.clear()
            }
            orderList.addAll(data.items)
            adapter?.updateDataSet(orderList)
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                ?.apply { isRefreshing = false }
            // Example: paging.page 3 with pages 3 gives true and Paginate stops; page 2 of 3 gives
            // false and scrolling can load page 3.
            hasLoadedAllItems = data.paging.page >= data.paging.pages
            paginate?.setHasMoreDataToLoad(!hasLoadedAllItems)

        } else {
            // No receipts at all: show the empty message and mark everything as loaded, so
            // scrolling triggers no further fetches.
            showEmptyReceipts()
            stopRefreshing()
            hasLoadedAllItems = true
        }
    }

    private fun showEmptyReceipts() {
        // The fetch can finish after the view is gone; in that case nothing is shown.
        if (view == null) return
        requireView().findViewById<TextView>(R.id.emptyReceiptsTextView).visibility = View.VISIBLE
        requireView().findViewById<CoordinatorLayout>(R.id.receiptsCoordinatorLayout).visibility =
            View.INVISIBLE

        // Colours two parts of the empty message, green for the picked-up substring and red for
        // the missed one. Each span starts where indexOf finds its substring and covers that
        // substring's length.
        val text = SpannableString(getString(R.string.receipts_empty_msg))
        var sectionIndex =
            text.indexOf(getString(R.string.receipts_empty_msg_substring_picked_up))
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_empty_pickups
                )
            ), sectionIndex,
            sectionIndex + getString(R.string.receipts_empty_msg_substring_picked_up).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // sectionIndex is reused for the second substring's position.
        sectionIndex = text.indexOf(getString(R.string.receipts_empty_msg_substring_missed))
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_empty_pickups
                )
            ), sectionIndex,
            sectionIndex + getString(R.string.receipts_empty_msg_substring_missed).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.emptyReceiptsTextView).text = text
    }

    /**
     * Uses ?. so it does nothing when the view no longer exists, for example when a fetch finishes
     * late.
     */
    private fun hideEmptyReceipts() {
        view?.findViewById<TextView>(R.id.emptyReceiptsTextView)?.visibility = View.GONE
        view?.findViewById<CoordinatorLayout>(R.id.receiptsCoordinatorLayout)?.visibility =
            View.VISIBLE
    }
}
