/*
 * Shows the receipt for one past order, built from a single OrdersDetail. newInstance keeps the
 * object in a field and also serializes it into the arguments, so onViewCreated can still get it
 * after the system recreates the fragment and the field starts out null. onViewCreated then fills
 * the view in this order: header, store card, item list, price summary, taxes and payment line.
 * initViews only moves the root view below the status bar.
 */
package com.belvevex.android.v2.fragments.menu

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.utils.MixPanelUtils
import com.belvevex.android.v2.adapters.ReceiptItemAdapter
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.StoreDetailsFragment
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.rest.models.OrdersDetail
import kotlinx.android.synthetic.main.fragment_receipt_details_fragment.view.*
import java.util.Locale

class ReceiptDetailsFragment : BaseFragment() {
    companion object {
        private const val ORDERS_DETAIL = "ORDERS_DETAIL"

        @JvmStatic
        fun newInstance(ordersDetail: OrdersDetail): ReceiptDetailsFragment {
            val receiptFragment = ReceiptDetailsFragment()

            // The field gives direct access on first use. The bundle copy below is what remains
            // when the fragment is recreated through its no-argument constructor.
            receiptFragment.orderDetail = ordersDetail

            val bundle = Bundle()
            bundle.putSerializable(ORDERS_DETAIL, ordersDetail)
            receiptFragment.arguments = bundle

            return receiptFragment
        }
    }

    /**
     * Null after recreation until onViewCreated reads it back from the arguments.
     */
    private var orderDetail: OrdersDetail? = null

    override fun initViews(view: View) {
        // Push the fragment's root view below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(view.rootReceiptDetailsLayout) { _, insets ->
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Takes the top inset as a margin on the fragment's own root view. Consuming the
            // insets keeps them from reaching the child views.
            params.topMargin = insets.systemWindowInsetTop
            insets.consumeSystemWindowInsets()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_receipt_details_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, so the event is logged again when the fragment is recreated.
        MixPanelUtils.viewReceiptDetails()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefers the field and falls back to the arguments. If both are null, the next line
        // returns and the views stay unfilled.
        if (orderDetail == null) {
            orderDetail = arguments?.getSerializable(ORDERS_DETAIL) as OrdersDetail?
        }

        // This local copy is non-null for the code below. The click listener further down reads
        // the field instead, at the moment of the click.
        val orderDetail = this.orderDetail ?: return

        initCloseControl(view)


        requireView().orderNumber.text =
            getString(R.string.receipt_header, orderDetail.order?.orderNumber)
        // Pattern gives the full weekday, short month, two-digit day, year and 12-hour time with
        // AM/PM.
        requireView().orderDate.text = DateUtilsCurrent.formatDate("EEEE, MMM dd, yyyy h:mm a", orderDetail.order?.orderSubmittedDate)

        val imageBrand = orderDetail.store?.image?.brand
        imageBrand.customDisplay(requireView().storeIcon)
        requireView().storeName.text = orderDetail.store?.name

        // The distance from the current location to the store is passed as text to
        // getCloseTimeOfStore.
        requireView().storeSchedule?.text = orderDetail.store?.getCloseTimeOfStore(context,
            LocationManager.inst().calculateDistance(orderDetail.store?.latLng!!).toString())

        requireView().storeInfoCard.setOnClickListener {
            // Replaces the shopActivityContent container with the details of this order's store.
            simpleReplaceFragment(
                R.id.shopActivityContent,
                StoreDetailsFragment.newInstance(this.orderDetail?.store!!),
                true,
                2
            )
        }

        requireView().orderItemsRecyclerView.layoutManager = LinearLayoutManager(context)
        requireView().orderItemsRecyclerView.adapter =
            ReceiptItemAdapter(orderDetail.orderItems!!)

        requireView().subtotalPrice.setTextAsPrice(orderDetail.orderBag?.bagSubtotalInDollars)

        // A missing transaction or qty counts as 0. The count picks the plural form and the
        // formatted number goes into it, then the text is lowercased.
        val itemsCount = orderDetail.transaction?.qty ?: 0
        requireView().receiptItemsCount.text =
            resources.getQuantityString(R.plurals.receipt_items, itemsCount, itemsCount.formattedNumber(view.context)).lowercase(Locale.getDefault())

        requireView().totalPrice.setTextAsPrice(orderDetail.orderBag?.bagTotalInDollars)
        requireView().savings.setTextAsPrice(orderDetail.transaction?.savings)

        requireView().taxRecyclerView.layoutManager = LinearLayoutManager(context)
        requireView().taxRecyclerView.adapter =
            TaxesAdapter(orderDetail.orderBag?.taxDetails!!)

        // Credits are divided by 100 before display, unlike total and savings. A null transaction
        // or null credits passes null.
        requireView().bonusApplied.setTextAsPrice(orderDetail.transaction?.credits?.div(100))
        requireView().moneyApplied.setTextAsPrice(orderDetail.transaction?.total)

        val cardBrand = orderDetail.transaction?.brand
        val cardLast4 = orderDetail.transaction?.last4
        // The card line needs both brand and last4. Otherwise the no-card text is shown and
        // moneyApplied is hidden. For example, brand X with last4 1234 gives "X**** 1234".
        if (cardBrand.isNullOrEmpty() || cardLast4.isNullOrEmpty()) {
            requireView().cardBrand.text = getString(R.string.shopper_checkout_no_card_applied)
            requireView().moneyApplied.visibility = View.GONE
        } else {
            requireView().cardBrand.text = getString(R.string.receipt_charge_to, "$cardBrand**** $cardLast4")
        }

        requireView().orderInfo.text = orderDetail.store?.receiptDetails
    }
}
