/*
 * Shows the final checkout screen for one store and a cart summary, then places and pays the
 * order. On view creation it fills the views from the SUMMARY and STORE arguments, the default
 * payment card from the card repository, an optional promo-code section, and a store schedule that
 * updates when the activity-scoped GlobalViewModel emits a location permission event. A purchase
 * tap passes a 300 ms tap gate and a confirmation dialog before paymentConfirm sends one payment
 * request built from the cart; prepareOrder followed by payOrder is a second, two-request path. A
 * successful response logs a purchase event, clears the cart, notifies the activity and view
 * model, and sets shouldFinishPayment so onResume clears the back stack, while the failure
 * callbacks log a purchase rejection.
 */
package com.belvevex.android.v2.fragments.cards

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.databinding.FragmentConfirmeCheckoutBinding
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticlePurchaseEventObject
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticlePurchaseRejectionEventObject
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.adapters.FoodCartAdapterV2
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.dialogs.BaseFragmentDialog
import com.belvevex.android.v2.dialogs.ProgressPurchaseDialog
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.StoreDetailsFragment
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.mvvm.EventType
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.mvvm.LocationPermissionDeny
import com.belvevex.android.v2.mvvm.LocationPermissionGranted
import com.belvevex.android.v2.mvvm.PermissionHandler
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.CardDateFormatter
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.request.PaymentRequest
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.PayOrderResponse
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.rest.models.response.PrepareOrderResponse
import com.belvevex.android.v2.rest.models.response.TaxDetail
import com.belvevex.android.v2.rest.models.response.TaxableItem
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.formattedNumber
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v3.helpers.features.FeatureFlagProvider
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * userEngagementService and cardsDataRepository are field-injected, so neither can be read before
 * the fragment has been attached and injected.
 */
@AndroidEntryPoint
class ConfirmCheckoutFragment : Hilt_ConfirmCheckoutFragment(), View.OnClickListener {

    /**
     * Comes from setStore when built by newInstance, otherwise from the STORE argument in
     * displayStoreData; getStoreDetailsFromStoreId may later replace it with fetched details.
     */
    private var store: Store? = null
    /**
     * Cache of the SUMMARY argument; setting it to null makes displaySummaryData read the argument
     * again, which is how an applied promo code swaps in a new summary.
     */
    private var checkoutSummary: CheckoutSummary? = null
    /**
     * Default card found by displaySelectedCard; null means the no-card views are shown, and
     * payOrder then sends a null card id.
     */
    private var selectedCard: Card? = null
    /**
     * Set by the showProgressDialogCallback overrides so the success and error branches and
     * onResume can dismiss the same dialog.
     */
    private var progressDialog: BaseFragmentDialog? = null
    /**
     * Passed to both cart credit calls each time payOrder gets a response.
     */
    private var currentBalance = 0f
    /**
     * Set once a payment succeeds; onResume then dismisses the dialog and clears the back stack,
     * which covers a success that arrives while the fragment is paused.
     */
    private var shouldFinishPayment = false
    /**
     * Scoped to the activity, so the permission flow and purchaseConfirmedEvent go through the
     * same GlobalViewModel instance as anything else in that activity that uses it.
     */
    private val eventViewModel: GlobalViewModel by activityViewModels()
    @Inject
    lateinit var userEngagementService: UserEngagementService
    /**
     * Non-null only between onCreateView and onDestroy; reading binding outside that span throws a
     * NullPointerException from the !! operator.
     */
    private var _binding: FragmentConfirmeCheckoutBinding? = null
    private val binding get() = _binding!!
    @Inject
    lateinit var cardsDataRepository: PaymentCardsDataRepository
    /**
     * Tap gate shared by onPurchaseClicked and onPurchaseConfirmed; disableButtonClick closes it
     * and reopens it 300 ms later.
     */
    private var isPurchaseButtonEnabled: Boolean = true

    /**
     * Returns this so newInstance can chain it; a plain field is not kept when the fragment is
     * recreated, which is why the STORE argument is written too.
     */
    fun setStore(store: Store): ConfirmCheckoutFragment {
        this.store = store
        return this
    }

