/*
 * Shows the checkout confirmation screen for one store and one checkout summary: the order
 * summary, the payment method section (payment card, EBT SNAP and cash, promo code), the payment
 * summary and the purchase buttons. The Store and CheckoutSummary arguments seed the
 * activity-scoped ConfirmCheckoutViewModel in onCreate. While the view is resumed, every emission
 * of checkoutDataFlow goes through updateUi, which redraws every section and acts on the progress,
 * EBT session and pay-order states. User taps either call the model or open another screen, after
 * registering a fragment-result listener that reports back to the model. View references are valid
 * only between onCreateView and onDestroyView, so the binding and EBT input helpers are created
 * and cleared with the view.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvevex.android.R
import com.belvevex.android.customview.ServiceFeeInfoButton
import com.belvevex.android.databinding.FragmentConfirmCheckoutBinding
import com.belvevex.android.presentation.ui.storedetails.StoreDetailsFragment
import com.belvevex.android.v2.adapters.FoodCartAdapter
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.fragments.EbtPinCodeFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.cards.RedeemPromoCodeFragment
import com.belvevex.android.v2.fragments.cards.SelectCardFragment
import com.belvevex.android.v2.fragments.cards.addEbt.ui.AddEBTCardFragment
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModel
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderSummaryUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderTaxSectionData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentCardUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentMethodUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ProgressDialogState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ProgressState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PromoCodeData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateConfirmation
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateDefault
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateEbtFailed
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateFail
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StatePinAwait
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShowCommonDialog
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateSuccess
import com.belvevex.android.v2.fragments.cards.paymentcards.PaymentCardsFragmentRef
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionRedirectUrl
import com.belvevex.android.v2.fragments.thanksscreen.OrderConfirmationFragment
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.ServiceFeeConfig
import com.belvevex.android.v2.utils.EbtInputUtils
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.switchClickableTo
import com.belvevex.android.v2.utils.toPrice
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so the activity-scoped view models below resolve to the same instances that
 * other fragments of the hosting activity get through activityViewModels.
 */
@AndroidEntryPoint
class CheckoutConfirmationFragment : Hilt_CheckoutConfirmationFragment() {

    /**
     * Scoped to the activity, so it outlives this fragment's view while card, pin and promo
     * screens replace it; onCreate seeds it again from the arguments each time the fragment is
     * created.
     */
    internal val model: ConfirmCheckoutViewModel by activityViewModels()
    /**
     * Used here only to raise purchaseConfirmedEvent once a purchase succeeds.
     */
    private val eventViewModel: GlobalViewModel by activityViewModels()

    /**
     * Helpers bound to the EBT cash and SNAP amount inputs; they exist only while the view does,
     * so every call goes through ?. and does nothing when there is no view.
     */
    private var payByEbtCashUtils: EbtInputUtils? = null
    private var payBySnapUtils: EbtInputUtils? = null

    private var _binding: FragmentConfirmCheckoutBinding? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle callbacks may use it.
     */
    private val binding get() = _binding!!

