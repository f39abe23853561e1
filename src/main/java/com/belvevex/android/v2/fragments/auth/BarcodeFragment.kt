/*
 * Shows the pickup details of one order. newInstance stores the OrdersDetail in the fragment's
 * arguments, and initViews reads it back to fill the store name, address and closing-time text
 * views.
 */
package com.belvevex.android.v2.fragments.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.belvevex.android.R
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.rest.models.OrdersDetail

class BarcodeFragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_barcode

    override fun initViews(view: View?) {
        // If the argument is missing or is not an OrdersDetail, the as? cast yields null and the
        // method returns. The views then keep whatever the layout defines.
        val ordersDetail = arguments?.getSerializable(ORDER_DETAIL) as? OrdersDetail ?: return
        view?.apply {
            val storeData = ordersDetail.store
            findViewById<TextView>(R.id.marketName).text = storeData.name
            // The address parts are joined with single spaces. For example, addr1 "1 Main St",
            // addr2 "Apt 2" and city "Springfield" give "1 Main St Apt 2 Springfield".
            findViewById<TextView>(R.id.marketAddress).text =
                "${storeData.addr1} ${storeData.addr2} ${storeData.city}"
            findViewById<TextView>(R.id.pickUpTime).text =
                storeData.getCloseTimeOfStore(context.applicationContext)
        }
    }

    companion object {

        private const val ORDER_DETAIL = "order"

        /**
         * Create instances through this factory so the order is kept in the arguments Bundle under
         * ORDER_DETAIL, which is the key initViews reads.
         */
        fun newInstance(orderDetail: OrdersDetail): BarcodeFragment {
            val barcodeFragment = BarcodeFragment()
            val args = Bundle()
            args.putSerializable(ORDER_DETAIL, orderDetail)
            barcodeFragment.arguments = args
            return barcodeFragment
        }
    }
}
