/*
 * Shows the user's pick-up orders as a list grouped by store, with an empty-state message when
 * there are none. Layout setup runs in initViews, and the order request starts in
 * onActivityCreated through getDetails. On a response, processDetails merges the orders, and the
 * adapter and the MainActivity badge are updated. Row clicks come back through onCellClick, which
 * either opens a map for the store or replaces the content frame with that store's details.
 */
package com.belvevex.android.v2.fragments.menu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.adapters.v2.RVClickListener
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.PickUpAdapter
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.StoreDetailsFragment
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.OrderItem
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.StoreBase
import com.belvevex.android.v2.rest.models.response.OrdersDetails
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.views.manager.ToolbarManager

/**
 * Registered as the PickUpAdapter listener in initRecyclerView, so cell taps arrive in
 * onCellClick.
 */
class PickUpsFragment : BaseFragment(), RVClickListener<StoreBase> {

    companion object {

        fun newInstance(): PickUpsFragment {
            return PickUpsFragment()
        }
    }

    private val toolbarManager = ToolbarManager()

    private var adapter: PickUpAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so returning to this fragment tracks the view again.
        LeanplumAnalytics.userViewPickupTrack(UserStorage.getInstance().userData)
    }

    override fun initViews(view: View) {
        setStatusBarColor(
            ContextCompat.getColor(
                baseActivity,
                R.color.status_bar_gray
            )
        )
        // Push the fragment root below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById<LinearLayout>(R.id.rootPickupsLayout)
        ) { _: View, insets: WindowInsetsCompat ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // The margin goes on the fragment's root view, although the listener is attached to
            // rootPickupsLayout.
            params.topMargin = insets.systemWindowInsetTop
            // Consuming the insets stops them from being dispatched further to child views.
            insets.consumeSystemWindowInsets()
        }
        toolbarManager.initToolbar(view.findViewById<Toolbar>(R.id.toolbar),
            activity as AppCompatActivity,
            getString(R.string.shopper_menu_pickups),
            R.drawable.ic_navigation_menu,
            {
                openedNavigation()
            })
        initRecyclerView(view)
        initCloseControl(view)
        applyData(view)
    }

    override fun onDestroyView() {
        // Releases the toolbar before the superclass tears down the view; a safe cast is used
        // because the activity may already be detached.
        toolbarManager.releaseToolbar(activity as? AppCompatActivity)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated comes after onViewCreated in the fragment lifecycle, so getDetails can
        // call requireView and reach the layout.
        getDetails()
    }

    private fun getDetails() {
        val ordersIds = UserStorage.getInstance().activeOrdersIds
        // With no stored order ids, no request is made, the empty state is shown and the badge is
        // left as it was.
        if (TextUtils.isEmpty(ordersIds)) {
            showEmptyPickups()
            return
        }
        val call = client.getOrderDetails(ordersIds)
        enqueue(call, object : RestFactory.CallbackResponse<OrdersDetails>() {
            override fun result(data: OrdersDetails) {
                cancelDialog()
                // The response can arrive after the fragment is detached; returning here prevents
                // requireView and getString from throwing.
                if (!isAdded) return
                val newList: List<OrdersDetail> = processDetails(data.ordersDetails)
                if (newList.isNotEmpty()) {
                    hideEmptyPickups()
                    adapter?.setData(newList)
                } else {
                    showEmptyPickups()
                }
                // Runs for empty results too, so the badge is set to 0 when nothing was
                // transacted.
                applyNewOrdersData(newList)
            }
        })
    }

    private fun showEmptyPickups() {
        val viewEmpty: TextView = requireView().findViewById(R.id.emptyPickupsTextView)
        viewEmpty.visibility = View.VISIBLE
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerViewPickUps)
        // INVISIBLE keeps the list's layout space, whereas hideEmptyPickups removes the text with
        // GONE.
        recyclerView.visibility = View.INVISIBLE
        val msg = getString(R.string.pickups_empty_msg)
        val spannableText = SpannableString(msg)
        // Colours the first occurrence of the "available" substring green inside the full message;
        // the span covers that substring's length.
        val startEmailIndex = msg.indexOf(getString(R.string.pickups_empty_msg_substring_available))
        spannableText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.green_empty_pickups
                )
            ),
            startEmailIndex,
            startEmailIndex + getString(R.string.pickups_empty_msg_substring_available).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same approach for the "missed" substring, which is coloured red.
        val startCallIndex = msg.indexOf(getString(R.string.pickups_empty_msg_substring_missed))
        spannableText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_empty_pickups
                )
            ),
            startCallIndex,
            startCallIndex + getString(R.string.pickups_empty_msg_substring_missed).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textViewRegister: TextView = requireView().findViewById(R.id.emptyPickupsTextView)
        textViewRegister.text = spannableText
    }

    private fun hideEmptyPickups() {
        val viewEmpty: TextView = requireView().findViewById(R.id.emptyPickupsTextView)
        viewEmpty.visibility = View.GONE
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerViewPickUps)
        recyclerView.visibility = View.VISIBLE
    }

    // Groups transacted orders by store and merges quantities of the same food per store
    private fun processDetails(ordersList: ArrayList<OrdersDetail>?): List<OrdersDetail> {
        // Store entries are found by a linear scan on store id, not by set lookup, so each store
        // is kept once.
        val newOrdersList = HashSet<OrdersDetail>()
        val orderByStoreAndFood = HashMap<Pair<String, String?>, OrderItem>()
        ordersList?.filter {
            // The status match is exact and case-sensitive here, while item statuses below are
            // compared ignoring case.
            it.store != null && "Transacted" == it.order.orderStatus
        }?.forEach { orderDetail ->
            val orderDetailInList = newOrdersList.firstOrNull {
                it.store != null && it.store.id == orderDetail.store.id
            }
            if (orderDetailInList != null) {
                // A later order for an already seen store adds only its transacted items;
                // the first order kept for a store is filtered the same way.
                orderDetailInList.orderItems.addAll(orderDetail.orderItems.filter { it.itemStatus.equals("Transacted", ignoreCase = true) })
            } else {
                // This mutates the caller's item list in place, leaving only transacted items in
                // the first detail kept for a store.
                orderDetail.orderItems.retainAll { it.itemStatus.equals("Transacted", ignoreCase = true) }
                newOrdersList.add(orderDetail)
            }
        }

        newOrdersList.forEach {
            val orderItems = it.orderItems
            orderItems.forEach { orderItem ->
                val key = orderItem.storeId to orderItem.food.id
                val orderItemInMap = orderByStoreAndFood[key]
                if (orderItemInMap != null) {
                    // The first OrderItem seen for a key is reused and its qty grows, so that
                    // object ends up holding the total.
                    orderItemInMap.qty += orderItem.qty
                } else {
                    orderByStoreAndFood[key] = orderItem
                }
            }
        }

        newOrdersList.forEach {
            // Each detail's items are replaced with the merged items whose key store id matches
            // the detail's store id.
            it.orderItems.clear()
            orderByStoreAndFood.forEach { entry ->
                if (it.store != null && entry.key.first == it.store.id) {
                    it.orderItems.add(entry.value)
                }
            }
        }
        // The order of the result follows HashSet iteration, not the order of the server response.
        return newOrdersList.toList()
    }

    private fun initRecyclerView(view: View) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewPickUps)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Starts empty; getDetails fills it through setData once the response arrives.
        adapter = PickUpAdapter(ArrayList())
        adapter!!.listener = this
        view.findViewById<RecyclerView>(R.id.recyclerViewPickUps).adapter = adapter
    }

    private fun applyData(mView: View? = view) {}

    private fun applyNewOrdersData(listOrders: List<OrdersDetail>) {
        var count = 0
        listOrders.forEach {
            // Sums item quantities, not item counts, so one item with qty 3 adds 3 to the badge.
            it.orderItems.filter {
                "Transacted" == it.itemStatus
            }.forEach { orderItem ->
                count += orderItem.qty
            }
        }
        (activity as? MainActivity)?.displayBadge(count)
    }

    /**
     * A null store is ignored, and targets other than the two ids below do nothing.
     */
    override fun onCellClick(store: StoreBase?, target: Int) {
        store?.let {
            when (target) {
                R.id.storeWebView -> {
                    // The URI has the form geo:lat,lng?q=name. For example, lat 40.1, lng -3.2 and
                    // name "Main St" give geo:40.1,-3.2?q=Main%20St.
                    val gmmIntentUri: Uri =
                        Uri.parse("geo:" + store.lat + "," + store.lng + "?q=" + Uri.encode(store.name))
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    // Restricts the intent to the Google Maps app instead of offering a chooser.
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                }
                R.id.storImg -> {
                    simpleReplaceFragment(
                        R.id.content_frame_fragment,
                        StoreDetailsFragment.newInstance(store),
                        true,
                        2
                    )
                    // Closes the navigation after the store details fragment replaces the content
                    // frame.
                    closeNavigation()
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        // Provides the layout that holds rootPickupsLayout, the toolbar, the list and the
        // empty-state text used above.
        return R.layout.fragment_pick_ups
    }
}
