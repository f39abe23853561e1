/*
 * Shows the details of a paid order: the store name and closing-time line, a pickup summary, and
 * the list of ordered items. The fragment starts from a PayOrderResponse. initViews fetches that
 * order's details unless an OrdersDetail is already cached, then hands it to applyData. applyData
 * fills the views and keeps the order for later. onClick reads the kept order to open map
 * directions or store details. Between onStart and onStop, the back listener and the close control
 * both clear map fragments.
 */
package com.belvevex.android.v2.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvevex.android.R
import com.belvevex.android.utils.MixPanelUtils
import com.belvevex.android.v2.activities.BaseActivity
import com.belvevex.android.v2.adapters.OrderDetailsAdapter
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.StoreBase
import com.belvevex.android.v2.rest.models.response.OrdersDetails
import com.belvevex.android.v2.rest.models.response.PayOrderResponse
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber
import com.google.android.gms.maps.SupportMapFragment

import java.util.ArrayList
import java.util.Date

class PaymentConfirmFragment : BaseFragment(), View.OnClickListener {
    private var adapter : OrderDetailsAdapter? = null
    /**
     * May be set directly before initViews runs; the arguments are read only when it is still
     * null.
     */
    var data : PayOrderResponse? = null
    /**
     * Set by applyData; when present, initViews reuses it instead of requesting the order again.
     */
    private var orderDetail: OrdersDetail? = null
    override fun getLayoutRes(): Int {
       return R.layout.fragment_order_details
    }

    override fun initViews(view: View) {
        UserStorage.getInstance().getUserProfile()

        if(data == null) {
            data = arguments?.getSerializable(PAY_DATA) as? PayOrderResponse
        }

        initRecyclerView(view)
        initCloseControl(view) {
            MixPanelUtils.dismissThankYouScreen()
            FragmentUtils.cleanFragments(SupportMapFragment::class.java.simpleName, fragmentManager)
        }

        // If nothing is cached, data must be non-null here, either assigned directly or supplied
        // through newInstance.
        if(orderDetail != null){
            applyData(view, orderDetail!!)
        }else {
            enqueue(client.getOrderDetails(data!!.order),
                    object : RestFactory.CallbackResponse<OrdersDetails>() {
                        override fun result(t: OrdersDetails) {
                            cancelDialog()
                            // Only the first entry of the response is displayed, after the dialog
                            // is cancelled.
                            applyData(view, t.ordersDetails[0])
                        }
                    })
        }
    }


    override fun onStart() {
        super.onStart()

        // Installed in onStart and cleared in onStop, so back presses are intercepted only while
        // the fragment is started.
        baseActivity.backPressedListener = object: BaseActivity.BackPressedListener{
            override fun isBackCanBePressed(): Boolean {
                FragmentUtils.cleanFragments(SupportMapFragment::class.java.simpleName, fragmentManager)
                return false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        baseActivity.backPressedListener = null
    }

    private fun initRecyclerView(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerViewItems).layoutManager =
            LinearLayoutManager(context)
        adapter = OrderDetailsAdapter(ArrayList()).also {
            view.findViewById<RecyclerView>(R.id.recyclerViewItems).adapter = it
        }
    }

    /**
     * mView defaults to the fragment's current view; if it is null, the order is only cached and
     * no views change.
     */
    private fun applyData(mView : View? = view, ordersDetail: OrdersDetail){
        orderDetail = ordersDetail
        mView?.also {
            it.findViewById<CoordinatorLayout>(R.id.ordersView).visibility = View.VISIBLE

            var soonestExpire: Date? = null
            var totalQty = 0

            ordersDetail.orderItems.sortedBy { orderItem ->
                orderItem.food.bestBeforeDate
            }
            // Sums every item's quantity and keeps the earliest non-null best-before date; items
            // without a date are skipped. For example, dates on the 5th and the 3rd leave the 3rd.
            for (item in ordersDetail.orderItems) {
                totalQty += item.qty.toInt()
                val bestBeforeDate = item.food.bestBeforeDate
                if (bestBeforeDate != null) {
                    if (soonestExpire == null || bestBeforeDate.before(soonestExpire)) {
                        soonestExpire = bestBeforeDate
                    }
                }
            }
            // With no dated item, time is empty and the summary ends with the joining space.
            val time =
                if (soonestExpire != null) DateUtilsCurrent.formatDate(
                    "h:mm a - MMM dd , yyyy",
                    soonestExpire
                ) else ""
            // The plural form is chosen from the raw total. For example, quantities 2 and 3 give
            // 5, which is then formatted for display.
            it.findViewById<TextView>(R.id.pickedUpInfo).text =
                resources.getQuantityString(
                    R.plurals.navigation_pick,
                    totalQty,
                    totalQty.formattedNumber(context)
                ) + " " + time

            it.findViewById<TextView>(R.id.storeName).text = ordersDetail.store.name
            // The distance from the current location to the store is converted to a string and
            // passed along for the closing-time text.
            it.findViewById<TextView>(R.id.date).text = ordersDetail.store.getCloseTimeOfStore(
                context,
                LocationManager.inst().calculateDistance(ordersDetail.store.latLng).toString()
            )

            // Both click targets are handled by this fragment's onClick.
            it.findViewById<TextView>(R.id.direction).setOnClickListener(this)
            it.findViewById<TextView>(R.id.storeDetails).setOnClickListener(this)

            adapter?.setData(ordersDetail.orderItems)

        }
    }

    override fun onClick(v: View) {
        // Clicks do nothing until applyData has cached an order.
        orderDetail?.also {
            val store = it.store
            when (v.id) {
                R.id.direction -> {
                    // Builds a geo URI from the store's coordinates, with the URL-encoded store
                    // name as the search query.
                    val uri = Uri.parse(
                        "geo:" + store?.lat + "," + store?.lng + "?q=" + Uri.encode(store?.name)
                    )
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // Limits the intent to the Google Maps app package.
                    intent.setPackage("com.google.android.apps.maps")
                    startActivity(intent)
                }
                R.id.storeDetails -> {

                    // Puts the store details into the ordersFragmentWrapper container, passing
                    // true and 2 through to simpleReplaceFragment.
                    simpleReplaceFragment(
                        R.id.ordersFragmentWrapper,
                        StoreDetailsFragment.newInstance(store as StoreBase ),
                        true,
                        2
                    )
                }
            }
        }
    }


    companion object{
        private val PAY_DATA = "pay_data"
        /**
         * Stores the response under PAY_DATA; initViews reads it back when data was not set
         * directly.
         */
        fun newInstance(data: PayOrderResponse): PaymentConfirmFragment {
            val bundle = Bundle().also { it.putSerializable(PAY_DATA, data) }
            return PaymentConfirmFragment().also { it.arguments = bundle }
        }
    }

}
