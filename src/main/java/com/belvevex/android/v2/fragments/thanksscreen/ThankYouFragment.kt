/*
 * Shows the receipt screen after an order is paid, built from a ThankUiData that is put into the
 * fragment arguments by newInstance. In onStart the data is handed to the activity-scoped
 * ThankViewModel, and its state flow is collected while the view is STARTED. Each emission runs
 * updateUi, which fills the order number, store, item list, summary, payment and EBT sections, and
 * shows the frozen-item FAQ card when needed. The second newInstance turns a PaymentResponse,
 * store, tax data and cart contents into that ThankUiData, splitting item totals into
 * SNAP-eligible and other amounts. The binding is only valid between onCreateView and
 * onDestroyView, so all section code must run inside the view lifecycle.
 */
package com.belvevex.android.v2.fragments.thanksscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentThankyouScreenBinding
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.StoreDetailsFragment
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionError
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccessForReceipt
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.thanksscreen.adapter.OrderListOfFoodAdapter
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderDetailsSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderNumberSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderSummarySection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.PaymentSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.StoreInfoSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.ThankUiData
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.ZendeskManager
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.rest.models.response.TaxDetail
import com.belvevex.android.v2.rest.models.response.TaxableItem
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ThankYouFragment : Hilt_ThankYouFragment() {

    /**
     * Feature flag source; initPaymentSection checks it before touching the promo code rows.
     */
    @Inject lateinit var statusProvider: FeatureStatusProvider

    /**
     * Backing field for the view binding: set in onCreateView and cleared in onDestroyView and
     * onDestroy.
     */
    private var _binding: FragmentThankyouScreenBinding? = null
    /**
     * Throws a NullPointerException if read outside the view lifecycle, for example from a click
     * or flow callback that outlives the view.
     */
    private val binding get() = _binding!!

    @Inject lateinit var zendeskManager: ZendeskManager

    /**
     * Scoped to the activity, so the same instance is shared with any other fragment in that
     * activity that asks for ThankViewModel, and its state survives this fragment.
     */
    private val viewModel: ThankViewModel by activityViewModels()
    private val eventViewModel: GlobalViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentThankyouScreenBinding.inflate(inflater, container, false)
        return binding.rootThankScreen
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so setupData is given the same argument again
        // each time the screen returns to the foreground. The cast throws if the argument is
        // missing or is not a ThankUiData, so the fragment must be created through newInstance.
        viewModel.setupData(
            requireArguments().getSerializable(UIDATA) as ThankUiData
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the pickups badge each time the screen resumes.
        eventViewModel.updatePickupsBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the fragment root's top margin to the system bar height so content starts below the
        // status bar. Returning CONSUMED stops the insets from being passed on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootThankScreen) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
            WindowInsetsCompat.CONSUMED
        }

        // Collection is tied to the view lifecycle and cancelled when the view drops below
        // STARTED, then restarted on the next start. This keeps updateUi from touching the binding
        // after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiThankDataStateFlow.collect {
                    updateUi(it)
                }
            }
        }

        // Closing only pops the back stack. Unlike the pickup button, it does not reset the bottom
        // navigation.
        binding.close.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    /**
     * Redraws every section from one ThankUiData. Store info is passed to several sections because
     * the store country picks the layout and adapter.
     */
    private fun updateUi(uiData: ThankUiData) {

        // ---
        // Init Order number
        // ---
        initOrderNumberSection(uiData.orderNumberSection)

        // ---
        // Init store info
        // ---
        initPickUpDetailSection(uiData.storeInfoSection)

        initOrdersDetailSection(uiData.orderDetailsSection, uiData.storeInfoSection)

        initOrderSummarySection(
            uiData.orderSummarySection,
            uiData.paymentSection,
            uiData.storeInfoSection.store
        )

        initPaymentSection(uiData.paymentSection)

        // ---
        // Init EBT section
        // ---
        initEbtSection(uiData.ebtBalanceSection, uiData.paymentSection)

        // ---
        // Init Frozen item questions section
        // ---
        if(checkIsFrozenItemPurchased(uiData.orderDetailsSection))
            initFAQSection()
    }

    private fun checkIsFrozenItemPurchased(orderDetailsSection: OrderDetailsSection):Boolean {
        return orderDetailsSection.listOfFood.any { it.food.frozenItemFlag }
    }

    private fun initFAQSection() {
        // Tapping the FAQ card opens the help screen through zendeskManager, using the current
        // context and activity.
        binding.frozenFAQ.frozenFAQMCV.visibility = View.VISIBLE
        binding.frozenFAQ.frozenFAQMCV.setOnClickListener {
            zendeskManager.openZendesk(
                requireContext(),
                requireActivity()
            )
        }
    }

    /**
     * The EBT card is shown only when the payment has a stored EBT last-4, whatever the balance
     * state is. The dropdown click only asks the view model for the balance. The state drawn below
     * comes from the ebtBalanceSection of each emitted ThankUiData.
     */
    private fun initEbtSection(uiData: EbtBalanceSessionState, payment: PaymentSection) {
        binding.ebtSection.ebtMCV.visibility =
            if (payment.last4EbtNumber.isEmpty()) GONE
            else VISIBLE

        binding.ebtSection.dropdownEbtBalance.setOnClickListener {
            viewModel.setupEbtBalance()
        }

        // SessionLoad shows the progress dialog. Every other state dismisses it, so a load must
        // end in another state for the dialog to close.
        when(uiData) {
            is SessionLoad -> {
                showProgressDialog()
            }

            is SessionSuccessForReceipt -> {
                cancelProgressDialog()

                // On success the dropdown is swapped for the balance panel, with separate SNAP and
                // non-SNAP amounts.
                binding.ebtSection.dropdownEbtBalance.visibility = GONE
                binding.ebtSection.ebtBalanceSection.visibility = VISIBLE
                binding.ebtSection.lastNumber.text = uiData.ebtNumber
                binding.ebtSection.snapBalanceAmount.setTextAsPrice(
                    uiData.balance?.snap?.toFloat()
                )
                binding.ebtSection.cashBalanceAmount.setTextAsPrice(
                    uiData.balance?.nonSnap?.toFloat()
                )
            }

            is SessionError -> {
                cancelProgressDialog()
                // Failures show a generic toast. The dropdown stays visible, so the user can tap
                // it again.
                Toast.makeText(requireContext(), "Error", LENGTH_SHORT).show()
            }

            else -> {
                cancelProgressDialog()
            }
        }
    }

    /**
     * Fills the payment rows. Blocks later in the method can hide rows that earlier blocks made
     * visible, so their order matters.
     */
    private fun initPaymentSection(paymentUiData: PaymentSection) {
        // A missing card brand or last-4 counts as no card: a fixed label is shown and the charged
        // amount is hidden.
        if(paymentUiData.creditCardBrand.isEmpty() || paymentUiData.last4CreditNumber.isEmpty()){
            binding.paymentContent.cardBrand.text = getString(R.string.shopper_checkout_no_card_applied)
            binding.paymentContent.moneyApplied.visibility = GONE
        }else {
            binding.paymentContent.cardBrand.text =
                getString(
                    R.string.receipt_charge_to,
                    "${paymentUiData.creditCardBrand} ${paymentUiData.last4CreditNumber}"
                )
        }
        // EBT rows are titled with the EBT last-4. For example, with last-4 "1234", both the SNAP
        // and cash titles include 1234.
        if(paymentUiData.last4EbtNumber !=""){
            binding.paymentContent.ebtCashLL.visibility=View.VISIBLE
            binding.paymentContent.snapLL.visibility=View.VISIBLE
            binding.paymentContent.snapTittle.text= resources.getString(R.string.ebt_receipt_snap_ebt, paymentUiData.last4EbtNumber)
            binding.paymentContent.cashTittle.text= resources.getString(R.string.ebt_receipt_ebt_cash, paymentUiData.last4EbtNumber)

            binding.paymentContent.cashPrice.setTextAsPrice(paymentUiData.ebtNonSnapCount)
            binding.paymentContent.snapPrice.setTextAsPrice(paymentUiData.ebtSnapCount)
        }
        else{
            binding.paymentContent.ebtCashLL.visibility=View.GONE
            binding.paymentContent.snapLL.visibility=View.GONE
        }

        // bonusApplied shows creditCharge and moneyApplied shows chargeToVisa. Both rows are
        // hidden below when their value is exactly zero.
        binding.paymentContent.bonusApplied.setTextAsPrice(paymentUiData.creditCharge)
        binding.paymentContent.moneyApplied.setTextAsPrice(paymentUiData.chargeToVisa)

        // When the flag is off, the promo rows are left at their layout defaults. When it is on,
        // an empty promo code hides the whole promo layout.
        if(statusProvider.isFeatureAvailable("ShopperPromoCodesEnabled")){
            if(paymentUiData.promoCode.isNotEmpty()){
                binding.paymentContent.paymentPromoLayout.visibility = VISIBLE
                binding.paymentContent.bonusPromoApplied.visibility = VISIBLE
                binding.paymentContent.orderPromoCodeAppliedLabel.visibility = VISIBLE
                binding.paymentContent.bonusPromoApplied.setTextAsPrice(paymentUiData.promoAmount)
                binding.paymentContent.orderPromoCodeAppliedLabel.text = resources.getString(R.string.promo_promo_code, paymentUiData.promoCode)
            }
            else{
                binding.paymentContent.paymentPromoLayout.visibility = View.GONE
            }
        }

        // These exact zero checks run last, so they win over the visibility set above. For
        // example, with last-4 "1234", SNAP 0 and cash 5.00, only the cash row stays visible.
        if(paymentUiData.ebtSnapCount==0f){
            binding.paymentContent.snapLL.visibility=View.GONE
        }
        if(paymentUiData.ebtNonSnapCount==0f){
            binding.paymentContent.ebtCashLL.visibility=View.GONE
        }
        if(paymentUiData.chargeToVisa==0f){
            binding.paymentContent.moneyAppliedLL.visibility=View.GONE
        }
        if(paymentUiData.creditCharge==0f){
            binding.paymentContent.creditsLL.visibility=View.GONE
        }
    }

    /**
     * Chooses one of two summary layouts by store country, then always sets the savings line.
     */
    private fun initOrderSummarySection(
        uiData: OrderSummarySection,
        paymentSection: PaymentSection,
        store: Store
    ) {
        when {
            // The country is compared in lower case, so "Canada" and "CANADA" both choose the old
            // design.
            store.country.lowercase() == "canada" -> {
                binding.orderSummaryContent.newDesignSummary.visibility = GONE
                binding.orderSummaryContent.oldDesignSummary.visibility = VISIBLE

                // The plural form is chosen from qty and the text is lower-cased. For example, qty
                // 1 picks the singular form and qty 3 picks the plural form.
                binding.orderSummaryContent.oldReceiptItemsCount.text =
                    resources.getQuantityString(
                        R.plurals.receipt_items,
                        uiData.qty,
                        uiData.qty.formattedNumber(view?.context)
                    ).lowercase()
                // The total is computed as subtotal + taxes rather than read from the summary's
                // total. For example, 10.00 + 0.80 shows 10.80.
                binding.orderSummaryContent.oldTotalPrice.setTextAsPrice(uiData.subtotal + uiData.taxes)

                // The subtotal and per-tax list appear only when there are tax lines. Otherwise
                // the whole subtotal block is hidden.
                if (uiData.taxList.isNotEmpty()) {
                    binding.orderSummaryContent.subtotalPrice.setTextAsPrice(uiData.subtotal)
                    binding.orderSummaryContent.taxRecyclerView.layoutManager = LinearLayoutManager(context)
                    binding.orderSummaryContent.taxRecyclerView.adapter = TaxesAdapter(uiData.taxList)
                } else binding.orderSummaryContent.oldSubtotalLL.visibility = GONE

            }
            else -> {
                binding.orderSummaryContent.newDesignSummary.visibility = VISIBLE
                binding.orderSummaryContent.oldDesignSummary.visibility = GONE

                // The SNAP and non-SNAP item totals are shown only if the EBT payment actually
                // covered some SNAP or cash amount.
                if(paymentSection.ebtSnapCount > 0.0f || paymentSection.ebtNonSnapCount > 0.0f) {
                    binding.orderSummaryContent.snapTotalPrice.setTextAsPrice(uiData.snapTotal)
                    binding.orderSummaryContent.nonSnapTotalPrice.setTextAsPrice(uiData.nonSnapTotal)
                }else{
                    binding.orderSummaryContent.snapLL.visibility=View.GONE
                    binding.orderSummaryContent.cashLL.visibility=View.GONE
                }

                // An exact 0.0 tax hides the subtotal, tax and divider. Any non-zero tax shows all
                // three.
                if(uiData.taxes == 0.0f) {
                    binding.orderSummaryContent.newSubtotalLL.visibility = GONE
                    binding.orderSummaryContent.newLLTax.visibility = GONE
                    binding.orderSummaryContent.divideLine.visibility = GONE
                }else{
                    binding.orderSummaryContent.newSubtotalLL.visibility = VISIBLE
                    binding.orderSummaryContent.newLLTax.visibility = VISIBLE
                    binding.orderSummaryContent.divideLine.visibility = VISIBLE

                    binding.orderSummaryContent.newTaxValue.setTextAsPrice(uiData.taxes)
                    binding.orderSummaryContent.newSubtotalPrice.setTextAsPrice(uiData.subtotal)
                }

                val itemsCount = uiData.qty
                val countToString = uiData.qty.formattedNumber(view?.context)
                val pluralStr = resources.getQuantityString(R.plurals.receipt_items, itemsCount, countToString)
                binding.orderSummaryContent.receiptItemsCount.text = pluralStr.lowercase()
                binding.orderSummaryContent.totalPrice.setTextAsPrice(uiData.subtotal + uiData.taxes)
            }
        }

        // Uses the device's default locale, fixed to two decimals. In an en-US locale, a saving of
        // 1234.5 becomes "$1,234.50". The "$" sign is added no matter what the locale is.
        val numberFormat = NumberFormat.getNumberInstance()
        numberFormat.minimumFractionDigits = 2
        numberFormat.maximumFractionDigits = 2

        val savingsText = "$"+numberFormat.format(uiData.savings)
        binding.orderSummaryContent.savingAmount.text =
            getString(R.string.you_saved_before_taxes_label, savingsText)
    }

    /**
     * Canadian stores pass the taxable items and false to getOrdersList. Other stores pass the
     * store's EBT flag and an empty taxable list.
     */
    private fun initOrdersDetailSection(uiData: OrderDetailsSection, storeInfo: StoreInfoSection) {
        binding.ordersContent.orderItemsRecyclerView.layoutManager = LinearLayoutManager(context)

        when {
            storeInfo.store.country.lowercase() == "canada" -> {
                binding.ordersContent.orderItemsRecyclerView.adapter = OrderListOfFoodAdapter(
                    viewModel.getOrdersList(uiData.listOfFood, false),
                    uiData.taxableItems
                )
            }
            else -> {
                binding.ordersContent.orderItemsRecyclerView.adapter = OrderListOfFoodAdapter(
                    viewModel.getOrdersList(uiData.listOfFood, storeInfo.store.ebtEnabled),
                    arrayListOf()
                )
            }
        }
    }

    private fun initPickUpDetailSection(orderStoreSection: StoreInfoSection) {
        customDisplay(orderStoreSection.store.image?.brand, binding.storeContent.storeIcon)
        binding.storeContent.storeName.text = orderStoreSection.store.name
        val context = context
        binding.storeContent.storeSchedule.text =
            if (LocationUtils.isLocationPermissionGranted(context) && LocationManager.inst().isLocationServicesEnabled == true) {
                orderStoreSection.store.getCloseTimeOfStore(
                    context,
                    LocationManager.inst().calculateDistance(orderStoreSection.store.latLng!!).toString()
                )
            } else orderStoreSection.store.getCloseTimeOfStore(context)

        binding.storeContent.storeInfoCardCardView.setOnClickListener {
            // Opens the store details screen in mainContainer. The true and 2 arguments are passed
            // to simpleReplaceFragment unchanged.
            FragmentUtils.simpleReplaceFragment(
                R.id.mainContainer,
                StoreDetailsFragment.newInstance(orderStoreSection.store),
                parentFragmentManager,
                true,
                2
            )
        }
    }

    private fun initOrderNumberSection(orderSectionData: OrderNumberSection) {
        binding.orderPickup.orderNumber.text =
            getString(R.string.receipt_header, orderSectionData.orderNumber)

        // The pickup date is formatted with the pattern stored in the receipts_date_format string
        // resource.
        binding.orderPickup.orderDate.text = DateUtilsCurrent.formatDate(
            resources.getString(R.string.receipts_date_format),
            orderSectionData.pickUpDate
        )

        // Needs the host to be MainActivity, because the cast throws otherwise. The bottom
        // navigation is restored before this screen is popped.
        binding.orderPickup.pickUpView.setOnClickListener {
            (activity as MainActivity).setBottomNavigation()
            parentFragmentManager.popBackStack()
        }
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep the destroyed view alive. After
        // this, any binding access throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {

        /**
         * Bundle key under which the Serializable ThankUiData is stored and read back in onStart.
         */
        private const val UIDATA = "DATA"

        /**
         * The only place the argument is written. Other code should create the fragment through
         * this method or the overload below.
         */
        fun newInstance(uiDataDetail: ThankUiData): ThankYouFragment {
            val args = Bundle()
            args.putSerializable(UIDATA, uiDataDetail)
            val fragment = ThankYouFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the receipt data straight from a payment result and the cart, then delegates to
         * the other newInstance.
         */
        fun newInstance(
            paymentResponse: PaymentResponse,
            store: Store,
            taxableItems: ArrayList<TaxableItem>,
            taxDetails: java.util.ArrayList<TaxDetail>,
            listOfFood: java.util.ArrayList<CartManager.FoodCounter>
        ): ThankYouFragment {
            val uiThankData = ThankUiData()

            // Both sums start at zero, so an empty food list gives 0.0 for each.
            var ebtAvailableBalance = 0.0f
            var nonSnapTotal = 0.0f

            // Each line adds discountedPrice × qty to one of the two sums, based on
            // isSnapEligible. For example, two eligible items at 2.50 add 5.00 to
            // ebtAvailableBalance, and one other item at 3.00 adds 3.00 to nonSnapTotal.
            listOfFood.forEach {
                if (it.food.isSnapEligible) {
                    ebtAvailableBalance += (it.food.discountedPrice * it.qty)
                } else {
                    nonSnapTotal += (it.food.discountedPrice * it.qty)
                }
            }

            uiThankData.apply {
                // The EBT order reference is kept on the top-level data, next to the sections.
                ebtOrderRef = paymentResponse.paymentDetails.ebt.orderRef

                orderNumberSection = OrderNumberSection(
                    paymentResponse.orderDetails.orderNumber.toString(),
                    paymentResponse.orderDetails.orderDate,
                )
                orderDetailsSection =
                    OrderDetailsSection(listOfFood, taxableItems)
                storeInfoSection = StoreInfoSection(store)
                // PaymentSection and OrderSummarySection take their values by position, so the
                // argument order must match their constructors.
                paymentSection = PaymentSection(
                    paymentResponse.paymentDetails.creditCardDetails.brand,
                    paymentResponse.paymentDetails.creditCardDetails.last4,
                    paymentResponse.paymentDetails.credits,
                    paymentResponse.paymentDetails.creditCardDetails.total,
                    paymentResponse.paymentDetails.ebt.snapTotal,
                    paymentResponse.paymentDetails.ebt.cashTotal,
                    paymentResponse.paymentDetails.promotion.promoCode,
                    paymentResponse.paymentDetails.promotion.promoAmount,
                    paymentResponse.paymentDetails.ebt.last4
                )
                orderSummarySection = OrderSummarySection(
                    paymentResponse.orderDetails.total,
                    paymentResponse.orderDetails.subtotal,
                    paymentResponse.orderDetails.orderQty,
                    paymentResponse.orderDetails.taxes,
                    paymentResponse.paymentDetails.savings,
                    taxDetails,
                    ebtAvailableBalance,
                    nonSnapTotal
                )
            }

            // Reuses the Serializable path, so both factories produce the same arguments.
            return newInstance(uiThankData)
        }

    }
}
