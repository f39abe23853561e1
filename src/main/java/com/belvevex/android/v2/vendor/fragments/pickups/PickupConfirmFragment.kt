/*
 * Shows a pickup confirmation for a set of order ids passed in the arguments, together with the
 * customer name. On start it fetches the details of those orders and merges their items by food id
 * into one list with a total quantity. The confirm button asks in a dialog, then posts one store
 * id and bag id pair per loaded order. On success it records analytics, sets the activity result
 * to 1 and swaps in a success screen. listOfOrdersDetails and totalQty are filled by the fetch and
 * read later by the title and the confirm request.
 */
package com.belvevex.android.v2.vendor.fragments.pickups

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.models.OrderQtyHelper
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.OrdersDetails
import com.belvevex.android.v2.utils.LeanplumAnalytics
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.vendor.fragments.pickups.adapter.VendorPickupItemsAdapter

class PickupConfirmFragment : BaseFragment(), View.OnClickListener {

    private val itemsAdapter: VendorPickupItemsAdapter = VendorPickupItemsAdapter()
    private var listOfOrdersDetails: ArrayList<OrdersDetail>? = null
    /**
     * Sum of merged item quantities; stays 0 until processForItems runs, and is reset at the start
     * of each run.
     */
    private var totalQty: Int = 0

    companion object {

        private const val ORDERS_ID_ARG = "orders_id_arg"
        private const val USER_NAME_ARG = "user_name_arg"

        fun newInstance(ordersId: Array<String>, userName: String): PickupConfirmFragment {
            val fragment = PickupConfirmFragment()
            val args = Bundle()
            args.putStringArray(ORDERS_ID_ARG, ordersId)
            args.putString(USER_NAME_ARG, userName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Falls back to an empty array when arguments are missing, which makes ordersIds an empty
     * string.
     */
    private val ordersId: Array<String>
        get() = arguments?.getStringArray(ORDERS_ID_ARG) ?: arrayOf()

    private val userName: String
        get() = arguments?.getString(USER_NAME_ARG, "").orEmpty()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_pickup_confirm
    }

    override fun initViews(view: View?) {
        val pickupTitleView = view?.findViewById<TextView>(R.id.pickupTitleView)
        // totalQty is still 0 here, so the title shows a zero count until processForItems rewrites
        // it after the fetch.
        pickupTitleView?.text = resources.getQuantityString(
            R.plurals.vendor_pickup_confirm_title,
            totalQty,
            totalQty.formattedNumber(context)
        )

        view?.findViewById<RecyclerView>(R.id.pickupItemsView)?.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.pickupItemsView)?.adapter = itemsAdapter
        view?.findViewById<ImageView>(R.id.closeButton)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.confirmButton)?.setOnClickListener(this)

        getOrderDetails()
    }

    /**
     * On a null result nothing is stored, so the list stays empty and confirmOrder would send no
     * orders; cancelDialog is called only when data arrives.
     */
    private fun getOrderDetails() {
        enqueue(
            client.getOrderDetails(ordersIds),
            object : RestFactory.CallbackResponse<OrdersDetails>() {
                override fun result(data: OrdersDetails?) {
                    data?.let {
                        listOfOrdersDetails = it.ordersDetails
                        itemsAdapter.setData(processForItems(it.ordersDetails))
                        cancelDialog()
                    }
                }
            }
        )
    }

    // Comma-separated list of the order ids
    private val ordersIds: String
        get() {
            var resultString = ""

            // Equals the array size, since indices.last is size minus one; with no ids the range
            // is empty and this becomes 0.
            val lastIndex = ordersId.indices.last + 1

            for (i in ordersId.indices) {
                resultString += ordersId[i]
                // Adds a comma after every id except the final one, so ["a", "b", "c"] gives
                // "a,b,c".
                if (i + 1 < lastIndex) {
                    resultString += ","
                }
            }
            return resultString
        }


    // Merges the order items by food id and counts the total quantity
    private fun processForItems(ordersDetails: ArrayList<OrdersDetail>): List<OrderQtyHelper> {
        // A LinkedHashMap keeps foods in the order they were first seen across orders.
        val items: MutableMap<String, OrderQtyHelper> = LinkedHashMap()

        totalQty = 0


        for (order in ordersDetails) {
            order.orderItems.forEach { item ->
                val food = item.food ?: return@forEach
                val foodId = food.id
                if (!TextUtils.isEmpty(foodId)) {
                    val helper = items[foodId]
                    if (helper != null) {
                        // A repeated food only raises the quantity of the helper built from its
                        // first item. For example, food f1 with qty 2 in one order and qty 3 in
                        // another gives one row with qty 5, and totalQty becomes 5.
                        helper.qty += item.qty
                    } else {
                        items[foodId!!] = OrderQtyHelper(item, item.qty)
                    }

                    totalQty += item.qty
                }


            }
        }

        // The title is refreshed here because totalQty changes only in this method, and this runs
        // after initViews has set it from 0.
        val pickupTitleView = view!!.findViewById<TextView>(R.id.pickupTitleView)
        pickupTitleView?.text = resources.getQuantityString(
            R.plurals.vendor_pickup_confirm_title,
            totalQty,
            totalQty.formattedNumber(context)
        )

        return items.values.toList()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.confirmButton -> confirmOrderConfirmation()
            R.id.closeButton -> activity?.finish()
        }
    }

    private fun confirmOrderConfirmation() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.vendor_pickup_confirm_question))
                .setMessage(getString(R.string.vendor_pickup_confirmation_popup_title))
                .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { _, _ ->
                    confirmOrder()

                })
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show()
        }
    }

    private fun confirmOrder() {
        val params: MutableMap<String, Any> = HashMap()
        params["store_auth_key"] = "store_auth_key"
        val paramOfOrders: ArrayList<Any> = ArrayList()
        // One map per loaded order, carrying its store id and bag id; if the details never loaded,
        // the list stays empty.
        listOfOrdersDetails?.forEach { ordersDetails: OrdersDetail ->
            val hashMap: MutableMap<String, Any> = HashMap()
            hashMap["store_id"] = ordersDetails.store.id
            hashMap["bag_id"] = ordersDetails.orderBag.id
            paramOfOrders.add(hashMap)
        }
        params["params"] = paramOfOrders

        Log.i("PickupConfirmFragment", "params = $params")

        enqueue(client.confirmMultipleOrders(params), object : RestFactory.CallbackResponse<BaseResponse<Any>>() {
            override fun result(result: BaseResponse<Any>?) {
                // Analytics runs only when the order details were loaded; the result handling
                // below runs either way.
                listOfOrdersDetails?.let { ordersDetails ->
                    val userStorage = UserStorage.getInstance()
                    val vendor = userStorage.getVendorData()
                    LeanplumAnalytics.vendorConfirmPickupTrack(vendor!!, ordersDetails)
                }

                // Result code 1 tells the launching activity that the pickup was confirmed.
                activity?.setResult(1, null)
                cancelDialog()
                val message = getString(R.string.vendor_pickup_confirm_success_message, userName)
                // Replaces the content of pickupRoot with the success screen, whose message is
                // built from the customer name in the arguments.
                FragmentUtils.simpleReplaceFragment(R.id.pickupRoot, PickupConfirmSuccessFragment.newInstance(message), fragmentManager, false, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        })
    }
}
