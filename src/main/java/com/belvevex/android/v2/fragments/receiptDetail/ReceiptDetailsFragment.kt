/*
 * Shows one receipt in a fragment. The order arrives through newInstance and is kept both in a
 * field and in the arguments bundle. onStart passes it to ReceiptDetailViewModel.setupData, and
 * the view model's state flow drives updateUi, which refills every section of the layout on each
 * emission. A second flow, from the activity-scoped GlobalViewModel, carries location permission
 * results; these rewrite the store schedule line with or without a distance and then hand the
 * event back. Several sections pick a layout or hide rows using feature flags from
 * FeatureStatusProvider. Tapping the EBT dropdown requests a balance, and its load, success and
 * error states come back through the same view model flow.
 */
package com.belvevex.android.v2.fragments.receiptDetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.databinding.FragmentReceiptDetailsFragmentBinding
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment
import com.belvevex.android.v2.adapters.ReceiptItemsAdapter
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionError
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccessForReceipt
import com.belvevex.android.v2.fragments.receiptDetail.uiData.ReceiptDetailUiData
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider

import dagger.hilt.android.AndroidEntryPoint

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReceiptDetailsFragment : Hilt_ReceiptDetailsFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading `binding` outside that window throws.
     */
    private var _binding: FragmentReceiptDetailsFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so its state lasts as long as the fragment and not the activity.
     */
    internal val viewModel: ReceiptDetailViewModel by viewModels()
    /**
     * Shared with the host activity, so permission results posted there reach this screen.
     */
    internal val eventViewModel : GlobalViewModel by activityViewModels()

    /**
     * Set directly by newInstance; after a recreation the field starts null and onViewCreated
     * reloads it from the arguments. The permission handlers read the store from here.
     */
    private var orderDetail: ReceiptResponseData? = null

    @Inject
    lateinit var statusProvider: FeatureStatusProvider

    companion object {

        private const val ORDERS_DETAIL: String = "ORDERS_DETAIL"

        /**
         * Puts the order in both the field and the arguments. The bundle survives the platform
         * recreating the fragment through its no-argument constructor, but the field does not.
         */
        @JvmStatic
        fun newInstance(ordersDetail: ReceiptResponseData) =
            ReceiptDetailsFragment().apply {
                this.orderDetail = ordersDetail
                arguments = Bundle().apply {
                    putSerializable(ORDERS_DETAIL, ordersDetail)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentReceiptDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.rootReceiptDetailsLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Push the content below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootReceiptDetailsLayout) { _, insets ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // Returning CONSUMED stops the insets from being passed on to child views, so only the
            // top margin is applied.
            WindowInsetsCompat.CONSUMED
        }
        if (orderDetail == null) {
            orderDetail = arguments?.getSerializable(ORDERS_DETAIL) as ReceiptResponseData?
        }
        // Without an order, the method returns here, before it starts either collector or sets the
        // close button's listener.
        orderDetail?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so
            // updateUi only writes to the binding while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiReceiptDetailDataStateFlow.collect { updateUi(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Permission events are handled only while the view is RESUMED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.permissionState.collect { updateUiByEventPermission(it) }
            }
        }

        binding.close.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Both handlers run on every emission, and each acts only when its own field holds the
     * matching event type.
     */
    internal fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            // Rechecks the actual permission. If it is not granted, the schedule text stays as it
            // is, but the event is still handed back below.
            if (LocationUtils.isLocationPermissionGranted(context)) {
                // Passes the distance from LocationManager to the store's coordinates, as a
                // string, into getCloseTimeOfStore.
                binding.contentStoreCard.storeSchedule?.text = orderDetail?.store?.getCloseTimeOfStore(
                    requireContext(), LocationManager.inst().calculateDistance(orderDetail?.store?.latLng()!!)
                        .toString()
                )
            }
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            // Without permission, the schedule is shown without a distance.
            binding.contentStoreCard.storeSchedule?.text = orderDetail?.store?.getCloseTimeOfStore(requireContext())
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    /**
     * Puts the order number on the system clipboard as plain text; if the clipboard service is
     * null, nothing is copied.
     */
    private fun copy(orderNumber: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("flashfood_order_number", orderNumber)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Runs on every start, not only the first, so setupData is called again each time the fragment
     * returns to the foreground.
     */
    override fun onStart() {
        super.onStart()

        // Requires the arguments set by newInstance, because the cast is to a non-null type.
        val startDetails = arguments?.getSerializable(ORDERS_DETAIL) as ReceiptResponseData

        viewModel.setupData(ReceiptDetailUiData(startDetails))

        // Asks for a location only when LocationManager has none cached.
        if (LocationManager.inst().lastLocation == null) {
            LocationManager.inst().getUserLocation()
        }
        // Requires the host activity to be an AppCompatActivity, because of this cast.
        LocationManager.inst().checkSettings(activity as AppCompatActivity, null)
    }

    internal fun updateUi(uiData: ReceiptDetailUiData) {
        // The first state holds no order until setupData has run.
        val orderDetail = uiData.orderDetail ?: return
        // The sections are filled in this fixed order, and all of them are bound again on every
        // state change, including EBT balance updates.
        initOrderNumberSection(orderDetail)
        initPickUpDetailSection(orderDetail)
        initOrdersDetailSection(orderDetail)
        initRefundsDetailsSection(orderDetail)
        initOrderSummarySection(orderDetail)
        initPaymentSection(orderDetail)
        taxesSection(orderDetail)
        initEbtSection(uiData.ebtBalanceReceiptSection, orderDetail)
    }

    private fun initOrderNumberSection(orderSectionData: ReceiptResponseData) {
        // A tap copies the order number and confirms it with a short toast.
        binding.orderNumberLL.setOnClickListener {
            copy(orderSectionData.order.number)
            Toast.makeText(
                requireContext(),
                getString(R.string.common_copied),
                Toast.LENGTH_SHORT
            ).show()
        }
        binding.orderNumber.text =
            getString(R.string.receipt_header, orderSectionData.order?.number)

        // The submitted date is formatted with the pattern stored in resources.
        binding.orderDate.text =
            getString(
                R.string.ebt_receipts_ordered_on,
                DateUtilsCurrent.formatDate(
                    resources.getString(R.string.receipts_date_format),
                    orderSectionData.order?.submittedDate
                )
            )
    }

    /**
     * The receiver here is the store, which may be null, so each access through this is null-safe.
     */
    private fun initPickUpDetailSection(orderStoreSection: ReceiptResponseData) = with(orderStoreSection.store) {
        this?.image?.brand.customDisplay(binding.contentStoreCard.storeIcon)
        binding.contentStoreCard.storeName.text = this?.name
        // The distance is shown only when permission is granted and location services report
        // exactly true; a null status counts as disabled.
        binding.contentStoreCard.storeSchedule.text = if (LocationUtils.isLocationPermissionGranted(context) &&
            LocationManager.inst().isLocationServicesEnabled == true) {
            this?.let { store ->
                store.getCloseTimeOfStore(requireContext(),
                    LocationManager.inst().calculateDistance(orderStoreSection.store?.latLng()!!).toString())
            }
        } else {
            this?.getCloseTimeOfStore(requireContext())
        }

        // A tap opens StoreDetailsFragment in content_main_fragment through FragmentUtils.
        binding.contentStoreCard.storeInfoCardCardView.setOnClickListener {
            FragmentUtils.simpleReplaceFragment(R.id.content_main_fragment,
                StoreDetailsFragment.newInstance(orderStoreSection.store!!), this@ReceiptDetailsFragment.parentFragmentManager,
                true, 2)
        }
    }

    private fun initOrdersDetailSection(uiData: ReceiptResponseData) = with(binding.contentOrderItems.orderItemsRecyclerView){
        layoutManager = LinearLayoutManager(this@ReceiptDetailsFragment.context)
        // The country is compared after lower-casing, so "Canada" and "CANADA" both count as
        // Canadian.
        val isCanadian = uiData.store.country.lowercase(Locale.ROOT) == "canada"
        // The rows come from a list that the view model builds from the order items and the
        // store's EBT flag.
        adapter = ReceiptItemsAdapter(viewModel.getOrdersList(uiData.receiptOrderItems!!, uiData.store.isEbtEnabled),
            refundList = false,
            isCanada = isCanadian)
    }

    private fun initRefundsDetailsSection(uiData: ReceiptResponseData) = with(binding.refundContentSection)
    {
        // The refund block is filled only for a refund status of "partial" or "full"; otherwise
        // nothing in it is touched and it stays at its layout defaults.
        if (uiData.order.refundStatus == "partial" || uiData.order.refundStatus == "full")
        {
            refundItems.visibility = View.VISIBLE

            refundItemsRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@ReceiptDetailsFragment.context)
                val isCanadian = uiData.store.country.lowercase(Locale.ROOT) == "canada"
                adapter = ReceiptItemsAdapter(viewModel.getRefundList(uiData.receiptOrderItems, uiData.store.isEbtEnabled),
                    refundList = true,
                    isCanada = isCanadian)
            }

            // Builds the refund list a second time, and hides both the list and its divider when
            // the list is empty.
            if (viewModel.getRefundList(uiData.receiptOrderItems, uiData.store.isEbtEnabled).isEmpty())
            {
                binding.refundContentSection.refundItemsRecyclerView.visibility = View.GONE
                binding.refundContentSection.divideLineBetweenListAndRefundedAmount.visibility = View.GONE
            }

            binding.refundContentSection.lastNumber.text = uiData.refundDetails.ebt.last4

            // Both the transaction brand and the refund card's last4 must be non-empty. Otherwise
            // the no-card text is shown and the refunded-money row is hidden.
            if (uiData.transaction?.brand.isNullOrEmpty() || uiData.refundDetails?.stripe?.last4.isNullOrEmpty()) {
                cardBrand.text = getString(R.string.shopper_checkout_no_card_applied)

                refundMoneyApplied.visibility = View.GONE
            } else {
                // Joins brand, "**** " and last4 with no space after the brand, so "Visa" and
                // "4242" give "Visa**** 4242".
                cardBrand.text = buildString {
                    append(uiData.transaction?.brand)
                    append("**** ")
                    append(uiData.transaction?.last4)
                }
            }

            // The credits refund arrives as a string. The literal "NaN" hides the bonus row, and
            // any other text that is not a number shows as zero.
            if (uiData.refundDetails.credits.refunded == "NaN") {
                refundBonusAppliedLL.visibility = View.GONE
            } else {
                refundBonusApplied.setTextAsPrice(uiData.refundDetails.credits.refunded.toFloatOrNull() ?: 0f)
            }

            refundMoneyApplied.setTextAsPrice(uiData.refundDetails.stripe.refunded)
            refundTotalAmount.setTextAsPrice(uiData.refundDetails.totalRefunded)


            // The EBT refund rows appear only when the SNAP and cash refunds add up to more than
            // zero; for example, "0" and "0" hide all three rows, while "1.50" and "0" keep them.
            if (uiData.refundDetails.ebt.snapRefundRef.toFloat() + uiData.refundDetails.ebt.cashRefundRef.toFloat() == 0f)
            {
                refundSnapLL.visibility = View.GONE
                ebtCashLL.visibility = View.GONE
                updatedEbtMCV.visibility = View.GONE
            }else{

                // A balance of -1 is displayed as zero instead of as a negative amount; the same
                // rule applies to the cash balance below.
                if (uiData.refundDetails.ebt.snapBalance == -1f)
                {
                    refundSnapBalanceAmount.setTextAsPrice(0f)
                }else{
                    refundSnapBalanceAmount.setTextAsPrice(uiData.refundDetails.ebt.snapBalance)
                }

                if (uiData.refundDetails.ebt.cashBalance == -1f)
                {
                    cashBalanceAmount.setTextAsPrice(0f)
                }else{
                    cashBalanceAmount.setTextAsPrice(uiData.refundDetails.ebt.cashBalance)
                }

                lastNumber.text = uiData.refundDetails.ebt.last4
                refundSnapTittle.text  = resources.getString(
                    R.string.ebt_receipt_snap_ebt,
                    uiData.refundDetails.ebt.last4
                )

                cashTittle.text = resources.getString(
                    R.string.ebt_receipt_ebt_cash,
                    uiData.refundDetails.ebt.last4
                )

                // Each EBT row is also hidden on its own when its refund parses to zero, so SNAP
                // "2.00" with cash "0" shows only the SNAP row.
                if (uiData.refundDetails.ebt.cashRefundRef.toFloatOrNull() == 0f)
                {
                    ebtCashLL.visibility = View.GONE
                }
                else
                {
                    refundCashPrice.setTextAsPrice(    uiData.refundDetails.ebt.cashRefundRef.toFloatOrNull())
                }

                if (uiData.refundDetails.ebt.snapRefundRef.toFloatOrNull() == 0f)
                {
                    refundSnapLL.visibility = View.GONE
                }
                else
                {
                    refundSnapPrice.setTextAsPrice(uiData.refundDetails.ebt.snapRefundRef.toFloatOrNull())
                }

            }

            // A card refund of zero hides the card refund row.
            if (uiData.refundDetails.stripe.refunded == 0f)
            {
                refundCreditsCardLL.visibility = View.GONE
            }

            // A zero credits refund hides the bonus row only when the EBT flow flag is available
            // for this user's email and set to "on"; otherwise the zero row stays visible.
            if (uiData.refundDetails.credits.refunded.toFloatOrNull () == 0f)
            {
                if(statusProvider.isFeatureAvailableByUser("FlashfoodEBTFlowIsEnabledMobile", mapOf("email" to viewModel.userEmail)) && statusProvider.getFeatureStatusByUser("FlashfoodEBTFlowIsEnabledMobile",
                        mapOf("email" to viewModel.userEmail)) == "on")
                    refundBonusAppliedLL.visibility = View.GONE
            }
        }
    }


    /**
     * Adds discountedPrice times quantity over the SNAP-eligible items. For example, 2 × 1.50
     * eligible plus 1 × 3.00 not eligible gives 3.00.
     */
    private fun calculateSNAP(ordersItems : ArrayList<ReceiptOrderItem>) : Float {
        var totalSnapPrice = 0f
        ordersItems.forEach {
            if (it.isSnapEligible) {
                totalSnapPrice += (it.item.discountedPrice*it.quantity!!.toFloat())
            }
        }

        return totalSnapPrice
    }

    /**
     * Uses the same sum over the items that are not eligible. Together with calculateSNAP, it
     * splits the full discounted item total, so the example above gives 3.00 here.
     */
    private fun calculateNonSnap(ordersItems : ArrayList<ReceiptOrderItem>) : Float {
        var nonSnapPrice = 0f
        ordersItems.forEach {
            if (!it.isSnapEligible) {
                nonSnapPrice += (it.item.discountedPrice*it.quantity!!.toFloat())
            }
        }

        return nonSnapPrice
    }

    private fun initOrderSummarySection(uiData: ReceiptResponseData) = with(binding.contentOrderSummary)
    {
        // If the transaction is null, the item count falls back to 0.
        val quantity = uiData.transaction?.quantity ?: 0
        // The receipt carries its taxes only as tax_details, so their amounts are added up here.
        val taxes = uiData.transaction.taxDetails.sumOf { it.taxAmount.toDouble() }.toFloat()

        // The new layout is used only for stores outside Canada when the EBT flow flag is
        // available for the user and set to "on"; all other cases use the old layout.
        if (uiData.store.country.lowercase(Locale.ROOT) != "canada" && statusProvider.isFeatureAvailableByUser("FlashfoodEBTFlowIsEnabledMobile", mapOf("email" to viewModel.userEmail)) && statusProvider.getFeatureStatusByUser("FlashfoodEBTFlowIsEnabledMobile", mapOf("email" to viewModel.userEmail)) == "on")
        {
        newDesignSummary.visibility = View.VISIBLE
        oldDesignLL.visibility = View.GONE

            // The SNAP and non-SNAP split appears only if some SNAP or EBT cash was paid.
            if (uiData.transaction.ebt.snap.total > 0f || uiData.transaction.ebt.cash.total > 0f)
            {
                snapLL.visibility = View.VISIBLE
                cashLL.visibility = View.VISIBLE
                snapTotalPrice.setTextAsPrice(calculateSNAP(uiData.receiptOrderItems))
                nonSnapTotalPrice.setTextAsPrice(calculateNonSnap(uiData.receiptOrderItems))
            }else
            {
                snapLL.visibility = View.GONE
                cashLL.visibility = View.GONE
            }

            // The subtotal, tax and divider rows appear only when the summed taxes are non-zero.
            if (taxes != 0f)
            {
                newSubtotalLL.visibility = View.VISIBLE
                newLLTax.visibility  = View.VISIBLE
                divideLine.visibility  = View.VISIBLE
                newTaxValue.setTextAsPrice(taxes)
                newSubtotalPrice.setTextAsPrice(uiData.transaction.subtotal)
            }
            else{
                newSubtotalLL.visibility = View.GONE
                newLLTax.visibility  = View.GONE
                divideLine.visibility  = View.GONE
            }

            // The plural form is chosen by the raw quantity, and the count is then formatted and
            // lower-cased.
            receiptItemsCount.text =
                resources.getQuantityString(R.plurals.receipt_items, quantity, quantity.formattedNumber(view?.context)).lowercase()
            // In this layout, the total is the subtotal plus the summed taxes, for example 10.00 +
            // 0.65 = 10.65, and not the transaction total that the old layout shows.
            totalPrice.setTextAsPrice(uiData.transaction.subtotal!! + taxes)

        }
        else
        {
            newDesignSummary.visibility = View.GONE
            oldDesignLL.visibility = View.VISIBLE
            oldReceiptItemsCount.text =
                resources.getQuantityString(R.plurals.receipt_items, quantity, quantity.formattedNumber(view?.context)).lowercase()
            // The old layout shows the transaction's subtotal and total, and lists each tax
            // separately.
            subtotalPrice.setTextAsPrice(uiData.transaction.subtotal)

            taxRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@ReceiptDetailsFragment.context)
                adapter = TaxesAdapter(uiData.transaction.taxDetails)
            }
            oldTotalPrice.setTextAsPrice(uiData.transaction.total)
        }

        // Formats the savings in the default locale with exactly two decimals after a "$", so 3.5
        // becomes "$3.50" and, in a US locale, 1234.5 becomes "$1,234.50".
        savingAmount.text = resources.getString(
            R.string.you_saved_before_taxes_label,
            "$" + run {
                val nf = NumberFormat.getNumberInstance()
                nf.setMinimumFractionDigits(2)
                nf.setMaximumFractionDigits(2)
                nf.format(uiData.transaction.savings)
            }
        )
    }

    private fun initPaymentSection(uiData: ReceiptResponseData) = with(binding.contentPayment) {
        // Credits are divided by 100 before display, so 250 is shown as 2.5.
        bonusApplied.setTextAsPrice(uiData.transaction.credits?.div(100))
        moneyApplied.setTextAsPrice(uiData.transaction.stripe.total)
        // When the brand or last4 is missing, the no-card text is shown and the money amount is
        // hidden.
        if (uiData.transaction?.brand.isNullOrEmpty() || uiData.transaction?.last4.isNullOrEmpty()) {
            cardBrand.text = getString(R.string.shopper_checkout_no_card_applied)
            moneyApplied.visibility = View.GONE
        } else {
            cardBrand.text = getString(
                R.string.receipt_charge_to,
                "${uiData.transaction?.brand} ${uiData.transaction?.last4}"
            )
        }
        // The EBT rows are filled only when the EBT card has a non-empty last4; otherwise both
        // rows are hidden.
        if (uiData.transaction.ebt.last4 != "") {
            cashTittle.text = resources.getString(R.string.ebt_receipt_ebt_cash, uiData.transaction.ebt.last4)
            cashPrice.setTextAsPrice(uiData.transaction.ebt.cash.total)

            snapTittle.text = resources.getString(R.string.ebt_receipt_snap_ebt, uiData.transaction.ebt.last4)
            snapPrice.setTextAsPrice(uiData.transaction.ebt.snap.total)
        } else {
            snapLL.visibility = View.GONE
            ebtCashLL.visibility = View.GONE
        }

        // The promo block is touched only when the promo code flag is available; otherwise it
        // keeps its layout default.
        if (statusProvider.isFeatureAvailable("ShopperPromoCodesEnabled"))
        {
            if (uiData.transaction?.promoCode!!.isNotEmpty())
            {
                paymentPromoLayout.visibility = View.VISIBLE
                bonusPromoApplied.visibility = View.VISIBLE
                orderPromoCodeAppliedLabel.visibility = View.VISIBLE
                bonusPromoApplied.setTextAsPrice(uiData.transaction?.promoAmount)
                orderPromoCodeAppliedLabel.text = resources.getString(R.string.promo_promo_code, uiData.transaction?.promoCode)
            }
            else
                paymentPromoLayout.visibility = View.GONE
        }

        // Rows with zero amounts are hidden after being filled, so a zero SNAP or cash total hides
        // its row even when an EBT card is present.
        if (uiData.transaction.ebt.snap.total == 0f)
        {
            snapLL.visibility = View.GONE
        }

        if (uiData.transaction.ebt.cash.total == 0f)
        {
            ebtCashLL.visibility = View.GONE
        }

        if (uiData.transaction.stripe.total == 0f)
        {
            moneyAppliedLL.visibility = View.GONE
        }

        // Follows the same flag rule as the refund section: a zero credit row is hidden only when
        // the EBT flow flag is on for this user.
        if (uiData.transaction.credits == 0f)
        {
            if(statusProvider.isFeatureAvailableByUser("FlashfoodEBTFlowIsEnabledMobile", mapOf("email" to viewModel.userEmail)) && statusProvider.getFeatureStatusByUser("FlashfoodEBTFlowIsEnabledMobile",
                    mapOf("email" to viewModel.userEmail)) == "on")
                creditsLL.visibility = View.GONE

        }
    }

    /**
     * Maps the EBT balance session state onto the balance card. It runs on every updateUi, so the
     * progress dialog follows whatever the latest state is.
     */
    private fun initEbtSection(uiData: EbtBalanceSessionState, ebtCardInfo: ReceiptResponseData) = with(binding.ebtBalanceContent) {

        // An empty EBT last4 means no EBT card was used, and the whole card is hidden.
        if (ebtCardInfo.transaction.ebt.last4 == "") {
            ebtMCV.visibility = View.GONE
        }else {
            dropdownEbtBalance.setOnClickListener {
                // The request uses the store's account id; its load, success and error states come
                // back through the view model flow into updateUi.
                viewModel.setupEbtBalance(ebtCardInfo.store.accountId)
            }

            // Loading shows the progress dialog. Success replaces the dropdown with the SNAP and
            // non-SNAP balances, and an error shows a toast. Any other state just dismisses the
            // dialog.
            val showLoading = uiData is SessionLoad
            if (showLoading) {
                showProgressDialog()
            } else if (uiData is SessionSuccessForReceipt) {
                cancelProgressDialog()
                dropdownEbtBalance.visibility = View.GONE
                ebtBalanceSection.visibility = View.VISIBLE
                lastNumber.text = uiData.ebtNumber
                snapBalanceAmount.setTextAsPrice(uiData.balance?.snap?.toFloat())
                cashBalanceAmount.setTextAsPrice(uiData.balance?.nonSnap?.toFloat())
            } else if (uiData is SessionError) {
                cancelProgressDialog()
                Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
            } else {
                cancelProgressDialog()
            }
        }
    }

    private fun taxesSection(uiData: ReceiptResponseData) = with(binding.contentTaxInfo)
    {
        orderInfo.text = getString(R.string.receipt_header, uiData.order?.number)

        // The pickup timestamp is parsed with a literal 'Z' pattern and then reformatted; without
        // a pickup date, the line is hidden.
        if (uiData.order.datePickedUp != null)
        {
            pickupDate.text = getString(R.string.ebt_order_piskedup_date, DateUtilsCurrent.formatDate(resources.getString(R.string.receipts_date_format),
                DateUtilsCurrent.createDateFromString(uiData.order.datePickedUp, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")))}
        else
        {
            pickupDate.visibility = View.GONE
        }

        // Canadian stores swap the order line for the store's receiptDetails text in the GST view;
        // for other stores, the GST view keeps its layout default.
        if(uiData.store.country.lowercase(Locale.ROOT) == "canada")
        {
            binding.contentTaxInfo.orderInfo.visibility = View.GONE
            binding.contentTaxInfo.storeGST.visibility = View.VISIBLE
            binding.contentTaxInfo.storeGST.text = uiData.store.receiptDetails
        }
    }

    override fun onDestroyView() {
        // Released when the view is destroyed. A recreated view replaces it in
        // onCreateView.
        _binding = null
        super.onDestroyView()
    }
}
