/*
 * Lets the user choose refund quantities for the items of one or more orders, then sends the
 * chosen refunds to the server. The orders come in as a serializable argument and are flattened in
 * initViews into OrderQtyHelper rows held by the adapter. The user edits refundQty on those rows.
 * The adapter callback and onStart enable the confirm button whenever at least one row has a
 * positive quantity. Confirming clears the input focus and asks for confirmation in a dialog.
 * refundAndConfirmOrder then builds the request from the adapter's list and, on success, replaces
 * this screen with PickupConfirmSuccessFragment.
 */
package com.belvevex.android.v2.vendor.fragments.pickups

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.models.OrderQtyHelper
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.RefundItemResponse
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.vendor.fragments.pickups.adapter.VendorPickupRefundAdapter
import kotlinx.android.synthetic.main.fragment_pickup_refund.*
import kotlinx.android.synthetic.main.fragment_pickup_refund.view.*

class PickupRefundFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val ORDER_ITEMS_ARG = "order_items_arg"
        private const val USER_NAME_ARG = "user_name_arg"
        private const val REFUND_NOTE_ARG = "refund_notes_arg"

        fun newInstance(list: ArrayList<OrdersDetail>, userName: String, refundNote: String?): PickupRefundFragment {
            val fragment = PickupRefundFragment()
            val args = Bundle()
            args.putSerializable(ORDER_ITEMS_ARG, list)
            args.putString(USER_NAME_ARG, userName)
            args.putString(REFUND_NOTE_ARG, refundNote)
            fragment.arguments = args
            return fragment
        }
    }

    // A positive quantity on the changed row is enough to enable confirm. A zero, negative or null
    // row forces a rescan of all rows, because other rows may still hold positive quantities.
    private val itemsAdapter = VendorPickupRefundAdapter { item ->
        if (item == null || item.refundQty <= 0) {
            checkConfirmEnable()
        } else {
            confirmButton?.isEnabled = true
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_pickup_refund

    override fun initViews(rootView: View?) {
        rootView?.backButton?.setOnClickListener(this)
        rootView?.confirmButton?.setOnClickListener(this)

        rootView?.pickupItemsView?.layoutManager = LinearLayoutManager(context)

        // Builds one row per order item across all orders. For example, two orders with 3 and 2
        // items give 5 rows.
        val items = mutableListOf<OrderQtyHelper>()
        ordersList.forEach { order ->
            order.orderItems.forEach { item ->
                items.add(OrderQtyHelper(item, item.qty))
            }
        }

        itemsAdapter.setData(items)
        rootView?.pickupItemsView?.adapter = itemsAdapter
    }

    override fun onStart() {
        super.onStart()

        // Sets the initial button state once the view exists, since no adapter callback has fired
        // yet.
        checkConfirmEnable()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backButton -> activity?.onBackPressed()
            R.id.confirmButton -> confirmRefunding()
        }
    }

    private fun confirmRefunding() {
        // Drops focus from whichever view holds it before the dialog reads the total, so a
        // quantity field still being edited is no longer focused.
        checkCurrentRefundEditView()

        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(getString(R.string.vendor_pickup_refund_question, countOfRefundItems().formattedNumber(ctx)))
                .setMessage(getString(R.string.vendor_pickup_confirmation_popup_title))
                .setPositiveButton("Refund") { dialog, which ->
                    refundAndConfirmOrder()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show()
        }
    }

    private fun refundAndConfirmOrder() {
        val data = hashMapOf<String, Any>()
        val refunds = arrayListOf<HashMap<String, Any>>()

        // Only rows with a positive refundQty are sent. Each one becomes a map with its order item
        // id, the quantity and an empty reason.
        itemsAdapter.list.forEach { item ->
            if(item.refundQty > 0){
                val refundItem = hashMapOf<String, Any>()
                refundItem["order_item_id"] = item.orderItem.id
                refundItem["qty"] = item.refundQty
                refundItem["reason"] = ""
                refunds.add(refundItem)
            }
        }

        data["refunds"] = refunds
        // newInstance accepts a null note, but the getter turns a missing or null note into an
        // empty string before it is sent.
        data["refund_note"] = refundNote

        enqueue(client.refundOrderItems(data), object : RestFactory.CallbackResponse<BaseResponse<List<RefundItemResponse>>>() {
            override fun result(data: BaseResponse<List<RefundItemResponse>>?) {
                // The progress dialog is cancelled first, on both the success path and the error
                // path.
                cancelDialog()

                if (data?.error == null) {
                    // Result code 1 tells the calling activity that the refund request went
                    // through.
                    activity?.setResult(1, null)

                    FragmentUtils.simpleReplaceFragment(R.id.container,
                        PickupConfirmSuccessFragment.newInstance(
                            getString(R.string.vendor_pickup_refund_success_message,
                                userName, countOfRefundItems().formattedNumber(context))), fragmentManager, false, 1)
                } else {
                    // This branch only runs when data?.error is non-null, so data itself is
                    // non-null here.
                    Toast.makeText(context, data.error, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private val userName: String
        get() {
            return arguments?.getString(USER_NAME_ARG, "") ?: ""
        }

    private val refundNote: String
        get() {
            return arguments?.getString(REFUND_NOTE_ARG, "") ?: ""
        }

    private fun checkConfirmEnable() {
        // The flag stays true once any row is positive. With no rows, or with all quantities at
        // zero or below, the button ends up disabled.
        var enable = false
        itemsAdapter.list.forEach {
            if (it.refundQty > 0) {
                enable = true
            }
        }

        view?.confirmButton?.isEnabled = enable
    }

    private fun checkCurrentRefundEditView() {
        activity?.window?.currentFocus?.clearFocus()
    }

    @Suppress("UNCHECKED_CAST")
    private val ordersList: ArrayList<OrdersDetail>
        get() {
            // The safe cast falls back to an empty list, so a missing or mistyped argument yields
            // no rows instead of a crash.
            return arguments?.getSerializable(ORDER_ITEMS_ARG) as? ArrayList<OrdersDetail> ?: ArrayList()
        }

    // Adds up units, not rows. For example, rows with refund quantities 2, 0 and 3 give 5.
    private fun countOfRefundItems(): Int {
        var count = 0
        itemsAdapter.list.forEach {
            count += it.refundQty
        }

        return count
    }

}