    /**
     * STORE and SUMMARY are argument keys; the "On ..." constants are fragment-result request keys
     * that the opened screens must use when they report back.
     */
    companion object {
        const val STORE = "STORE"
        const val SUMMARY = "SUMMARY"

        const val ADD_PAYMENT_CARD = "On Add Payment Card"
        const val SELECT_CARD = "On Select Card"
        const val ADD_EBT_CARD = "On Add Ebt Card"
        const val DELETE_EBT_CARD = "On Delete Ebt Card"

        const val CARDS = "CARDS"
        /**
         * Both models are stored with putSerializable, so Store and CheckoutSummary must be
         * Serializable; updateOrderSummaryData hard-casts both arguments, so the fragment must be
         * built through this factory.
         */
        fun newInstance(store: Store, summary: CheckoutSummary) =
            CheckoutConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(STORE, store)
                    putSerializable(SUMMARY, summary)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the whole arguments bundle on every creation, including recreation after a
        // configuration change, so the shared model always starts from this fragment's store and
        // summary.
        model.setCheckoutData(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        _binding = FragmentConfirmCheckoutBinding.inflate(inflater, container, false)
        return binding.confirmCheckoutRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before collection starts, and collection only delivers data once the
        // view reaches RESUMED, so no render happens before the EBT helpers below are created.
        processInsets()
        setupUiEvents()
        collectUiDataFlow()
        // One result key serves two flows. When the flag is true the pin was checked during a
        // purchase (opened from StatePinAwait), so the model confirms the payment status;
        // otherwise it was a balance check (opened from SessionRedirectUrl). A missing flag counts
        // as false.
        setFragmentResultListener("Ebt pin code success") { _, bundle ->
            if (bundle.getBoolean("Pin checking during purchase process", false)) {
                model.onConfirmPaymentStatus()
            } else {
                model.onPinCodeCheckSuccess()
            }
        }
        // The same flag tells the model whether the failed pin check belonged to a purchase or to
        // a balance check.
        setFragmentResultListener("Ebt pin code error") { _, bundle ->
            model.onPinCodeCheckError(
                bundle.getBoolean(
                    "Pin checking during purchase process",
                    false
                )
            )
        }

        // Each helper wraps one input field and the model; they are created after the binding
        // exists and dropped in onDestroyView.
        payByEbtCashUtils =
            EbtInputUtils(binding.snapPaymentMethodContent.contentEbtBalance.ebtCashInput, model)
        payBySnapUtils =
            EbtInputUtils(binding.snapPaymentMethodContent.contentEbtBalance.snapEbtInput, model)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes card data on every resume, including each return from the card screens, in
        // addition to any result listener that asks for the same refresh.
        model.onUpdateCardsData()
    }

    private fun processInsets() {
        // Gives the fake status bar view a height equal to the top system-bar inset. Returning
        // CONSUMED stops the insets from reaching child views, so only this view makes room for
        // the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.fakeStatusView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Binds the listeners whose action never changes. The purchase and payment buttons and the
     * promo code row are rebound on every render instead, because their action depends on the
     * current state.
     */
    private fun setupUiEvents() {
        binding.close.setOnClickListener {
            onClose()
        }
        // Hides the cancellation banner shown for StateCancelled and resets the model's pay-order
        // state.
        binding.closeCancelledToastImg.setOnClickListener {
            binding.cancelPaymentCard.visibility = View.GONE
            model.dropStateToDefault()
        }
        binding.snapPaymentMethodContent.apply {
            paymentMethodTitle.setOnClickListener { model.onPaymentSummaryTitle() }
            paymentMethodTitle.setOnClickListener { model.onPaymentMethodTitle() }
            // requireView works here because setupUiEvents runs from onViewCreated, after the view
            // exists.
            requireView().findViewById<LinearLayout>(R.id.paymentSummaryTitle).setOnClickListener {
                model.onPaymentSummaryTitle()
            }
            // Each entry point below registers its own fragment-result listener before it opens
            // the next screen.
            snapPaymentCard.paymentCard.setOnClickListener { onOpenSelectPaymentCard() }
            contentEbtCard.ebtCard.setOnClickListener { onOpenCardList() }
            contentNoCardAvailable.paymentCardNotAvailable.setOnClickListener { onAddPaymentCard() }
            contentNoEbtCardAvailable.root.setOnClickListener { onAddEbtCard() }
            contentNoEbtCardAvailable.ebtCardNotAvailable.setOnClickListener { onAddEbtCard() }

            // Fires on user taps and also when updateEbtViewVisibility sets isChecked to a
            // different value, so a render that flips the state reports the same value back to the
            // model. The text and tint switch between purple when checked and grey when unchecked.
            ebtPaymentCheckBox.setOnCheckedChangeListener { _, isChecked ->
                model.onPayByEbtChecked(isChecked)
                if (isChecked) {
                    ebtPaymentCheckBox.setTextColor(
                        requireContext().resources.getColorStateList(
                            R.color.purple_main_color,
                            null
                        )
                    )
                    ebtPaymentCheckBox.buttonTintList = requireContext().resources.getColorStateList(
                        R.color.purple_main_color,
                        null
                    )
                } else {
                    ebtPaymentCheckBox.setTextColor(
                        requireContext().resources.getColorStateList(
                            R.color.grey,
                            null
                        )
                    )
                    ebtPaymentCheckBox.buttonTintList =
                        requireContext().resources.getColorStateList(R.color.grey, null)
                }
            }
        }

        binding.snapOrderSummaryContent.apply {
            orderDetailsTitle.setOnClickListener { model.onOrderSummaryTitle() }
            snapStoreTitle.storeInfoCard.setOnClickListener { onOpenStoreDetails() }
        }
    }

    /**
     * Launched in the view lifecycle scope, so it ends with the view. repeatOnLifecycle cancels
     * the collection on pause and starts a new one on each resume, so nothing is drawn while
     * another screen covers this one.
     */
    private fun collectUiDataFlow() = viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            model.checkoutDataFlow.collect { uiData ->
                updateUi(uiData)
            }
        }
    }

