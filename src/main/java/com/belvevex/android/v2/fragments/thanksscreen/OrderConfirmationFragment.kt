/*
 * Shows the order confirmation screen after checkout. The fragment reads an
 * OrderConfirmationUiData from its arguments, passes it to the activity-scoped
 * OrderConfirmationViewModel in onStart, and redraws the screen each time the view model's flow
 * emits while the view is started. The second newInstance builds that UI data from a payment
 * response, the store, the taxable items and the cart lines, and then delegates to the
 * bundle-based newInstance. updateUi hands the data to one init method per section, and each of
 * them writes straight into the view binding, so they may only run while the view exists. Closing
 * or pressing back flags the stores map for reinitialization and pops this screen off the back
 * stack.
 */
package com.belvevex.android.v2.fragments.thanksscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentOrderConfirmationScreenBinding
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.StoresMapFragment
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionError
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccessForReceipt
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.thanksscreen.adapter.OrderListOfFoodAdapter
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderConfirmationUiData
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderDetailsSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderNumberSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderSummarySection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.PaymentSection
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.StoreInfoSection
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.ZendeskManager
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.rest.models.response.ServiceFeeConfig
import com.belvevex.android.v2.rest.models.response.TaxableItem
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderConfirmationFragment : Hilt_OrderConfirmationFragment() {

    /**
     * Holds the inflated view binding. It is set in onCreateView and cleared in onDestroyView, so
     * the fragment keeps no views after its view is gone.
     */
    private var _binding: FragmentOrderConfirmationScreenBinding? = null


    /**
     * Scoped to the host activity, so it outlives recreation of this fragment's view and receives
     * the UI data in onStart.
     */
    internal val viewModel: OrderConfirmationViewModel by activityViewModels()
    /**
     * Also activity-scoped; this screen only uses it to refresh the pickups badge on resume.
     */
    private val eventViewModel: GlobalViewModel by activityViewModels()

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!


    /**
     * Decides whether initPaymentSection touches the promo code rows at all.
     */
    @Inject
    lateinit var statusProvider: FeatureStatusProvider

    /**
     * Used only by the frozen-item FAQ card to open Zendesk.
     */
    @Inject
    lateinit var zendeskManager: ZendeskManager


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned root view itself.
        _binding = FragmentOrderConfirmationScreenBinding.inflate(inflater, container, false)
        return binding.rootOrderConfirmationScreen
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the arguments are pushed into the view model again whenever the
        // fragment returns to STARTED. The cast throws if the arguments were not written by
        // newInstance under UIDATA.
        viewModel.setupData(requireArguments().getSerializable(UIDATA) as OrderConfirmationUiData)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge reflects a new pickup as soon as this screen is
        // shown.
        eventViewModel.updatePickupsBadge()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Push the content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootOrderConfirmationScreen) { _, insets ->
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // The root's top margin becomes the top system-bar inset; for example, a 24 px status
            // bar gives a 24 px margin. Returning CONSUMED stops the insets from reaching child
            // views.
            layoutParams.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            WindowInsetsCompat.CONSUMED
        }

        // Collection is tied to the view lifecycle rather than the fragment's, so it ends at
        // onDestroyView and updateUi never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when it
            // returns, so nothing is drawn while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiThankDataStateFlow
                    .collect { uiData -> updateUi(uiData) }
            }
        }

        // The close button and the back press share the same exit path.
        binding.close.setOnClickListener {
            prepareForMapReinitializationAndReturn()
        }

        overrideOnBackPress(::prepareForMapReinitializationAndReturn)
    }

    /**
     * Sets the map reinitialization flag before popping, so the flag is already in place when the
     * previous screen is shown.
     */
    internal fun prepareForMapReinitializationAndReturn() {
        StoresMapFragment.setShouldReinitializeMap(true)
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        // Cleared before super so that no later callback can reach views that are being torn down.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the binding again when the fragment itself is destroyed; if onDestroyView has
        // already run, it is null already.
        _binding = null
        super.onDestroy()
    }

    /**
     * Called for each emitted UI data, including the EBT balance results that arrive after the
     * first draw. The service fee button is set first, and then each section writes its own views
     * from the same data.
     */
    internal fun updateUi(uiData: OrderConfirmationUiData) {
        setupServiceFeeInfoButton(uiData.serviceFeeConfig)
        uiData.run {
            initOrderNumberSection(orderNumberSection)
            initPickUpDetailSection(storeInfoSection)
            initOrdersDetailSection(orderDetailsSection, storeInfoSection)
            initOrderSummarySection(orderSummarySection, paymentSection, storeInfoSection.store)
            initPaymentSection(paymentSection)
            initEbtSection(ebtBalanceSection, paymentSection)
            // The FAQ is shown only when the order contains a frozen item
            orderDetailsSection.listOfFood.find { it.food.frozenItemFlag }?.let {
                initFAQSection()
            }
        }
    }

    private fun setupServiceFeeInfoButton(
        serviceFeeConfig: ServiceFeeConfig
    ) {
        // Passes the configured cap and rate to the info button, which uses them to explain how
        // the service fee is worked out.
        val button = binding.orderSummaryContent.serviceFeeInfoButton
        button.maxFee = serviceFeeConfig.max
        button.feeRate = serviceFeeConfig.percentage
    }

    private fun initFAQSection() {
        binding.frozenFAQ.frozenFAQMCV.visibility = View.VISIBLE
        binding.frozenFAQ.frozenFAQMCV.setOnClickListener {
            zendeskManager.openZendesk(requireContext(), requireActivity())
        }
    }

    private fun initOrderNumberSection(orderSectionData: OrderNumberSection) {
        // The order number string is placed into the receipt_header template, and the pickup date
        // is formatted with the pattern taken from resources.
        binding.orderPickup.orderNumber.text =
            getString(R.string.receipt_header, orderSectionData.orderNumber)
        binding.orderPickup.orderDate.text = DateUtilsCurrent.formatDate(
            resources.getString(R.string.receipts_date_format),
            orderSectionData.pickUpDate
        )
        // Tapping pickup restores the bottom navigation and leaves the screen. The cast throws if
        // the host activity is not MainActivity.
        binding.orderPickup.pickUpView.setOnClickListener {
            (activity as MainActivity).setBottomNavigation()
            parentFragmentManager.popBackStack()
        }
    }

    private fun initPickUpDetailSection(orderStoreSection: StoreInfoSection) {
        customDisplay(
            orderStoreSection.store.image?.brand,
            binding.storeContent.storeIcon,
        )
        binding.storeContent.storeName.text = orderStoreSection.store.name

        // When location permission is granted and location services report true, the schedule text
        // also gets the distance from the device to the store. Otherwise it shows only the close
        // time. A null services flag counts as disabled.
        binding.storeContent.storeSchedule.text =
            if (LocationUtils.isLocationPermissionGranted(context)
                && LocationManager.inst().isLocationServicesEnabled == true
            ) {

                // The !! throws if the store has no coordinates, but only in this location-enabled
                // branch.
                orderStoreSection.store.getCloseTimeOfStore(
                    context,
                    LocationManager.inst()
                        .calculateDistance(orderStoreSection.store.latLng!!).toString()
                )
            } else {
                orderStoreSection.store.getCloseTimeOfStore(context)
            }

        binding.storeContent.storeInfoCardCardView.setOnClickListener {
            // Opens the store details in the main container in place of this screen.
            FragmentUtils.simpleReplaceFragment(
                R.id.fragment_containerView,
                StoreDetailsFragment.newInstance(orderStoreSection.store),
                parentFragmentManager, true, 2
            )
        }
    }

    private fun initOrdersDetailSection(uiData: OrderDetailsSection, storeInfo: StoreInfoSection) {
        binding.ordersContent.orderItemsRecyclerView.layoutManager =
            LinearLayoutManager(context)
        // The country check is case-insensitive, so "Canada" and "CANADA" both count as Canadian.
        // Canadian stores pass the taxable items and false for the EBT flag. Every other store
        // passes its own ebtEnabled and an empty taxable list.
        when (storeInfo.store.country.lowercase()) {
            "canada" -> {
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

    private fun initOrderSummarySection(
        uiData: OrderSummarySection,
        paymentSection: PaymentSection,
        store: Store
    ) {

        binding.orderSummaryContent.run {
            tvServiceFeeValue.setTextAsPrice(uiData.serviceFee)
            subtotalPrice.setTextAsPrice(uiData.subtotal)
            totalPrice.setTextAsPrice(uiData.total)
            // The plural form is chosen from qty and the number is formatted for the current
            // locale. For example, a qty of 1 picks the singular form and 3 picks the plural. The
            // result is lowercased.
            receiptItemsCount.text = resources.getQuantityString(
                R.plurals.receipt_items,
                uiData.qty,
                formattedNumber(uiData.qty, view?.context)
            ).lowercase()

            // Canadian stores hide the EBT totals and fill the tax breakdown list from taxList.
            // Other stores show both the EBT and tax layouts.
            when (store.country.lowercase()) {
                "canada" -> {
                    lytEbtDetails.visibility = View.GONE
                    lytTaxesDetails.visibility = View.VISIBLE
                    subtotalPrice.setTextAsPrice(uiData.subtotal)
                    taxRecyclerView.layoutManager = LinearLayoutManager(context)
                    taxRecyclerView.adapter = TaxesAdapter(uiData.taxList)
                }
                else -> {
                    lytEbtDetails.visibility = View.VISIBLE
                    lytTaxesDetails.visibility = View.VISIBLE

                    // SNAP and cash rows stay only when at least one EBT amount is positive. For
                    // example, snap 0 with cash 12.5 fills both rows, while 0 and 0 hides both.
                    if (paymentSection.ebtSnapCount > 0f || paymentSection.ebtNonSnapCount > 0f) {
                        snapTotalPrice.setTextAsPrice(uiData.snapTotal)
                        nonSnapTotalPrice.setTextAsPrice(uiData.nonSnapTotal)
                    } else {
                        snapLL.visibility = View.GONE
                        cashLL.visibility = View.GONE
                    }

                }
            }

            // Savings always show exactly two decimals in the default locale's number format
            // behind a literal dollar sign. For example, 3.5 becomes "$3.50" in a US-style locale.
            savingAmount.text = resources.getString(
                R.string.you_saved_before_taxes_label, "$${
                    NumberFormat.getNumberInstance().apply {
                    minimumFractionDigits = 2
                    maximumFractionDigits = 2
                }.format(uiData.savings)}"
            )
        }
    }

    private fun initPaymentSection(paymentUiData: PaymentSection) {

        // If either the brand or the last four digits are empty, the "no card applied" text is
        // shown and the charged amount is hidden.
        if (paymentUiData.creditCardBrand.isEmpty() || paymentUiData.last4CreditNumber.isEmpty())
        {
            binding.paymentContent.cardBrand.text = getString(R.string.shopper_checkout_no_card_applied)
            binding.paymentContent.moneyApplied.visibility = View.GONE
        } else {
            binding.paymentContent.cardBrand.text = getString(
                R.string.receipt_charge_to,
                "${paymentUiData.creditCardBrand} ${paymentUiData.last4CreditNumber}"
            )
        }

        // The EBT rows appear only when an EBT last-four exists. Both titles include those digits,
        // and the cash and SNAP amounts are filled in.
        if(paymentUiData.last4EbtNumber != ""){
            binding.paymentContent.ebtCashLL.visibility = View.VISIBLE
            binding.paymentContent.snapLL.visibility = View.VISIBLE

            binding.paymentContent.snapTittle.text =
                resources.getString(R.string.ebt_receipt_snap_ebt, paymentUiData.last4EbtNumber)
            binding.paymentContent.cashTittle.text =
                resources.getString(R.string.ebt_receipt_ebt_cash, paymentUiData.last4EbtNumber)

            binding.paymentContent.cashPrice.setTextAsPrice(paymentUiData.ebtNonSnapCount)
            binding.paymentContent.snapPrice.setTextAsPrice(paymentUiData.ebtSnapCount)
        } else {
            binding.paymentContent.ebtCashLL.visibility = View.GONE
            binding.paymentContent.snapLL.visibility = View.GONE
        }

        binding.paymentContent.bonusApplied.setTextAsPrice(paymentUiData.creditCharge)
        binding.paymentContent.moneyApplied.setTextAsPrice(paymentUiData.chargeToVisa)

        // When the feature is off, the promo rows are not touched and keep whatever visibility the
        // layout gives them.
        if (statusProvider.isFeatureAvailable("ShopperPromoCodesEnabled")) {

            // A non-empty promo code shows the promo layout, its amount and its label. An empty
            // code hides the whole promo layout.
            if (paymentUiData.promoCode.isNotEmpty()) {
                binding.paymentContent.paymentPromoLayout.visibility = View.VISIBLE
                binding.paymentContent.bonusPromoApplied.visibility = View.VISIBLE
                binding.paymentContent.orderPromoCodeAppliedLabel.visibility = View.VISIBLE
                binding.paymentContent.bonusPromoApplied.setTextAsPrice((paymentUiData.promoAmount))
                binding.paymentContent.orderPromoCodeAppliedLabel.text = resources.getString(
                    R.string.promo_promo_code,
                    paymentUiData.promoCode
                )
            } else {
                binding.paymentContent.paymentPromoLayout.visibility = View.GONE
            }
        }

        // These zero checks run last, so they override the visibility set above. For example, an
        // EBT payment with snap 8 and cash 0 ends up showing only the SNAP row. The same applies
        // to the card charge and credits rows.
        if(paymentUiData.ebtSnapCount == 0f) {
            binding.paymentContent.snapLL.visibility = View.GONE
        }
        if(paymentUiData.ebtNonSnapCount == 0f) {
            binding.paymentContent.ebtCashLL.visibility = View.GONE
        }
        if(paymentUiData.chargeToVisa == 0f) {
            binding.paymentContent.moneyAppliedLL.visibility = View.GONE
        }
        if(paymentUiData.creditCharge == 0f) {
            binding.paymentContent.creditsLL.visibility = View.GONE
        }

    }

    private fun initEbtSection(uiData: EbtBalanceSessionState, payment: PaymentSection) {
        // The EBT balance card is shown only when the payment used an EBT card.
        binding.ebtSection.ebtMCV.visibility =
            if (payment.last4EbtNumber.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The tap only asks the view model for a balance. The result comes back as a later
        // emission, which passes through updateUi and lands in the when below.
        binding.ebtSection.dropdownEbtBalance.setOnClickListener {
            viewModel.setupEbtBalance()
        }

        // Loading shows the progress dialog. Success hides the dropdown and shows the card number
        // with its SNAP and cash balances. Error shows a toast. Any other state only dismisses the
        // dialog, so a dialog left over from loading never stays up.
        when (uiData) {
            is SessionLoad -> {
                showProgressDialog()
            }
            is SessionSuccessForReceipt -> {
                cancelProgressDialog()

                binding.ebtSection.dropdownEbtBalance.visibility = View.GONE
                binding.ebtSection.ebtBalanceSection.visibility = View.VISIBLE
                binding.ebtSection.lastNumber.text = uiData.ebtNumber
                binding.ebtSection.snapBalanceAmount.setTextAsPrice(uiData.balance?.snap?.toFloat())
                binding.ebtSection.cashBalanceAmount.setTextAsPrice(uiData.balance?.nonSnap?.toFloat())
            }
            is SessionError -> {
                cancelProgressDialog()

                Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
            }
            else -> {
                cancelProgressDialog()
            }
        }
    }


    companion object {
        /**
         * The single argument key that both newInstance and onStart use.
         */
        private const val UIDATA = "DATA"

        /**
         * Stores the UI data as a Serializable argument, so it survives fragment recreation and
         * onStart can read it back.
         */
        fun newInstance(uiDataDetail: OrderConfirmationUiData): OrderConfirmationFragment {
            val fragment = OrderConfirmationFragment()
            val args = Bundle()
            args.putSerializable(UIDATA, uiDataDetail)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            paymentResponse: PaymentResponse,
            store: Store,
            taxableItems: ArrayList<TaxableItem>,
            listOfFood: ArrayList<CartManager.FoodCounter>

        ): OrderConfirmationFragment {


            // These totals are summed from the cart lines using discounted prices, not taken from
            // the payment response. For example, an eligible item at 2.50 with qty 2 adds 5.00 to
            // SNAP, and a non-eligible item at 3.00 with qty 1 adds 3.00 to the other total.
            var snapEligibleAmount = 0f
            var notEligibleAmount = 0f
            listOfFood.forEach { foodCounter ->
                if (foodCounter.food.isSnapEligible) {
                    snapEligibleAmount += foodCounter.food.discountedPrice * foodCounter.qty
                } else {
                    notEligibleAmount += foodCounter.food.discountedPrice * foodCounter.qty
                }
            }

            val feeConfig = paymentResponse.orderDetails.serviceFee.serviceFeeConfig

            val ebtOrderRef = paymentResponse.paymentDetails.ebt.orderRef
            // The taxes argument is passed by position as the fourth OrderSummarySection
            // parameter. The service fee falls back to an empty string when the response has no
            // fee subtotal.
            val uiData = OrderConfirmationUiData(

                OrderNumberSection(
                    orderNumber = paymentResponse.orderDetails.orderNumber.toString(),
                    pickUpDate = paymentResponse.orderDetails.orderDate
                ),
                StoreInfoSection(store),
                OrderDetailsSection(listOfFood, taxableItems),

                OrderSummarySection(
                    total = paymentResponse.orderDetails.total,
                    subtotal = paymentResponse.orderDetails.subtotal,
                    qty = paymentResponse.orderDetails.orderQty,
                    paymentResponse.orderDetails.taxes,
                    savings = paymentResponse.paymentDetails.savings,
                    taxList = paymentResponse.orderDetails.taxDetails,
                    snapTotal = snapEligibleAmount,
                    nonSnapTotal = notEligibleAmount,
                    serviceFee = paymentResponse.orderDetails.serviceFee.subtotal ?: "",
                ),

                PaymentSection(
                    creditCardBrand = paymentResponse.paymentDetails.creditCardDetails.brand,
                    last4CreditNumber = paymentResponse.paymentDetails.creditCardDetails.last4,
                    creditCharge = paymentResponse.paymentDetails.credits,
                    chargeToVisa = paymentResponse.paymentDetails.creditCardDetails.total,
                    ebtSnapCount = paymentResponse.paymentDetails.ebt.snapTotal,
                    ebtNonSnapCount = paymentResponse.paymentDetails.ebt.cashTotal,
                    promoCode = paymentResponse.paymentDetails.promotion.promoCode,
                    promoAmount = paymentResponse.paymentDetails.promotion.promoAmount,
                    last4EbtNumber= paymentResponse.paymentDetails.ebt.last4

                ),

                ebtOrderRef = ebtOrderRef,
                serviceFeeConfig = feeConfig
            )
            // Delegates so that both factories store their data under the same argument key.
            return newInstance(uiData)
        }
    }
}