    override fun initViews(view: View) {

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_confirme_checkout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmeCheckoutBinding.inflate(inflater, container, false)
        // onCreateView does not call super, so the view comes only from this binding.
        return binding.confirmeCheckoutRootView
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        initCloseControl(view)
        binding.layoutClose.screenTitle.text = getString(R.string.shopping_cart_checkout)
        displaySummaryData()
        displayStoreData()
        displaySelectedCard()
        displayPromoCodeView()
        // Collects only while the view is resumed; repeatOnLifecycle cancels the collection on
        // pause and starts a new one on each resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventViewModel.locationManagerStateFlow.collect {
                    updateUiByEventPermission(it)
                }
            }
        }
        // The paymentCard listener is not added here; displaySelectedCard adds it only when a
        // default card exists.
        binding.purchase.setOnClickListener(this)
        binding.payment.setOnClickListener(this)
        binding.storeCardNoTitle.storeInfoCard.setOnClickListener(this)
    }

    /**
     * Both checks run for every emission; each acts only if its field holds the matching event
     * type.
     */
    private fun updateUiByEventPermission(eventStateData: PermissionHandler) {
        observeLocationPermissionGranted(eventStateData.locationPermissionGrant)
        observeLocationPermissionDeny(eventStateData.locationPermissionDeny)
    }

    private fun observeLocationPermissionGranted(eventType: EventType) {
        if (eventType is LocationPermissionGranted) {
            // Besides the event, the permission itself must be granted before the distance is
            // measured; checkNotNull throws IllegalStateException if store or its latLng is null.
            if (LocationUtils.isLocationPermissionGranted(context)) {
                val storeSchedule = binding.storeCardNoTitle.storeSchedule
                if (storeSchedule != null) {
                    storeSchedule.text = store?.getCloseTimeOfStore(
                        context,
                        LocationManager.inst().calculateDistance(checkNotNull(store?.latLng))
                            .toString()
                    )
                }
            }
            // Runs for any LocationPermissionGranted event, even when the permission check above
            // fails.
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }

    private fun observeLocationPermissionDeny(eventType: EventType) {
        if (eventType is LocationPermissionDeny) {
            val storeSchedule = binding.storeCardNoTitle.storeSchedule
            // Without permission the schedule is shown with no distance.
            if (storeSchedule != null) storeSchedule.text = store?.getCloseTimeOfStore(context)
            eventViewModel.dropPermissionEventToDefault(eventType)
        }
    }


    /**
     * Shows the promo section only when the ShopperPromoCodesEnabled flag is on, and only then
     * registers the PROMO result listener.
     */
    private fun displayPromoCodeView() {
        if (checkIsPromoCodeShouldBeHidden()) {
            return
        }
        binding.contentPromoCode.promoCode.visibility = View.VISIBLE
        switchPromoApplied(false)
        setFragmentResultListener(PROMO) { _, result ->
            applyPromoCode(result)
        }
    }

    /**
     * Order matters: the cache is cleared and the new summary written into the arguments before
     * displaySummaryData rereads them, and switchPromoApplied(true) runs last because it reads
     * promoAmount from the reloaded summary. With no arguments the write is skipped and
     * requireArguments throws IllegalStateException.
     */
    private fun applyPromoCode(result: Bundle) {
        checkoutSummary = null
        arguments?.putSerializable(SUMMARY, result.getSerializable(SUMMARY))
        displaySummaryData()
        switchPromoApplied(true)
    }

    /**
     * In both states a promo tap opens RedeemPromoCodeFragment; applied shows the applied layout
     * with the amount at two decimals in the default locale, e.g. 5.0 becomes 5.00, and not
     * applied hides the payment promo layout.
     */
    private fun switchPromoApplied(isApplied: Boolean) {
        binding.contentPromoCode.promoCode.setOnClickListener {
            FragmentUtils.simpleReplaceFragment(
                R.id.parentFragmentLayout,
                RedeemPromoCodeFragment.newInstance(),
                parentFragmentManager, true, 1
            )
        }
        if (isApplied) {
            binding.contentPromoCode.promoCode.visibility = View.VISIBLE
            binding.contentPromoCode.addPromoLayout.visibility = View.GONE
            binding.contentPromoCode.appliedLayout.visibility = View.VISIBLE
            binding.contentPromoCode.getting.text = resources.getString(
                R.string.promo_you_are_getting,
                String.format("%.2f", checkNotNull(checkoutSummary).promoDetails.promoAmount)
            )
            binding.contentPayment.paymentPromoLayout.visibility = View.VISIBLE
            binding.contentPayment.orderPromoCodeAppliedLabel.visibility = View.VISIBLE
            binding.contentPayment.bonusPromoApplied.visibility = View.VISIBLE
        } else {
            binding.contentPayment.paymentPromoLayout.visibility = View.GONE
            binding.contentPromoCode.addPromoLayout.visibility = View.VISIBLE
            binding.contentPromoCode.appliedLayout.visibility = View.GONE
        }
    }

    private fun checkIsPromoCodeShouldBeHidden(): Boolean {
        return !FeatureFlagProvider.isFeatureAvailable("ShopperPromoCodesEnabled")
    }

    /**
     * Reads the SUMMARY argument only when no summary is cached; the cast throws if the argument
     * is missing or of another type. All four display steps then use that one summary.
     */
    private fun displaySummaryData() {
        if (checkoutSummary == null) {
            checkoutSummary = requireArguments().getSerializable(SUMMARY) as CheckoutSummary
        }
        val summary = checkNotNull(checkoutSummary)
        displayReferralTittle(summary)
        displayOrderSummary(summary)
        displayPaymentData(summary)
        displayProductsList(summary.taxableItems)
    }

    private fun displayOrderSummary(summary: CheckoutSummary) {
        // The item count comes from the shared cart at display time, not from the summary; e.g. 3
        // gives "3 " plus the plural string for 3, lowercased.
        val totalItemsCount = CartManager.cartInstance.calculateCountOfItems()
        binding.contentOrderSummary.oldReceiptItemsCount.text =
            formattedNumber(totalItemsCount, context) + " " +
                    resources.getQuantityString(R.plurals.items, totalItemsCount)
                        .lowercase(Locale.getDefault())
        binding.contentOrderSummary.subtotalPrice.setTextAsPrice(summary.subtotal)
        displayTaxes(summary.taxDetails)
        // Savings always get exactly two fraction digits with the default locale's grouping, e.g.
        // 1234.5 shows as $1,234.50 in a US locale; the dollar sign is fixed whatever the store
        // currency.
        binding.contentOrderSummary.savingAmount.text = resources.getString(
            R.string.you_saved_before_taxes_label,
            "\$" + NumberFormat.getNumberInstance().apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
            }.format(summary.totalSavings)
        )
        binding.contentOrderSummary.oldTotalPrice.setTextAsPrice(summary.total)
    }

    private fun displayTaxes(taxDetails: ArrayList<TaxDetail>) {
        binding.contentOrderSummary.taxRecyclerView
            .layoutManager = LinearLayoutManager(context)
        // A new adapter is built on each call, so a promo reload replaces the tax rows rather than
        // adding to them.
        binding.contentOrderSummary.taxRecyclerView.adapter =
            TaxesAdapter(taxDetails)
    }

    /**
     * Fills the payment rows from the summary; the snapLL and ebtCashLL rows are always hidden
     * here.
     */
    private fun displayPaymentData(summary: CheckoutSummary) {
        binding.contentPayment.bonusApplied.setTextAsPrice(summary.credits)
        binding.contentPayment.moneyApplied.setTextAsPrice(summary.totalCharged)

        binding.contentPayment.snapLL.visibility = View.GONE
        binding.contentPayment.ebtCashLL.visibility = View.GONE
        binding.costOfCart.setTextAsPrice(summary.totalCharged)
        binding.contentPayment.bonusPromoApplied.setTextAsPrice(summary.promoDetails.promoAmount)
        binding.contentPayment.orderPromoCodeAppliedLabel.text = resources.getString(
            R.string.promo_promo_code, summary.promoDetails.promoCode
        )
        // Built after costOfCart is set so the spoken label includes the price, joining the
        // purchase button text, that price and the talkback_button string.
        binding.payment.contentDescription = "${binding.purchase.text} ${binding.costOfCart.text}, " +
                "${resources.getString(R.string.talkback_button)}"
    }

    private fun displayReferralTittle(summary: CheckoutSummary) {
        val referallDetails = summary.referralDetails
        // Shown only when referral details exist and metRequirements is true; null details hide
        // it.
        if (referallDetails?.metRequirements == true) {
            binding.contentPayment.referralTittle.visibility = View.VISIBLE
        } else {
            binding.contentPayment.referralTittle.visibility = View.GONE
        }
    }

    /**
     * Lists the summary's taxable items rather than the cart contents; a new adapter replaces the
     * old one on each call.
     */
    private fun displayProductsList(taxableItems: ArrayList<TaxableItem>) {
        binding.contentOrderItems.orderItemsRecyclerView
            .layoutManager = LinearLayoutManager(context)
        binding.contentOrderItems.orderItemsRecyclerView
            .adapter = FoodCartAdapterV2(taxableItems)
    }

    /**
     * The argument store is used only when setStore left the field null.
     */
    private fun displayStoreData() {
        if (store == null) {
            store = requireArguments().getSerializable(STORE) as Store
        }
        // An empty currency code or address triggers a details fetch; its callback only replaces
        // the store field, so the name, icon and schedule set below keep the values of the store
        // they were drawn from.
        if (store != null && (store?.currencyCode == "" || store?.address == "")) {
            getStoreDetailsFromStoreId(store!!.id)
        }
        customDisplay(store?.image?.brand, binding.storeCardNoTitle.storeIcon)
        binding.storeCardNoTitle.storeName.text = store?.name
        // Distance is included only with both location permission and location services on;
        // checkNotNull throws if the store has no latLng.
        binding.storeCardNoTitle.storeSchedule.text = if (LocationUtils.isLocationPermissionGranted(
                context
            ) && LocationManager.inst().isLocationServicesEnabled == true
        ) {
            store?.getCloseTimeOfStore(
                context,
                LocationManager.inst().calculateDistance(checkNotNull(store?.latLng)).toString()
            )
        } else {
            store?.getCloseTimeOfStore(context)
        }
    }

    /**
     * Swaps in the fetched store when the response has a success body; cancelProgressDialog runs
     * in either case.
     */
    private fun getStoreDetailsFromStoreId(storeId: String) {
        enqueue(
            getClient().getStoreDetails(storeId),
            object : RestFactory.CallbackResponse<BaseResponse<Store>>() {
                override fun result(data: BaseResponse<Store>?) {
                    data?.success?.let {
                        store = it
                    }
                    cancelProgressDialog()
                }
            })
    }

    /**
     * Runs on the fragment's lifecycleScope on the main thread; the cached card list is searched
     * first and getCreditCards is called only when no cached card is marked default.
     */
    private fun displaySelectedCard() {
        lifecycleScope.launch(Dispatchers.Main) {
            selectedCard =
                cardsDataRepository.getCachedCardArray().firstOrNull { it.default }
                    ?: run {
                        cardsDataRepository.getCreditCards().firstOrNull { it.default }
                    }
            if (selectedCard != null) {
                binding.contentNoCardAvailable.paymentCardNotAvailable.visibility = View.GONE
                binding.contentPaymentCard.paymentCard.setOnClickListener(this@ConfirmCheckoutFragment)
                // Only the last four digits are shown after twelve masked digits, e.g. **** ****
                // **** 4242.
                binding.contentPaymentCard.cardCode.text = "**** **** **** " + selectedCard!!.last4
                val formattedDate = CardDateFormatter(selectedCard!!).formattedExpirationDate
                // Starts with the flag from getFlagEmoji, e.g. a US card reads the US flag and a
                // space, then the brand, a bar and the valid-through text.
                binding.contentPaymentCard.cardValidDate.text =
                    getFlagEmoji(selectedCard) + selectedCard?.cardBrand + " | " +
                            getString(R.string.card_valid_through, formattedDate)
                displayPaymentData(selectedCard!!)
            } else {
                // With no default card the card view is hidden, the charge row says no card is
                // applied, and moneyApplied, filled earlier from the summary, is hidden.
                binding.contentNoCardAvailable.paymentCardNotAvailable.visibility = View.VISIBLE
                binding.contentPaymentCard.paymentCard.visibility = View.GONE
                binding.contentPayment.cardBrand.text =
                    getString(R.string.shopper_checkout_no_card_applied)
                binding.contentPayment.moneyApplied.visibility = View.GONE
            }
        }
    }

    /**
     * Canada is tested first, so a card passing both checks gets the Canadian flag; a null card or
     * neither country gives an empty string with no trailing space.
     */
    private fun getFlagEmoji(card: Card?): String {
        return when {
            card?.isCanadaCountry() == true -> "🇨🇦 "
            card?.isUSACountry() == true -> "🇺🇸 "
            else -> ""
        }
    }

    /**
     * Overload for the card: sets only the charge-to text from the brand, "**** " and the last
     * four digits, leaving the summary rows alone.
     */
    private fun displayPaymentData(selectedCard: Card) {
        binding.contentPayment.cardBrand.text =
            getString(
                R.string.receipt_charge_to,
                selectedCard.cardBrand + "**** " + selectedCard.last4
            )
    }

    /**
     * Sizes fakeStatusView to the top system bar inset; returning CONSUMED stops the insets from
     * reaching child views.
     */
    private fun applyInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            binding.fakeStatusView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * purchase and purchaseAndAssemples share the gated purchase path; the other two ids open new
     * screens and assert with !! that store, and for the card also checkoutSummary, is set.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.purchase, R.id.purchaseAndAssemples -> {
                onPurchaseClicked()
            }
            R.id.paymentCard -> {
                FragmentUtils.simpleReplaceFragment(
                    R.id.parentFragmentLayout,
                    SelectCardFragment.newInstance(store!!, checkoutSummary!!, arguments),
                    parentFragmentManager, true, 1
                )
            }
            R.id.storeInfoCard -> {
                simpleReplaceFragment(
                    R.id.parentFragmentLayout,
                    StoreDetailsFragment.newInstance(store!!, arguments),
                    true, 2
                )
            }
        }
    }

    /**
     * The dialog shows only while attached and with a store, and the address falls back to "-"
     * when null. Only the positive button continues, through onPurchaseConfirmed; cancel just
     * closes it.
     */
    private fun confirmCreatingOrder() {
        if (context != null && store != null) {
            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            alertDialogBuilder
                .setMessage(
                    getString(
                        R.string.checkout_alert_message_text,
                        store?.name, store?.address ?: "-"
                    )
                )
                .setTitle("")
                .setPositiveButton(R.string.checkout_alert_purchase_title) { dialog, which ->
                    onPurchaseConfirmed()
                }
                .setNegativeButton(R.string.checkout_alert_cancel_title) { dialog, which -> }
                .create()
                .show()
        }
    }

    private fun paymentConfirm() {
        lifecycleScope.launch(Dispatchers.Main) {
            // If no cached card is marked default, the id is null. If the repository throws, a
            // toast is shown and no request goes out.
            val paymentCardId = try {
                cardsDataRepository.getCachedCardArray().firstOrNull { it.default }?.stripeCardId
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine stops normally instead of being shown
                // as an error.
                if (e is CancellationException) throw e
                showToastMessage(e.message)
                return@launch
            }
            // The card id is read again from the cached list here rather than taken from
            // selectedCard.
            val payOrderRequest =
                CartManager.cartInstance.preparePayOrderRequestV2(paymentCardId)
            enqueue(getClient().paymentOrder(payOrderRequest), object :
                RestFactory.CallbackResponse<BaseResponse<PaymentResponse>>() {
                override fun result(data: BaseResponse<PaymentResponse>) {
                    // Success needs an empty error and a non-null success body; an empty error
                    // with a null body takes neither branch, so nothing is logged or dismissed.
                    if (TextUtils.isEmpty(data.error)) {
                        if (data.success != null) {
                            val order = Order(
                                data.success.orderDetails.order,
                                data.success.orderDetails.orderNumber.toString(),
                                data.success.orderDetails.orderQty
                            )
                            // Status is set only when a store is known; the transacted count and
                            // the cart passed to the purchase event are read before finishPayment
                            // clears the cart.
                            if (store != null) {
                                order.orderStatus = "Transacted"
                            }
                            order.setTransactedQty(CartManager.cartInstance.calculateCountOfItems())
                            val purchaseEvent = FFMParticlePurchaseEventObject(
                                order,
                                CartManager.cartInstance, data.success.transaction, checkoutSummary,
                                store?.currencyCode
                            )
                            userEngagementService.logEvent(EngagementEvent.Purchase(purchaseEvent))

                            // The dialog is dismissed only while the fragment is visible, and any
                            // exception from dismissing is dropped; otherwise onResume dismisses
                            // it once shouldFinishPayment is set.
                            try {
                                if (isVisible) {
                                    progressDialog?.dismiss()
                                }
                            } catch (e: Exception) {
                            }
                            finishPayment()
                            shouldFinishPayment = true
                        }
                    } else {
                        // A non-empty error is logged as a rejection with the server text, then
                        // shown as a toast after the dialog is closed.
                        val message = data.error
                        val purchaseRejectionEvent =
                            FFMParticlePurchaseRejectionEventObject(message)
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(purchaseRejectionEvent)
                        )
                        try {
                            progressDialog?.dismiss()
                        } catch (e: Exception) {
                        }
                        showToastMessage(data.error)
                    }
                }

                // Keeps the dialog in progressDialog so the branches above and onResume can
                // dismiss it; a failure to show it is ignored and leaves the field unchanged.
                override fun showProgressDialogCallback() {
                    try {
                        progressDialog = ProgressPurchaseDialog.newInstance().show(childFragmentManager)
                    } catch (e: Exception) {
                    }
                }

                // After the base handling, logs the exception as "ClassName: message", e.g.
                // "SocketTimeoutException: timeout", or a fixed text when the exception is null.
                override fun onFailure(exception: Throwable?) {
                    super.onFailure(exception)
                    exception?.let {
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(
                                FFMParticlePurchaseRejectionEventObject("${it.javaClass.simpleName}: ${it.message}")
                            )
                        )
                    } ?: run {
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(
                                FFMParticlePurchaseRejectionEventObject("ConfirmCheckout: Order purchase failed with an unknown exception")
                            )
                        )
                    }
                }

                // Logs "HTTP " plus the code, e.g. 500 gives "HTTP 500"; the base version is not
                // called here.
                override fun onFailureHTTPCode(code: Int) {
                    userEngagementService.logEvent(
                        EngagementEvent.PurchaseRejection(
                            FFMParticlePurchaseRejectionEventObject("HTTP $code")
                        )
                    )
                }
            })
        }
    }

    /**
     * First step of the two-request path: the cart's prepare request creates the order, and a
     * success with an empty error passes an Order built from the response's order, number and the
     * current item count to payOrder.
     */
    private fun prepareOrder() {
        enqueue(
            getClient().prepareOrder(CartManager.cartInstance.prepareOrderRequest()),
            object : RestFactory.CallbackResponse<PrepareOrderResponse>() {
                override fun result(data: PrepareOrderResponse) {
                    if (TextUtils.isEmpty(data.error)) {
                        if (data.success != null) {
                            val order = Order(
                                data.order, data.number,
                                CartManager.cartInstance.calculateCountOfItems()
                            )
                            payOrder(order)
                        }
                    } else {
                        // Same rejection logging, dismissal and toast as the error branch in
                        // paymentConfirm.
                        val message = data.error
                        val purchaseRejectionEvent =
                            FFMParticlePurchaseRejectionEventObject(message)
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(purchaseRejectionEvent)
                        )
                        try {
                            progressDialog?.dismiss()
                        } catch (e: Exception) {
                        }
                        showToastMessage(data.error)
                    }
                }

                // Shows the purchase dialog for the whole two-request path; payOrder's own
                // showProgressDialogCallback is empty, so its branches dismiss this dialog.
                override fun showProgressDialogCallback() {
                    try {
                        progressDialog = ProgressPurchaseDialog.newInstance().show(childFragmentManager)
                    } catch (e: Exception) {
                    }
                }

                // Same rejection logging as the onFailure override in paymentConfirm.
                override fun onFailure(exception: Throwable?) {
                    super.onFailure(exception)
                    exception?.let {
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(
                                FFMParticlePurchaseRejectionEventObject("${it.javaClass.simpleName}: ${it.message}")
                            )
                        )
                    } ?: run {
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(
                                FFMParticlePurchaseRejectionEventObject("ConfirmCheckout: Order purchase failed with an unknown exception")
                            )
                        )
                    }

                }

                override fun onFailureHTTPCode(code: Int) {
                    userEngagementService.logEvent(
                        EngagementEvent.PurchaseRejection(
                            FFMParticlePurchaseRejectionEventObject("HTTP $code")
                        )
                    )
                }
            })
    }

    /**
     * Second step: pays the prepared order with the cart's savings formatted by
     * Utils.changeDoubleDecimalFormat, the selected card's id (null when no card is selected) and
     * the cart's promo code.
     */
    private fun payOrder(tempOrder: Order) {
        val order: Order = tempOrder
        val payOrderRequest = PaymentRequest(
            order.id, Utils.changeDoubleDecimalFormat(CartManager.cartInstance.calculateSavings()),
            selectedCard?.stripeCardId,
            order.orderNumber, CartManager.cartInstance.promoCode
        )
        enqueue(
            getClient().payOrder(payOrderRequest),
            object : RestFactory.CallbackResponse<PayOrderResponse>() {
                override fun result(data: PayOrderResponse) {
                    // Both cart credit calls run before the error check, so they apply to the cart
                    // whether the payment succeeded or failed.
                    CartManager.cartInstance.totalCostWithoutCreditsForCart(currentBalance)
                    CartManager.cartInstance.spentCreditForCart(currentBalance)
                    if (TextUtils.isEmpty(data.error)) {
                        order.orderStatus = "Transacted"
                        // checkNotNull throws IllegalStateException if the order carries no
                        // quantity.
                        order.setTransactedQty(checkNotNull(order.orderQty))

                        val purchaseEvent = FFMParticlePurchaseEventObject(
                            order, CartManager.cartInstance, data.transaction, checkoutSummary,
                            store?.currencyCode
                        )
                        userEngagementService.logEvent(EngagementEvent.Purchase(purchaseEvent))

                        try {
                            if (isVisible) {
                                progressDialog?.dismiss()
                            }
                        } catch (e: Exception) {
                        }
                        finishPayment()
                        shouldFinishPayment = true
                    } else {
                        showToastMessage(data.error)
                        val message = data.error
                        val purchaseRejectionEvent =
                            FFMParticlePurchaseRejectionEventObject(message)
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(purchaseRejectionEvent)
                        )
                        // Calling onFailure() runs this object's own override below, which logs a
                        // further rejection after the one just logged.
                        onFailure()
                        try {
                            if (isVisible) {
                                progressDialog?.dismiss()
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                override fun showProgressDialogCallback() {}
                // cancelDialog and showIfFailure both dismiss the prepareOrder dialog, but only
                // while the fragment is visible.
                override fun cancelDialog() {
                    if (isVisible) {
                        progressDialog?.dismiss()
                    }
                }

                override fun showIfFailure(message: String?) {
                    super.showIfFailure(message)
                    if (isVisible) {
                        progressDialog?.dismiss()
                    }
                }

                override fun onFailure(exception: Throwable?) {
                    super.onFailure(exception)
                    exception?.let {
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(
                                FFMParticlePurchaseRejectionEventObject("${it.javaClass.simpleName}: ${it.message}")
                            )
                        )
                    } ?: run {
                        userEngagementService.logEvent(
                            EngagementEvent.PurchaseRejection(
                                FFMParticlePurchaseRejectionEventObject("ConfirmCheckout: Order purchase failed with an unknown exception")
                            )
                        )
                    }

                }

                override fun onFailureHTTPCode(code: Int) {
                    userEngagementService.logEvent(
                        EngagementEvent.PurchaseRejection(
                            FFMParticlePurchaseRejectionEventObject("HTTP $code")
                        )
                    )
                }
            })
    }

    /**
     * Completes a payment that succeeded while the fragment was not resumed: dismisses the dialog
     * and clears the back stack through fragmentManager.
     */
    override fun onResume() {
        super.onResume()
        if (shouldFinishPayment) {
            progressDialog?.dismiss()
            FragmentUtils.clearBackStack(fragmentManager)
        }
    }

    /**
     * Runs unlockNavigation on every pause, whether or not a purchase is in progress.
     */
    override fun onPause() {
        super.onPause()
        unlockNavigation()
    }

    /**
     * First tap closes the gate and opens the confirmation dialog; further taps in the next 300 ms
     * are ignored.
     */
    private fun onPurchaseClicked() {
        if (!isPurchaseButtonEnabled) {
            return
        }
        disableButtonClick()
        confirmCreatingOrder()
    }

    /**
     * Uses the same gate as the first tap, so a confirm within 300 ms of the purchase tap is
     * ignored; otherwise it closes the gate again and starts the payment.
     */
    private fun onPurchaseConfirmed() {
        if (!isPurchaseButtonEnabled) {
            return
        }
        disableButtonClick()
        paymentConfirm()
    }

    // Ignores repeated taps until the button is re-enabled shortly after
    private fun disableButtonClick() {
        isPurchaseButtonEnabled = false
        // The reset is posted on the button with a 300 ms delay and only flips the flag; the view
        // itself stays enabled throughout.
        binding.purchase?.postDelayed({ isPurchaseButtonEnabled = true }, 300)
    }

    /**
     * The cart is cleared before the activity shows success, so cart data must be read before this
     * call; the activity cast throws if the host is not MainActivity, and checkNotNull throws if
     * no store is set.
     */
    private fun finishPayment() {
        CartManager.cartInstance.clearCart()
        eventViewModel.purchaseConfirmedEvent()
        (requireActivity() as MainActivity).showSuccessPurchase(checkNotNull(store))
        shouldFinishPayment = true
    }

    /**
     * Requests a location fix only when none is stored, then has LocationManager check settings
     * with the host activity, which must be an AppCompatActivity or the cast throws.
     */
    override fun onStart() {
        super.onStart()
        if (LocationManager.inst().lastLocation == null) {
            LocationManager.inst().getUserLocation()
        }
        LocationManager.inst().checkSettings(activity as AppCompatActivity, null)
    }

    /**
     * Binding is released in onDestroy; after this, any read of binding throws a
     * NullPointerException.
     */
    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * Public key for the fragment result that displayPromoCodeView listens for; STORE and
         * SUMMARY are private argument keys.
         */
        const val PROMO = "PROMO"
        private const val STORE = "STORE"
        private const val SUMMARY = "SUMMARY"

        /**
         * Writes store and summary into the arguments so both survive recreation, and also sets
         * the store field directly for the first display.
         */
        fun newInstance(
            store: Store,
            summary: CheckoutSummary
        ): ConfirmCheckoutFragment {
            val fragment = ConfirmCheckoutFragment()
                .setStore(store)
            val bundle = Bundle()
            bundle.putSerializable(STORE, store)
            bundle.putSerializable(SUMMARY, summary)
            bundle.putBoolean("is_side_bar_disabled", true)
            fragment.arguments = bundle
            return fragment
        }
    }
}
