/*
 * Shows the receipt for one order: the store name, a time, the card brand and last four digits,
 * the item count and the payment breakdown. The order detail comes from the field set by
 * setOrderDetails, or from the arguments bundle that newInstance fills. initViews uses the field
 * first and falls back to the bundle, since only arguments are kept when Android recreates a
 * fragment. Nothing is bound when neither source holds an order.
 */
package com.belvevex.android.v2.fragments.menu

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvevex.android.R
import com.belvevex.android.utils.MixPanelUtils
import com.belvevex.android.v2.adapters.ReceiptItemAdapter
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.rest.models.OrdersDetail
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.toPrice

class ReceiptDetailFragment : BaseFragment() {

    /**
     * Set by setOrderDetails or restored in initViews. After the null check in initViews it is
     * read with !!.
     */
    private var orderDetail: OrdersDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MixPanelUtils.viewReceiptDetails()
    }

    /**
     * Returns this so calls can be chained. It does not write arguments, so the value is kept
     * across recreation only when newInstance is used.
     */
    fun setOrderDetails(value: OrdersDetail): ReceiptDetailFragment {
        orderDetail = value
        return this
    }

    override fun initViews(view: View) {
        // The field takes priority. The let block runs even when arguments hold nothing, and in
        // that case the cast simply yields null.
        if (orderDetail == null) arguments?.getSerializable(ORDERS_DETAIL).let {
            orderDetail = it as OrdersDetail?
        }
        // Returning here leaves every view with its layout defaults.
        if (orderDetail == null) return
        initCloseControl(view)

        view.findViewById<RecyclerView>(R.id.recyclerViewStores).apply {
            layoutManager = LinearLayoutManager(this@ReceiptDetailFragment.context)
            adapter = ReceiptItemAdapter(orderDetail!!.orderItems)
        }

        view.findViewById<TextView>(R.id.receiptPlace).apply {
            text = orderDetail!!.store.name
        }
        val time = orderDetail!!.let {
            // The status check is an exact, case-sensitive string match. A picked-up order shows
            // the order's pickup date, or the bag's pickup date when that is null. Any other
            // status shows intime.
            if (it.order.orderStatus == "Pickedup") {
                it.order.orderPickedupDate ?: it.orderBag.bagPickedupDate
            } else {
                it.order.intime
            }
        }
        view.findViewById<TextView>(R.id.time).apply {
            text = DateUtilsCurrent.formatDate(
                "h:mm a - MMM dd , yyyy", time
            )
        }

        view.findViewById<TextView>(R.id.cardType).apply {
            text = orderDetail!!.transaction?.brand
        }
        view.findViewById<TextView>(R.id.cardNumber).apply {
            text = "**** **** **** ${orderDetail!!.transaction?.last4}"
        }

        // Sums quantities rather than lines: lines with qty 2 and 3 give 5. That total also picks
        // the plural form of the label.
        val itemCount = orderDetail!!.orderItems.sumBy { it.qty }
        view.findViewById<TextView>(R.id.itemCounts).apply {
            text = "${itemCount.formattedNumber(view.context)} ${
                this@ReceiptDetailFragment.resources.getQuantityString(
                    R.plurals.items,
                    itemCount
                )
            }"
        }
        // The amounts, savings, tax, credits and gift rows are filled only when a transaction
        // exists.
        orderDetail?.transaction?.let { transaction ->
            view.findViewById<TextView>(R.id.purchaseAmount)
                .setTextAsPrice(transaction.subtotal)

            view.findViewById<TextView>(R.id.savingPriceView).apply {
                text = "(-${transaction.savings!!.toPrice(this@ReceiptDetailFragment.context)})"
            }

            view.findViewById<TextView>(R.id.totalPriceView).apply {
                setTextAsPrice(transaction.total)
            }

            view.findViewById<TextView>(R.id.tax).apply {
                text = "+${transaction.taxes!!.toPrice(this@ReceiptDetailFragment.context)}"
            }

            // Credits are divided by 100 before formatting, unlike the other amounts, so 250 is
            // passed as 2.5. The credits and gift rows are made visible only for values above
            // zero. Null or zero leaves their visibility as the layout sets it.
            transaction.credits?.let {
                if (it > 0) {
                    view.findViewById<LinearLayout>(R.id.creditsView).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.paymentCreditsPrice)
                        .setTextAsPrice(it.toFloat() / 100)
                }
            }
            transaction.gift?.let {
                if (it > 0) {
                    view.findViewById<LinearLayout>(R.id.giftsView).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.paymentGiftsPrice).apply {
                        text = "(-${it.toPrice(this@ReceiptDetailFragment.context)})"
                    }
                }
            }
        }

        view.findViewById<TextView>(R.id.receiptDetails).apply {
            text = orderDetail?.store?.receiptDetails
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_receipt_details
    }

    companion object {
        private const val ORDERS_DETAIL = "ORDERS_DETAIL"
        /**
         * Stores the order both in the field and as a serializable argument, so initViews finds it
         * at once or after recreation.
         */
        fun newInstance(ordersDetail: OrdersDetail): ReceiptDetailFragment {
            return ReceiptDetailFragment().apply {
                setOrderDetails(ordersDetail)
                val bundle = Bundle()
                bundle.putSerializable(ORDERS_DETAIL, ordersDetail)
                arguments = bundle
            }
        }
    }
}