    /**
     * A listener registered for a key replaces any earlier one on this fragment for that key. It
     * is delivered once this fragment is at least STARTED again, and then refreshes card data.
     */
    private fun onAddEbtCard() {
        setFragmentResultListener(
            ADD_EBT_CARD
        ) { _, _ ->
            model.onUpdateCardsData()
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.fragmentContainerView,
            AddEBTCardFragment.newInstance(),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * Same register-then-navigate pattern as onAddEbtCard, keyed by ADD_PAYMENT_CARD.
     */
    private fun onAddPaymentCard() {
        setFragmentResultListener(
            ADD_PAYMENT_CARD
        ) { _, _ ->
            model.onUpdateCardsData()
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.fragmentContainerView,
            AddPaymentCardFragment.newInstance(),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * The listener is registered even when the arguments turn out to be missing below, in which
     * case no screen opens.
     */
    private fun onOpenSelectPaymentCard() {
        setFragmentResultListener(
            SELECT_CARD
        ) { _, _ ->
            model.onUpdateCardsData()
        }
        // If either argument is missing or has the wrong type, the method returns without
        // navigating and without any message.
        val storeData : Store = (arguments?.getSerializable(STORE)) as? Store ?: return
        val summary = (arguments?.getSerializable(SUMMARY)) as? CheckoutSummary ?: return
        // Besides the typed store and summary, the whole arguments bundle is handed to the card
        // picker.
        FragmentUtils.simpleReplaceFragment(
            R.id.fragmentContainerView,
            SelectCardFragment.newInstance(
                storeData,
                summary,
                arguments
            ),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * Opens the card list with two listeners. A deleted EBT card clears it in the model and zeroes
     * both EBT amount inputs, since amounts typed for the removed card no longer apply; an added
     * card triggers a refresh.
     */
    private fun onOpenCardList() {
        setFragmentResultListener(
             DELETE_EBT_CARD
        ) { _, _ ->
            model.onDeleteEbtCard()
            payByEbtCashUtils?.dropToZero()
            payBySnapUtils?.dropToZero()
        }
        setFragmentResultListener(
            ADD_EBT_CARD
        ) { _, _ ->
            model.onUpdateCardsData()
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.fragmentContainerView,
            PaymentCardsFragmentRef.newInstance(true),
            parentFragmentManager,
            true,
            2
        )
    }

    private fun onClose() {
        // Delegates closing to the activity's back handling, so what happens next follows the
        // activity's back stack.
        requireActivity().onBackPressed()
    }

    /**
     * Opens store details only when the STORE argument is present and is a Store; otherwise the
     * tap does nothing.
     */
    private fun onOpenStoreDetails() {
        (arguments?.getSerializable(STORE) as? Store)?.let { s ->
            FragmentUtils.simpleReplaceFragment(
                R.id.fragmentContainerView,
                StoreDetailsFragment.newInstance(s.id, null, false),
                parentFragmentManager,
                true,
                2
            )
        }
    }

    override fun onDestroyView() {
        // The helpers hold references to views, so they are cleared together with the binding.
        payByEbtCashUtils = null
        payBySnapUtils = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Redraws the whole screen from one state object. Pay-order handling runs after the sections
     * are drawn because it may open dialogs or navigate away. The payment summary step also
     * rebinds the purchase buttons. The progress-dialog step runs last.
     */
    internal fun updateUi(uiData: ConfirmCheckoutUiData) {
        onProgressState(uiData.progressState)
        updateEbtSession(uiData.ebtBalanceState)
        updateOrderSummaryData(uiData.orderSummaryData)
        updatePaymentMethodData(uiData.paymentMethodData)
        updatePaymentSummaryData(uiData, uiData.orderSummaryData.totalAmount)
        updatePayOrderState(uiData.payOrderState)
        onProgressDialogState(uiData.progressDialogState)
    }

    /**
     * Only SessionRedirectUrl triggers any action, and every emission that still carries it opens
     * the pin screen again.
     */
    private fun updateEbtSession(ebtBalanceState: EbtBalanceSessionState) {
        if (ebtBalanceState is SessionRedirectUrl) {
            onShowPinFlow(ebtBalanceState.url)
        }
    }

    /**
     * isPurchase is false for a balance check and true when the pin screen is opened from
     * StatePinAwait during payment; the pin screen reports back through the result keys registered
     * in onViewCreated.
     */
    private fun onShowPinFlow(url: String, isPurchase: Boolean = false) {
        FragmentUtils.simpleReplaceFragment(
            R.id.fragmentContainerView,
            EbtPinCodeFragment.newInstance(url, isPurchase),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * ProgressState values other than StateHide and StateShow leave the progress dialog as it is.
     */
    private fun onProgressState(progressState: ProgressState) {
        if (progressState is StateHide) {
            cancelProgressDialog()
        } else if (progressState is StateShow) {
            showProgressDialog()
        }
    }

    /**
     * Each emission with StateShowCommonDialog shows a new dialog; the tag is not checked for one
     * that is already showing.
     */
    private fun onProgressDialogState(progressDialogState: ProgressDialogState) {
        if (progressDialogState is StateShowCommonDialog) {
            ProgressPurchaseDialog.newInstance().show(childFragmentManager, "ProgressPurchaseDialog")
        }
    }

    private fun updatePayOrderState(payOrderState: PayOrderState) {
        // The buttons accept taps only for Default, Fail and EbtFailed. Every other state
        // (Confirmation, Success, PinAwait, Cancelled and any other) disables them until the model
        // moves back to one of those three.
        val isClickable = payOrderState is StateDefault ||
                payOrderState is StateFail ||
                payOrderState is StateEbtFailed
        switchPurchaseClickable(isClickable)
        // Default and Confirmation need nothing beyond the clickable state set above.
        if (payOrderState is StateDefault) return
        if (payOrderState is StateConfirmation) return

        if (payOrderState is StateFail) {
            val originalError = payOrderState.message
            var errorMsg = originalError

            // An empty server message is replaced by a generic one, and the second argument tells
            // the dialog that the generic text is in use: an empty message gives the generic text
            // with true, and a non-empty message is shown as it is with false.
            if (originalError.isEmpty()) {
                errorMsg = resources.getString(R.string.ebt_payment_failed_generic_message)
            }
            PurchaseErrorDialogFragment.newInstance(errorMsg, originalError.isEmpty())
                .show(childFragmentManager, "PurchaseError")
            // Resetting to Default right after showing the dialog keeps the next emission from
            // showing it again, and that Default emission makes the buttons clickable again.
            model.dropStateToDefault()
        } else if (payOrderState is StateSuccess) {
            // The state is reset before navigating away, so the success state is not acted on
            // twice; the global event is raised before the confirmation screen replaces this one.
            model.dropStateToDefault()
            eventViewModel.purchaseConfirmedEvent()
            FragmentUtils.simpleReplaceFragment(
                R.id.fragmentContainerView,
                OrderConfirmationFragment.newInstance(
                    paymentResponse = payOrderState.response,
                    store = payOrderState.store,
                    taxableItems = payOrderState.taxableItems,
                    listOfFood =  payOrderState.listOfFood
                ),
                parentFragmentManager,
                false,
                2
            )
        } else if (payOrderState is StatePinAwait) {
            // The state is not reset here, so the buttons stay disabled until the pin result moves
            // the model on.
            onShowPinFlow(payOrderState.redirectUrl, true)
        } else if (payOrderState is StateEbtFailed) {
            // EBT failures always use a fixed message, with isEbt set so the dialog can treat them
            // apart from card failures.
            val msg = resources.getString(R.string.ebt_payment_failed_cancellation_success_message)
            PurchaseErrorDialogFragment.newInstance(msg, isEbt = true)
                .show(childFragmentManager, "PurchaseError")
            model.dropStateToDefault()
        } else if (payOrderState is StateCancelled) {
            // The banner stays visible until its close icon is tapped; the reset re-enables the
            // buttons on the next emission.
            binding.cancelPaymentCard.visibility = View.VISIBLE
            model.dropStateToDefault()
        }
    }

    /**
     * Callers disable both buttons before showing this dialog. Cancel and any dismissal enable
     * them again. Because AlertDialog also dismisses after the positive button, the dismiss
     * listener runs after payOrder too, and the next pay-order state then sets the final clickable
     * value.
     */
    private fun showConfirmDialog(store: Store) {
        val builder = AlertDialog.Builder(requireContext())
        val name = store.name
        val address = store.address
        builder
            .setMessage(getString(R.string.checkout_alert_message_text, name, address ?: "-"))
            .setTitle("")
            .setPositiveButton(R.string.checkout_alert_purchase_title) { _, _ -> model.payOrder() }
            .setNegativeButton(R.string.checkout_alert_cancel_title) { dialog, _ ->
                switchPurchaseClickable(true)
                dialog.dismiss()
            }
            .setOnDismissListener {
                switchPurchaseClickable(true)
            }
            .create()
            .show()
    }

    /**
     * The two buttons always share one clickable state.
     */
    private fun switchPurchaseClickable(isEnable: Boolean) {
        binding.purchase.switchClickableTo(isEnable)
        binding.payment.switchClickableTo(isEnable)
    }

    private fun updateOrderSummaryData(orderSummaryData: OrderSummaryUiData) {
        // Hard casts: a missing or wrongly typed argument throws here. Service fee config and tax
        // details come from the creation-time summary, not from the model's state.
        val store = requireArguments().getSerializable(STORE) as Store
        val checkoutSummary = requireArguments().getSerializable(SUMMARY) as CheckoutSummary
        setupServiceFeeInfoButton(checkoutSummary.serviceFee.serviceFeeConfig)
        // Expands or collapses the order summary as the model says.
        onUpdateColumn(
            orderSummaryData.isExpanded,
            binding.snapOrderSummaryContent.content,
            binding.snapOrderSummaryContent.expandingArrow
        )

        binding.snapOrderSummaryContent.itemList.tvServiceFeeValue.setTextAsPrice(orderSummaryData.serviceFee)
        binding.snapOrderSummaryContent.itemList.totalPrice.setTextAsPrice(orderSummaryData.totalAmount)
        binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(orderSummaryData.taxData.subtotal)
        // updateOrderTaxData hides the tax list, so it must run before the Canada branch below,
        // which may show it again.
        updateOrderTaxData(orderSummaryData.taxData)
        updateStoreViewData(orderSummaryData)
        updateItemListViewData(orderSummaryData)
        // The country is compared case-insensitively, so "Canada" and "CANADA" both show the tax
        // breakdown.
        if (store.country.lowercase() == "canada") {
            showSummaryBreakdownWithTaxes(
                orderSummaryData.taxData.subtotal,
                checkoutSummary
            )
        }
    }

    /**
     * Assumes the layout contains serviceFeeInfoButton; findViewById returning null would throw on
     * the assignments below.
     */
    private fun setupServiceFeeInfoButton(serviceFeeConfig: ServiceFeeConfig){
        val serviceFeeInfoButton = binding.snapOrderSummaryContent.snapOrderSummary.findViewById<ServiceFeeInfoButton>(R.id.serviceFeeInfoButton)
        serviceFeeInfoButton.maxFee = serviceFeeConfig.max
        serviceFeeInfoButton.feeRate = serviceFeeConfig.percentage
    }

    /**
     * The tax list is made visible even when taxDetails is empty; in that case it gets no new
     * adapter.
     */
    private fun showSummaryBreakdownWithTaxes(subtotal: Float, checkoutSummary: CheckoutSummary) {
        binding.snapOrderSummaryContent.itemList.taxRecyclerView.visibility = View.VISIBLE
        if (checkoutSummary.taxDetails.isNotEmpty()) {
            binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(subtotal)

            binding.snapOrderSummaryContent.itemList.taxRecyclerView.layoutManager =
                LinearLayoutManager(context)
            binding.snapOrderSummaryContent.itemList.taxRecyclerView.adapter =
                TaxesAdapter(checkoutSummary.taxDetails)
        }
    }

    /**
     * Resets the tax list to hidden and fills the subtotal, the EBT split, the savings line and
     * the item count.
     */
    private fun updateOrderTaxData(taxData: OrderTaxSectionData) {
        binding.snapOrderSummaryContent.itemList.taxRecyclerView.visibility = View.GONE
        binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(taxData.subtotal)

        // The SNAP-eligible and non-SNAP totals are shown only for EBT orders.
        if (taxData.isEbt) {
            binding.snapOrderSummaryContent.itemList.llEbtSection.visibility = View.VISIBLE
            binding.snapOrderSummaryContent.itemList.snapEligibleItemsTotal.setTextAsPrice(taxData.snapEligibleTotal)
            binding.snapOrderSummaryContent.itemList.nonSnapEligibleItemsTotal.setTextAsPrice(taxData.nonSnapTotal)
            binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(taxData.subtotal)
        } else {
            binding.snapOrderSummaryContent.itemList.llEbtSection.visibility = View.GONE
        }
        binding.snapOrderSummaryContent.itemList.savingAmount.text =
            resources.getString(
                R.string.you_saved_before_taxes_label,
                "$" + NumberFormat.getNumberInstance().apply {
                    minimumFractionDigits = 2
                    maximumFractionDigits = 2
                }.format(taxData.savings)
            )

        binding.snapOrderSummaryContent.itemList.orderTotalItems.text =
            resources.getString(R.string.receipt_items_qty, taxData.itemsCount)
    }

    /**
     * The brand's customDisplay extension fills storeIcon; the name and schedule come straight
     * from the state.
     */
    private fun updateStoreViewData(orderSummaryData: OrderSummaryUiData) {
        binding.snapOrderSummaryContent.snapStoreTitle.apply {
            orderSummaryData.storeBrand.customDisplay(storeIcon)
            storeName.text = orderSummaryData.storeName
            storeSchedule.text = orderSummaryData.storeSchedule
        }
    }

    /**
     * A null or empty list hides its title and list. Adapters are rebuilt on every render.
     */
    private fun updateItemListViewData(orderSummaryData: OrderSummaryUiData) {
        binding.snapOrderSummaryContent.itemList.apply {
            if (orderSummaryData.snapItemsList?.isNotEmpty() == true) {
                snapItemsTitle.visibility = View.VISIBLE
                snapItemsList.visibility = View.VISIBLE
                snapItemsList.layoutManager = LinearLayoutManager(context)
                snapItemsList.adapter = FoodCartAdapter(
                    taxableItems = orderSummaryData.taxableItems,
                    foodList = orderSummaryData.snapItemsList
                )
            } else {
                snapItemsTitle.visibility = View.GONE
                snapItemsList.visibility = View.GONE
            }
            if (orderSummaryData.nonSnapItemsList?.isNotEmpty() == true) {
                // The non-SNAP heading appears only when SNAP items are listed too, so a cart with
                // only non-SNAP items shows the list without its heading.
                nonSnapItemsTitle.visibility =
                    if (orderSummaryData.snapItemsList?.isNotEmpty() == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                nonSnapItemsList.visibility = View.VISIBLE
                nonSnapItemsList.layoutManager = LinearLayoutManager(context)
                nonSnapItemsList.adapter =
                    FoodCartAdapter(
                        taxableItems = orderSummaryData.taxableItems,
                        foodList = orderSummaryData.nonSnapItemsList
                    )
            } else {
                nonSnapItemsTitle.visibility = View.GONE
                nonSnapItemsList.visibility = View.GONE
            }
        }
    }

    /**
     * Draws the payment method section: collapse state first, then the payment card, the promo
     * code and the EBT views.
     */
    private fun updatePaymentMethodData(paymentMethodData: PaymentMethodUiData) {
        onUpdateColumn(
            paymentMethodData.isExpanded,
            binding.snapPaymentMethodContent.content,
            binding.snapPaymentMethodContent.expandingArrow
        )
        updatePaymentCardViewData(paymentMethodData.paymentCard)
        updatePromoViewData(paymentMethodData.promoCodeData)
        updateEbtPaymentViews(paymentMethodData)
    }

    /**
     * Rebinds both buttons on every render. With EBT checked and the pin not yet checked, the
     * button reads "Next" and either opens the add-EBT-card screen (no card) or starts the pin
     * check. In every other case it reads "Purchase", disables both buttons and asks for
     * confirmation first.
     */
    private fun updateOnPurchaseButton(data: ConfirmCheckoutUiData, totalAmount: Float) {
        // The total shown next to the button is the order total from the summary, formatted by
        // toPrice.
        binding.costOfCart.text = totalAmount.toPrice(requireContext())

        if (data.paymentMethodData.isEbtCheck && !data.paymentMethodData.ebtCard.isCardPinChecked) {
            binding.purchase.text = resources.getString(R.string.common_next)
            if (!data.paymentMethodData.ebtCard.isCardAvailable) {
                binding.payment.setOnClickListener{ onAddEbtCard() }
                binding.purchase.setOnClickListener{ onAddEbtCard() }
            } else {
                binding.payment.setOnClickListener { model.onCheckEbtPinCode() }
                binding.purchase.setOnClickListener { model.onCheckEbtPinCode() }
            }
        } else {
            binding.purchase.text = resources.getString(R.string.checkout_purchase)

            binding.payment.setOnClickListener {
                switchPurchaseClickable(false)
                showConfirmDialog(model.getStore())
            }
            binding.purchase.setOnClickListener {
                switchPurchaseClickable(false)
                showConfirmDialog(model.getStore())
            }
        }
    }

    /**
     * Without a card, the "no card" row replaces the card view; otherwise the card shows masked
     * except its last four digits.
     */
    private fun updatePaymentCardViewData(paymentCardData: PaymentCardUiData) {
        if (!paymentCardData.isCardAvailable) {
            binding.snapPaymentMethodContent.contentNoCardAvailable.paymentCardNotAvailable.visibility =
                View.VISIBLE
            binding.snapPaymentMethodContent.snapPaymentCard.paymentCard.visibility = View.GONE
        } else {
            binding.snapPaymentMethodContent.snapPaymentCard.apply {
                binding.snapPaymentMethodContent.contentNoCardAvailable.paymentCardNotAvailable.visibility =
                    View.GONE
                paymentCard.visibility = View.VISIBLE
                cardCode.text = "**** **** **** " + paymentCardData.cardLastFour
                cardValidDate.text = paymentCardData.cardValidDate
            }
        }
    }

    /**
     * When neither SNAP nor cash payment is enabled, the EBT title is hidden and the method
     * returns early, so the EBT views below are left as the last render drew them.
     */
    private fun updateEbtPaymentViews(ebtData: PaymentMethodUiData) {
        if (!(ebtData.ebtCard.isSnapEnable || ebtData.ebtCard.isPayByCacheEnable)) {
            binding.snapPaymentMethodContent.ebtPaymentTitle.visibility = View.GONE
            return
        }
        binding.snapPaymentMethodContent.ebtPaymentTitle.visibility = View.VISIBLE
        updateEbtViewVisibility(ebtData)
        updateEbtSnapData(ebtData)
    }

    private fun updateEbtSnapData(ebtData: PaymentMethodUiData) {
        val cardClick = binding.snapPaymentMethodContent.contentEbtBalance
        // The message is shown on every render that carries it, so it appears again until the
        // model clears it.
        if (ebtData.ebtCard.usersInputMessage.isNotEmpty())
            Toast.makeText(requireContext(), ebtData.ebtCard.usersInputMessage, Toast.LENGTH_SHORT)
                .show()

        cardClick.payBySnapLayout.visibility =
            if (ebtData.ebtCard.isSnapEnable) View.VISIBLE else View.GONE

        cardClick.payByCashLayout.visibility =
            if (ebtData.ebtCard.isPayByCacheEnable) View.VISIBLE else View.GONE

        // Each render caps the input helpers at the current maximums; a cash amount of exactly 0
        // also zeroes the cash input.
        payByEbtCashUtils?.setMaxCashPrice(ebtData.ebtCard.maxCashTotal)
        if(ebtData.ebtCard.payByCash == 0f) {
            payByEbtCashUtils?.dropToZero()
        }

        payBySnapUtils?.setMaxSnapPrice(ebtData.ebtCard.maxSnapTotal)

        // Shows the EBT abbreviation with the card's last four digits in parentheses.
        cardClick.ebtCardShortedNumber.text =
            (resources.getString(R.string.ebt_checkout_ebt_abbreviation) + " (..." + ebtData.ebtCard.last4Digits) + ")"
        cardClick.snapBalance.text =
            ebtData.ebtCard.snapBalance.toPrice(requireContext())
        // The cash balance row follows isPayByCacheEnable; the SNAP balance text is set whatever
        // isSnapEnable is.
        if (!ebtData.ebtCard.isPayByCacheEnable) {
            cardClick.cashBalance.visibility = View.GONE
            cardClick.cashBalanceTitle.visibility = View.GONE
        } else {
            cardClick.cashBalance.visibility = View.VISIBLE
            cardClick.cashBalanceTitle.visibility = View.VISIBLE
            cardClick.cashBalance.text =
                ebtData.ebtCard.cashBalance.toPrice(requireContext())
            cardClick.cashBalanceTitle.text =
                resources.getString(R.string.ebt_card_cash_balance) + " : "

        }

        // An exact zero cash balance greys the cash labels and disables the cash input; any other
        // value, negative ones included, keeps the input enabled.
        if (ebtData.ebtCard.cashBalance == 0f) {
            cardClick.cashBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.grey,
                    null
                )
            )
            cardClick.cashBalance.setTextColor(resources.getColor(R.color.grey, null))
            cardClick.payByCashDollar.setTextColor(resources.getColor(R.color.grey, null))
            cardClick.payByCashTitle.setTextColor(resources.getColor(R.color.grey, null))
            cardClick.ebtCashInput.isEnabled = false
        } else {
            cardClick.cashBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.enableBorder,
                    null
                )
            )
            cardClick.cashBalance.setTextColor(resources.getColor(R.color.black, null))
            cardClick.payByCashDollar.setTextColor(resources.getColor(R.color.black, null))
            cardClick.payByCashTitle.setTextColor(resources.getColor(R.color.black, null))
            cardClick.ebtCashInput.isEnabled = true
        }
        cardClick.snapBalanceTitle.text =
            resources.getString(R.string.ebt_snap_balance_title) + " : "
        // The same rule applies to SNAP: an exact zero balance greys its labels and disables the
        // SNAP input.
        if (ebtData.ebtCard.snapBalance == 0f) {
            cardClick.snapBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.grey,
                    null
                )
            )
            cardClick.snapBalance.setTextColor(resources.getColor(R.color.grey, null))
            cardClick.payBySnapDollar.setTextColor(resources.getColor(R.color.grey, null))
            cardClick.payBySnapTitle.setTextColor(resources.getColor(R.color.grey, null))
            cardClick.snapEbtInput.isEnabled = false
        } else {
            cardClick.snapBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.enableBorder,
                    null
                )
            )
            cardClick.snapBalance.setTextColor(resources.getColor(R.color.black, null))
            cardClick.payBySnapDollar.setTextColor(resources.getColor(R.color.black, null))
            cardClick.payBySnapTitle.setTextColor(resources.getColor(R.color.black, null))
            cardClick.snapEbtInput.isEnabled = true
        }
    }

    private fun updateEbtViewVisibility(data: PaymentMethodUiData) {
        // Setting isChecked fires the checkbox listener from setupUiEvents only when the value
        // actually changes.
        binding.snapPaymentMethodContent.ebtPaymentCheckBox.isChecked = data.isEbtCheck
        binding.snapPaymentMethodContent.ebtPaymentContent.visibility =
            if (data.isEbtCheck) View.VISIBLE else View.GONE
        // Shows either the EBT card view or the "no EBT card" row; the masked number is filled
        // even when no card is available.
        if (!data.ebtCard.isCardAvailable) {
            binding.snapPaymentMethodContent.contentEbtCard.ebtCard.visibility = View.GONE
            binding.snapPaymentMethodContent.contentNoEbtCardAvailable.ebtCardNotAvailable.visibility =
                View.VISIBLE
        } else {
            binding.snapPaymentMethodContent.contentEbtCard.ebtCard.visibility = View.VISIBLE
            binding.snapPaymentMethodContent.contentNoEbtCardAvailable.ebtCardNotAvailable.visibility =
                View.GONE
        }
        binding.snapPaymentMethodContent.contentEbtCard.ebtCardCode.text =
            "**** **** **** " + data.ebtCard.last4Digits
        // Balances and amount inputs appear only after the pin has been checked.
        binding.snapPaymentMethodContent.contentEbtBalance.ebtContentCard.visibility =
            if (data.ebtCard.isCardPinChecked) View.VISIBLE else View.GONE
        // The error shows when the pin is checked and the entered amounts fall short of the
        // charge: a total charge of 50 with 30 SNAP and 10 cash gives 40 < 50, so it is visible.
        binding.snapPaymentMethodContent.snapAmountErrorMessage.visibility =
            if (data.ebtCard.isCardPinChecked
                && data.ebtCard.payBySnap + data.ebtCard.payByCash < data.ebtCard.totalCharged
            ) View.VISIBLE else View.GONE
    }

    /**
     * With the promo feature off, the promo title and content are hidden and nothing else changes;
     * with it on, the click listener is rebound each render.
     */
    private fun updatePromoViewData(promoCodeData: PromoCodeData) {
        if (promoCodeData.isPromoCodeFeature) {
            binding.snapPaymentMethodContent.promoTitle.visibility = View.VISIBLE
            binding.snapPaymentMethodContent.contentPromoCode.promoCodeContent.visibility =
                View.VISIBLE
            binding.snapPaymentMethodContent.contentPromoCode.promoCode.setOnClickListener {
                onOpenPromoCodeScreen()
            }
            if (!promoCodeData.isApplied) {
                binding.snapPaymentSummaryContent.promoApplied.visibility = View.GONE
                binding.snapPaymentMethodContent.contentPromoCode.addPromoLayout.visibility =
                    View.VISIBLE
                binding.snapPaymentMethodContent.contentPromoCode.appliedLayout.visibility =
                    View.GONE
            } else {
                binding.snapPaymentSummaryContent.promoApplied.visibility = View.VISIBLE
                binding.snapPaymentMethodContent.contentPromoCode.addPromoLayout.visibility =
                    View.GONE
                binding.snapPaymentMethodContent.contentPromoCode.appliedLayout.visibility =
                    View.VISIBLE
                // "%.2f" formats with the default locale, so a promo amount of 5 is shown as
                // "5.00".
                binding.snapPaymentMethodContent.contentPromoCode.getting.text = resources.getString(
                    R.string.promo_you_are_getting,
                    String.format("%.2f", promoCodeData.promoAmount)
                )

                binding.snapPaymentSummaryContent.promoApplied.visibility = View.VISIBLE
                binding.snapPaymentSummaryContent.promoAppliedTitle.text =
                    resources.getString(R.string.promo_promo_code, promoCodeData.promoCode)
                binding.snapPaymentSummaryContent.psPromoApplied.setTextAsPrice(promoCodeData.promoAmount)
            }
        } else {
            binding.snapPaymentMethodContent.promoTitle.visibility = View.GONE
            binding.snapPaymentMethodContent.contentPromoCode.promoCodeContent.visibility =
                View.GONE
        }
    }

    /**
     * The promo screen must report back with the "PROMO" key; the result bundle goes straight to
     * the model.
     */
    private fun onOpenPromoCodeScreen() {
        setFragmentResultListener("PROMO") { _, result ->
            applyPromoCode(result)
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.fragmentContainerView,
            RedeemPromoCodeFragment.newInstance(),
            parentFragmentManager,
            true,
            2
        )
    }

    private fun applyPromoCode(result: Bundle) {
        // Both EBT amount inputs are zeroed before the model applies the promo.
        payByEbtCashUtils?.dropToZero()
        payBySnapUtils?.dropToZero()
        model.onPromoApplied(result)
    }

    private fun updatePaymentSummaryData(
        data: ConfirmCheckoutUiData,
        totalAmount: Float
    ) {
        // Expands or collapses the payment summary, then fills its rows.
        onUpdateColumn(
            data.paymentSummaryData.isExpanded,
            binding.snapPaymentSummaryContent.content,
            binding.snapPaymentSummaryContent.expandingArrow
        )
        binding.snapPaymentSummaryContent.apply {
            // The SNAP row appears only when EBT is checked, SNAP is enabled and the pin has been
            // checked.
            snapApplied.visibility =
                if (data.paymentMethodData.isEbtCheck
                    && data.paymentMethodData.ebtCard.isSnapEnable
                    && data.paymentMethodData.ebtCard.isCardPinChecked
                ) View.VISIBLE
                else View.GONE
            psSnapEbtTitle.text = resources.getString(
                R.string.ebt_receipt_snap_ebt,
                data.paymentMethodData.ebtCard.last4Digits
            )
            psSnapEbtValue.text =
                data.paymentSummaryData.chargeToSNAPValue.toPrice(requireContext())


            psEbtCashTitle.text = resources.getString(
                R.string.ebt_receipt_ebt_cash,
                data.paymentMethodData.ebtCard.last4Digits
            )
            // The EBT cash row uses the same rule with isPayByCacheEnable in place of
            // isSnapEnable.
            ebtCashApplied.visibility =
                if (data.paymentMethodData.isEbtCheck
                    && data.paymentMethodData.ebtCard.isPayByCacheEnable
                    && data.paymentMethodData.ebtCard.isCardPinChecked
                ) View.VISIBLE
                else View.GONE

            psEbtCashValue.text =
                data.paymentSummaryData.chargeToEbtCashValue.toPrice(requireContext())

            psCreditsApplied.text =
                data.paymentSummaryData.creditsApplied.toPrice(requireContext())

            // The charge-to-card row appears only with a card, titled with its brand and last four
            // digits, for example a brand and "4242" joined by a space.
            if (data.paymentMethodData.paymentCard.isCardAvailable) {
                psChargeToPaymentCardTitle.text = getString(
                    R.string.receipt_charge_to,
                    data.paymentMethodData.paymentCard.cardBrand  + " " + data.paymentMethodData.paymentCard.cardLastFour
                )
                chargedToCard.visibility = View.VISIBLE
                psChargeToPaymentCardValue.text = data.paymentSummaryData.chargeToPaymentCardValue.toPrice(requireContext())
            } else {
                chargedToCard.visibility = View.GONE
            }
        }
        // Button labels and actions are rebound at the end of every payment summary redraw.
        updateOnPurchaseButton(data, totalAmount)
    }

    /**
     * Collapsed sections hide their content and show a down arrow; expanded ones show the content
     * and an up arrow.
     */
    private fun onUpdateColumn(isExpanded: Boolean, content: View, expandingArrow: ImageView) {
        if (!isExpanded) {
            content.visibility = View.GONE
            expandingArrow.setImageResource(R.drawable.ic_arrow_down)
        } else if (isExpanded) {
            content.visibility = View.VISIBLE
            expandingArrow.setImageResource(R.drawable.ic_arrow_up)
        }
    }
}
