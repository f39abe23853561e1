/*
 * Drives the checkout confirmation screen by turning the state of a view model shared with the
 * activity into three collapsible sections (order summary, payment method, payment summary) and
 * sending taps and screen results back to that model. Data flows one way: uiState is collected
 * while the view is resumed, and each emission goes to updateUi, which redraws every section and
 * then reacts to the pay-order and progress states. Other screens (card lists, promo, store
 * details, EBT PIN, thank-you) are pushed into rootContainer through
 * FragmentUtils.simpleReplaceFragment. Those screens report back under fragment-result keys that
 * are registered just before each push. The store and checkout summary arrive as serializable
 * arguments from newInstance and must be present by onCreate, which hands them to the model.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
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
import com.belvevex.android.databinding.FragmentConfirmCheckoutBinding
import com.belvevex.android.v2.adapters.FoodCartAdapterV2
import com.belvevex.android.v2.adapters.TaxesAdapter
import com.belvevex.android.v2.fragments.EbtPinCodeFragment
import com.belvevex.android.v2.fragments.FragmentUtils
import com.belvevex.android.v2.fragments.StoreDetailsFragment
import com.belvevex.android.v2.fragments.cancelProgressDialog
import com.belvevex.android.v2.fragments.showProgressDialog
import com.belvevex.android.v2.fragments.cards.RedeemPromoCodeFragment
import com.belvevex.android.v2.fragments.cards.SelectCardFragment
import com.belvevex.android.v2.fragments.cards.addEbt.ui.AddEBTCardFragment
import com.belvevex.android.v2.fragments.cards.addcard.AddPaymentCardFragment
import com.belvevex.android.v2.fragments.cards.checkout.model.ConfirmCheckoutViewModelV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2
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
import com.belvevex.android.v2.fragments.thanksscreen.ThankYouFragment
import com.belvevex.android.v2.mvvm.GlobalViewModel
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.utils.EbtInputUtils
import com.belvevex.android.v2.utils.customDisplay
import com.belvevex.android.v2.utils.setTextAsPrice
import com.belvevex.android.v2.utils.switchClickableTo
import com.belvevex.android.v2.utils.toPrice
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import kotlinx.coroutines.launch

/**
 * Hilt entry point so the activity-scoped view models can be injected; it is also its own click
 * listener, and onClick routes taps by view id.
 */
@AndroidEntryPoint
class ConfirmCheckoutFragmentV2 : Hilt_ConfirmCheckoutFragmentV2(), View.OnClickListener {

    /**
     * Scoped to the activity, so this instance outlives the fragment and is the same one other
     * fragments in the activity get; onCreate re-seeds it from this fragment's arguments.
     */
    private val model: ConfirmCheckoutViewModelV2 by activityViewModels()
    /**
     * Also activity-scoped; used only to announce a confirmed purchase before the thank-you screen
     * is shown.
     */
    private val eventViewModel: GlobalViewModel by activityViewModels()

    /**
     * Holds the view binding between onCreateView and onDestroyView and is null outside that
     * window.
     */
    private var _binding: FragmentConfirmCheckoutBinding? = null
    /**
     * Input helpers for the EBT cash and SNAP amount fields, built in onViewCreated; code that
     * must reset the entered amounts calls dropToZero on them.
     */
    private var payByCashUtils: EbtInputUtils? = null
    private var payBySnapUtils: EbtInputUtils? = null

    /**
     * Throws a NullPointerException when read while _binding is null, so only view-lifecycle code
     * (listeners, the uiState collector) may use it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from newInstance, which always sets STORE and SUMMARY.
        model.setCheckoutData(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentConfirmCheckoutBinding.inflate(inflater, container, false)
        return binding.confirmCheckoutRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Insets are hooked first so the fake status bar is sized before the first layout pass.
        processInsets()
        // Every view registered here shares the single onClick router; a view whose id has no
        // branch there does nothing on tap.
        binding.snapOrderSummaryContent.orderDetailsTitle.setOnClickListener(this)
        binding.close.setOnClickListener(this)
        binding.snapPaymentMethodContent.paymentMethodTitle.setOnClickListener(this)
        binding.snapPaymentSummaryContent.paymentSummaryTitle.setOnClickListener(this)
        binding.snapOrderSummaryContent.snapStoreTitle.storeInfoCard.setOnClickListener(this)
        binding.snapOrderSummaryContent.itemList.imgInfo.setOnClickListener(this)
        binding.snapPaymentMethodContent.snapPaymentCard.paymentCard.setOnClickListener(this)
        binding.snapPaymentMethodContent.contentEbtCard.ebtCard.setOnClickListener(this)
        binding.snapPaymentMethodContent.contentPromoCode.promoCode.setOnClickListener(this)
        binding.snapPaymentMethodContent.contentNoCardAvailable.paymentCardNotAvailable.setOnClickListener(
            this
        )
        binding.snapPaymentMethodContent.contentNoEbtCardAvailable.ebtCardNotAvailable.setOnClickListener(
            this
        )
        binding.closeCancelledToastImg.setOnClickListener(this)

        // The model is told first, then the checkbox text and button tint are switched together:
        // purple when checked, grey when not.
        binding.snapPaymentMethodContent.ebtPaymentCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            model.onPayByEbtChecked(isChecked)
            val tintList = if (isChecked) {
                buttonView.setTextColor(
                    requireContext().resources
                        .getColorStateList(R.color.purple_main_color, null)
                )
                requireContext().resources
                    .getColorStateList(R.color.purple_main_color, null)
            } else {
                buttonView.setTextColor(
                    requireContext().resources
                        .getColorStateList(R.color.grey, null)
                )
                requireContext().resources
                    .getColorStateList(R.color.grey, null)
            }
            buttonView.buttonTintList = tintList
        }

        // repeatOnLifecycle(RESUMED) starts collecting on each resume and cancels it on pause, so
        // updateUi only runs while the view and binding exist.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                model.uiState.collect { updateUi(it) }
            }
        }
        // The pin screen reports whether the check happened while paying for the order
        setFragmentResultListener("Ebt pin code success") { _, bundle ->
            val isPurchase =
                bundle.getBoolean("Pin checking during purchase process", false)
            // For a PIN check made during purchase, success confirms the payment; otherwise it
            // just marks the card as PIN-checked.
            if (isPurchase)
                model.onConfirmPaymentStatus()
            else
                model.onPinCodeCheckSuccess()
        }

        // The error result carries the same purchase flag, so the model can tell a failed purchase
        // PIN from a failed balance-check PIN.
        setFragmentResultListener("Ebt pin code error") { _, bundle ->
            model.onPinCodeCheckError(bundle.getBoolean("Pin checking during purchase process", false))
        }
        // Both helpers wrap input views from the EBT balance block and report to the same model;
        // they are rebuilt each time the view is recreated.
        payByCashUtils = EbtInputUtils(
            binding.snapPaymentMethodContent.contentEbtBalance.ebtCashInput,
            model
        )
        payBySnapUtils = EbtInputUtils(
            binding.snapPaymentMethodContent.contentEbtBalance.snapEbtInput,
            model
        )

    }

    private fun processInsets() {
        // Sizes the fake status bar view to the top system-bar inset, e.g. a 24dp status bar gives
        // it a height of 24dp at full width.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.fakeStatusView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
            )
            // Returning CONSUMED stops the insets from reaching child views, so only the fake
            // status view pads the content.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the add, select or list card screens, so
        // card data is refreshed even if no result was delivered.
        model.onUpdateCardsData()
    }

    override fun onClick(v: View) {
        // Routes by view id; the purchase and payment buttons are not handled here because
        // updateOnPurchaseButton gives them their own listeners.
        when (v.id) {
            R.id.orderDetailsTitle -> model.onOrderSummaryTitle()
            R.id.close -> onClose()
            R.id.storeInfoCard -> onOpenStoreDetails()
            R.id.paymentMethodTitle -> model.onPaymentMethodTitle()
            R.id.paymentSummaryTitle -> model.onPaymentSummaryTitle()
            R.id.imgInfo -> showEstimatedTaxDialog()
            R.id.paymentCard -> onOpenSelectPaymentCard()
            R.id.paymentCardNotAvailable -> onAddPaymentCard()
            R.id.ebtCard -> onOpenCardList()
            R.id.content_no_card_available -> onAddPaymentCard()
            R.id.content_no_ebt_card_available, R.id.ebtCardNotAvailable -> onAddEbtCard()
            // Closing the cancelled-payment banner also resets the pay state, so StateCancelled
            // will not show the banner again on the next emission.
            R.id.closeCancelledToastImg -> {
                binding.cancelPaymentCard.visibility = View.GONE
                model.dropStateToDefault()
            }
        }
    }

    /**
     * The message comes from resources and the title is set to an empty string; the OK button only
     * dismisses the dialog.
     */
    private fun showEstimatedTaxDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.ebt_checkout_extimated_tax_alert_message))
            .setTitle("")
            .setPositiveButton(R.string.common_OK) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }


    /**
     * The listener is registered before the push; a new listener for the same key replaces the old
     * one, so repeated taps do not stack callbacks.
     */
    private fun onAddEbtCard() {
        setFragmentResultListener(ADD_EBT_CARD) { _, _ ->
            model.onUpdateCardsData()
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer,
            AddEBTCardFragment.newInstance(),
            parentFragmentManager,
            true,
            2
        )
    }


    /**
     * Same pattern as onAddEbtCard: a result under ADD_PAYMENT_CARD triggers a card refresh once
     * this fragment is started again.
     */
    private fun onAddPaymentCard() {
        setFragmentResultListener(ADD_PAYMENT_CARD) { _, _ ->
            model.onUpdateCardsData()
        }

        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer,
            AddPaymentCardFragment.newInstance(),
            parentFragmentManager,
            true,
            2
        )
    }

    private fun onOpenSelectPaymentCard() {
        // The listener is registered even if the early returns below skip the navigation.
        setFragmentResultListener(SELECT_CARD) { _, _ ->
            model.onUpdateCardsData()
        }

        // Safe casts return early when an argument is missing or of another type, so the tap is
        // ignored; the full arguments bundle is also passed on to SelectCardFragment.
        val store = arguments?.getSerializable(STORE) as? Store ?: return
        val summary = arguments?.getSerializable(SUMMARY) as? CheckoutSummary ?: return
        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer,
            SelectCardFragment.newInstance(store, summary, arguments),
            parentFragmentManager,
            true,
            2
        )
    }

    private fun onOpenCardList() {
        // A deleted EBT card resets both entered EBT amounts to zero, so amounts typed for the old
        // card are not kept.
        setFragmentResultListener(DELETE_EBT_CARD) { _, _ ->
            model.onDeleteEbtCard()
            payByCashUtils?.dropToZero()
            payBySnapUtils?.dropToZero()
        }
        // The card list may also add an EBT card, so both keys are listened for before the list is
        // opened.
        setFragmentResultListener(ADD_EBT_CARD) { _, _ ->
            model.onUpdateCardsData()
        }

        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer,
            PaymentCardsFragmentRef.newInstance(
                true
            ),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * The promo screen returns its data under the "PROMO" key; applyPromoCode clears the EBT
     * amounts before passing the bundle to the model.
     */
    private fun onOpenPromoCodeScreen() {
        setFragmentResultListener("PROMO") { _, bundle ->
            applyPromoCode(bundle)
        }
        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer,
            RedeemPromoCodeFragment.newInstance(),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * Leaves the screen through the activity's back handling rather than popping a specific
     * fragment.
     */
    private fun onClose() {
        requireActivity().onBackPressed()
    }

    /**
     * Does nothing if the STORE argument is missing or not a Store.
     */
    private fun onOpenStoreDetails() {
        val store = arguments?.getSerializable(STORE) as? Store ?: return
        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer,
            StoreDetailsFragment.newInstance(store),
            parentFragmentManager,
            true,
            2
        )
    }

    /**
     * Clearing the binding before super lets the view hierarchy be released while the fragment
     * stays on the back stack.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * Sections are drawn before the pay state is handled: updatePaymentSummaryData rebinds the
     * purchase buttons, and updatePayOrderState then sets whether they can be tapped, so this
     * order decides the final button state.
     */
    internal fun updateUi(uiData: ConfirmCheckoutUiDataV2) {
        onProgressState(uiData.progressState)
        updateEbtSession(uiData.ebtBalanceState)
        updateOrderSummaryData(uiData.orderSummaryData)
        updatePaymentMethodData(uiData.paymentMethodData)
        updatePaymentSummaryData(uiData, uiData.orderSummaryData.totalAmount)
        updatePayOrderState(uiData.payOrderState)
        onProgressDialogState(uiData.progressDialogState)
    }

    /**
     * Only a SessionRedirectUrl state opens the PIN screen, with isPurchase false; any other
     * balance-session state leaves the screen as it is.
     */
    private fun updateEbtSession(ebtBalanceState: EbtBalanceSessionState) {
        if (ebtBalanceState is SessionRedirectUrl) {
            onShowPinFlow(ebtBalanceState.url)
        }
    }

    /**
     * isPurchase defaults to false for balance checks; the PIN screen echoes it back in its result
     * bundle, which selects the success branch in onViewCreated.
     */
    private fun onShowPinFlow(url: String, isPurchase: Boolean = false) {
        FragmentUtils.simpleReplaceFragment(
            R.id.rootContainer, EbtPinCodeFragment.newInstance(
                url,
                isPurchase
            ), parentFragmentManager, true, 2
        )
    }

    /**
     * Maps the model's progress state to the shared progress dialog helpers.
     */
    private fun onProgressState(progressState: ProgressState) {
        when (progressState) {
            is StateHide -> {
                cancelProgressDialog()
            }

            is StateShow -> {
                showProgressDialog()
            }
        }
    }

    /**
     * Only StateShowCommonDialog shows the purchase progress dialog, in the child fragment
     * manager; every other state does nothing here.
     */
    private fun onProgressDialogState(progressDialogState: ProgressDialogState) {
        when (progressDialogState) {
            is StateShowCommonDialog -> {
                ProgressPurchaseDialogV2.newInstance()
                    .show(childFragmentManager, "ProgressPurchaseDialog")
            }

            else -> {}
        }
    }

    /**
     * Decides button clickability and one-off reactions for the current pay state; each branch
     * that shows something also resets the model to StateDefault.
     */
    private fun updatePayOrderState(payOrderState: PayOrderState) {
        val isPayByDefault = payOrderState is StateDefault

        // Buttons are clickable only in StateDefault, StateFail or StateEbtFailed;
        // StateConfirmation, StateSuccess, StatePinAwait and StateCancelled all disable them.
        switchPurchaseClickable(
            isPayByDefault
                    || payOrderState is StateFail
                    || payOrderState is StateEbtFailed
        )
        when {
            isPayByDefault -> {}
            payOrderState is StateConfirmation -> {}
            // A failure with an empty message shows the generic failure text, and the dialog's
            // second argument is true only in that case.
            payOrderState is StateFail -> {
                var message = payOrderState.message
                if (message.isEmpty()) message =
                    resources.getString(R.string.ebt_payment_failed_generic_message)
                PurchaseErrorDialogFragment.newInstance(
                    message,
                    payOrderState.message.isEmpty()
                )
                    .show(childFragmentManager, "PurchaseError")
                // Resetting to default right after showing the dialog keeps the next emission from
                // showing it again.
                model.dropStateToDefault()
            }

            payOrderState is StateSuccess -> {
                // The state is reset before the thank-you screen is pushed, and that push passes
                // false where every other push in this class passes true.
                model.dropStateToDefault()
                eventViewModel.purchaseConfirmedEvent()
                FragmentUtils.simpleReplaceFragment(
                    R.id.rootContainer, ThankYouFragment.newInstance(
                        payOrderState.response,
                        payOrderState.store,
                        payOrderState.taxableItems,
                        payOrderState.taxDetails,
                        payOrderState.listOfFood
                    ),
                    parentFragmentManager,
                    false,
                    2
                )
            }

            // A purchase waiting for a PIN opens the PIN screen with isPurchase true, so its
            // success result leads to onConfirmPaymentStatus.
            payOrderState is StatePinAwait -> {
                onShowPinFlow(payOrderState.redirectUrl, true)
            }

            // EBT failure always uses the cancellation-success message, with the second dialog
            // argument set to true.
            payOrderState is StateEbtFailed -> {
                val message =
                    resources.getString(R.string.ebt_payment_failed_cancellation_success_message)
                PurchaseErrorDialogFragment.newInstance(
                    message,
                    true
                ).show(childFragmentManager, "PurchaseError")

                model.dropStateToDefault()
            }

            // Shows the cancelled-payment banner and resets the state; the banner stays until
            // closeCancelledToastImg is tapped.
            payOrderState is StateCancelled -> {
                binding.cancelPaymentCard.visibility = View.VISIBLE
                model.dropStateToDefault()
            }
        }
    }

    /**
     * Asks the user to confirm the purchase at the named store, using "-" when the store has no
     * address.
     */
    private fun showConfirmDialog(store: Store) {
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    R.string.checkout_alert_message_text,
                    store.name,
                    store.address ?: "-"
                )
            )
            .setTitle("")
            .setPositiveButton(R.string.checkout_alert_purchase_title) { _, _ ->
                model.payOrder()
            }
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
     * Entered EBT amounts are cleared before the promo is applied to the model.
     */
    private fun applyPromoCode(bundle: Bundle) {
        payByCashUtils?.dropToZero()
        payBySnapUtils?.dropToZero()
        model.onPromoApplied(bundle)
    }

    /**
     * The purchase and payment views are always switched together so neither can start a second
     * purchase while the other is disabled.
     */
    private fun switchPurchaseClickable(isEnable: Boolean) {
        binding.purchase.switchClickableTo(isEnable)
        binding.payment.switchClickableTo(isEnable)
    }

    /**
     * Draws the order summary section; the tax rows from updateOrderTaxData may then be overridden
     * for Canadian stores.
     */
    private fun updateOrderSummaryData(orderSummaryData: OrderSummaryUiData) {
        val isExpanded = orderSummaryData.isExpanded

        onUpdateColumn(
            isExpanded,
            binding.snapOrderSummaryContent.content,
            binding.snapOrderSummaryContent.expandingArrow
        )
        updateStoreViewData(orderSummaryData)
        updateItemListViewData(orderSummaryData)
        binding.snapOrderSummaryContent.itemList.totalPrice.setTextAsPrice(orderSummaryData.totalAmount)
        updateOrderTaxData(orderSummaryData.taxData)

        // Hard casts here rely on newInstance having set both arguments.
        val arguments = requireArguments()
        val store = arguments.getSerializable(STORE) as Store
        val summary = arguments.getSerializable(SUMMARY) as CheckoutSummary

        // Canadian stores show the itemised tax list
        when (store.country.lowercase()) {
            "canada" -> showOldTaxesList(orderSummaryData.taxData.subtotal, summary)
        }
    }

    /**
     * Runs after updateOrderTaxData and replaces the estimated-tax row with the itemised tax list;
     * the subtotal row is shown only when taxDetails is not empty.
     */
    private fun showOldTaxesList(subtotal: Float, checkoutSummary: CheckoutSummary) {
        binding.snapOrderSummaryContent.itemList.llTax.visibility = View.GONE
        binding.snapOrderSummaryContent.itemList.llSubtotal.visibility = View.VISIBLE
        binding.snapOrderSummaryContent.itemList.taxRecyclerView.visibility = View.VISIBLE

        // With no tax details, the list stays visible but gets no new adapter, and the subtotal
        // row is hidden.
        if (checkoutSummary.taxDetails.isEmpty()) {
            binding.snapOrderSummaryContent.itemList.llSubtotal.visibility = View.GONE
        } else {
            binding.snapOrderSummaryContent.itemList.llSubtotal.visibility = View.VISIBLE
            binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(subtotal)
            binding.snapOrderSummaryContent.itemList.taxRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@ConfirmCheckoutFragmentV2.context)
                adapter = TaxesAdapter(checkoutSummary.taxDetails)
            }
        }
    }

    /**
     * Resets the tax views to the estimated-tax layout on every update, which keeps the itemised
     * list hidden unless showOldTaxesList turns it on again.
     */
    private fun updateOrderTaxData(taxData: OrderTaxSectionData) {
        binding.snapOrderSummaryContent.itemList.taxRecyclerView.visibility = View.GONE
        binding.snapOrderSummaryContent.itemList.estimatedTaxLebel.text =
            resources.getString(R.string.ebt_checkout_extimated_tax_title)
        binding.snapOrderSummaryContent.itemList.imgInfo.visibility = View.VISIBLE
        // A zero or negative estimated tax hides both the tax row and the subtotal row; for
        // example, 0.0 hides them and 1.25 shows both with their prices.
        if (taxData.estimatedTax <= 0.0f) {
            binding.snapOrderSummaryContent.itemList.llTax.visibility = View.GONE
            binding.snapOrderSummaryContent.itemList.llSubtotal.visibility = View.GONE
        } else {
            binding.snapOrderSummaryContent.itemList.llTax.visibility = View.VISIBLE
            binding.snapOrderSummaryContent.itemList.llSubtotal.visibility = View.VISIBLE
            binding.snapOrderSummaryContent.itemList.estimatedTaxValue.setTextAsPrice(taxData.estimatedTax)
            binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(taxData.subtotal)
        }
        // The SNAP and non-SNAP totals are shown only for EBT orders; the subtotal is set again
        // here, even when the tax branch hid its row.
        if (taxData.isEbt) {
            binding.snapOrderSummaryContent.itemList.llEbtSection.visibility = View.VISIBLE
            binding.snapOrderSummaryContent.itemList.snapEligibleItemsTotal.setTextAsPrice(taxData.snapEligibleTotal)
            binding.snapOrderSummaryContent.itemList.nonSnapEligibleItemsTotal.setTextAsPrice(taxData.nonSnapTotal)
            binding.snapOrderSummaryContent.itemList.subtotalTotal.setTextAsPrice(taxData.subtotal)
        } else {
            binding.snapOrderSummaryContent.itemList.llEbtSection.visibility = View.GONE
        }

        // Uses the default locale with exactly two decimals, so savings of 3.5 become "$3.50" and
        // 1234.5 becomes "$1,234.50" in a US locale.
        val savingsFormat = NumberFormat.getNumberInstance().apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        binding.snapOrderSummaryContent.itemList.savingAmount.text =
            resources.getString(
                R.string.you_saved_before_taxes_label,
                "\$" + savingsFormat.format(taxData.savings)
            )
        // The item count is passed to a string resource, which does the formatting.
        binding.snapOrderSummaryContent.itemList.orderTotalItems.text =
            resources.getString(R.string.receipt_items_qty, taxData.itemsCount)
    }

    /**
     * Binds the store header; customDisplay is called on storeBrand with the icon view to draw the
     * brand image.
     */
    private fun updateStoreViewData(orderSummaryData: OrderSummaryUiData) {
        binding.snapOrderSummaryContent.snapStoreTitle.apply {
            orderSummaryData.storeBrand.customDisplay(storeIcon)
            storeName.text = orderSummaryData.storeName
            storeSchedule.text = orderSummaryData.storeSchedule
        }
    }

    /**
     * Each non-empty list gets a new adapter on every update, built from the shared taxableItems
     * and that list.
     */
    private fun updateItemListViewData(orderSummaryData: OrderSummaryUiData) {
        binding.snapOrderSummaryContent.itemList.apply {
            val snapItems = orderSummaryData.snapItemsList
            // Null and empty lists are treated the same and hide both the title and the list.
            if (snapItems.isNullOrEmpty()) {
                snapItemsTitle.visibility = View.GONE
                snapItemsList.visibility = View.GONE
            } else {
                snapItemsTitle.visibility = View.VISIBLE
                snapItemsList.visibility = View.VISIBLE
                snapItemsList.layoutManager = LinearLayoutManager(context)
                snapItemsList.adapter =
                    FoodCartAdapterV2(orderSummaryData.taxableItems, orderSummaryData.snapItemsList)
            }

            val nonSnapItems = orderSummaryData.nonSnapItemsList
            if (nonSnapItems.isNullOrEmpty()) {
                nonSnapItemsTitle.visibility = View.GONE
                nonSnapItemsList.visibility = View.GONE
            } else {
                // The non-SNAP title appears only when there are also SNAP items; for example, an
                // order of only non-SNAP items shows the list without a title.
                nonSnapItemsTitle.visibility =
                    if (snapItems.isNullOrEmpty()) View.GONE else View.VISIBLE
                nonSnapItemsList.visibility = View.VISIBLE
                nonSnapItemsList.layoutManager = LinearLayoutManager(context)
                nonSnapItemsList.adapter = FoodCartAdapterV2(
                    orderSummaryData.taxableItems,
                    orderSummaryData.nonSnapItemsList
                )
            }
        }
    }

    /**
     * The payment method section is redrawn in order: expand state, card, promo, then the EBT
     * block.
     */
    private fun updatePaymentMethodData(paymentMethodData: PaymentMethodUiData) {
        val isExpanded = paymentMethodData.isExpanded

        onUpdateColumn(
            isExpanded, binding.snapPaymentMethodContent.content,
            binding.snapPaymentMethodContent.expandingArrow
        )
        updatePaymentCardViewData(paymentMethodData.paymentCard)
        updatePromoViewData(paymentMethodData.promoCodeData)
        updateEbtPaymentViews(paymentMethodData)
    }

    /**
     * Rebinds both purchase views on every update; while EBT is checked and the PIN is not yet
     * checked they act as "Next", otherwise they start the purchase confirmation.
     */
    private fun updateOnPurchaseButton(data: ConfirmCheckoutUiDataV2, totalAmount: Float) {
        binding.costOfCart.text = totalAmount.toPrice(requireContext())

        // The "Next" flow applies only while the EBT card's PIN is unchecked; once it is checked,
        // the buttons switch to purchasing.
        if (data.paymentMethodData.isEbtCheck
            && !data.paymentMethodData.ebtCard.isCardPinChecked
        ) {
            binding.purchase.text = resources.getString(R.string.common_next)

            // With no EBT card on file "Next" opens the add-EBT screen; otherwise it asks the
            // model to start the PIN check.
            if (!data.paymentMethodData.ebtCard.isCardAvailable) {
                binding.payment.setOnClickListener { onAddEbtCard() }
                binding.purchase.setOnClickListener { onAddEbtCard() }
            } else {
                binding.payment.setOnClickListener { model.onCheckEbtPinCode() }
                binding.purchase.setOnClickListener { model.onCheckEbtPinCode() }
            }
        } else {
            // Tapping purchase disables both buttons before the dialog opens, so a second tap
            // cannot open a second dialog.
            binding.purchase.text = resources.getString(R.string.checkout_purchase)

            binding.payment.setOnClickListener {
                switchPurchaseClickable(false)
                showConfirmDialog(model.store)
            }
            binding.purchase.setOnClickListener {
                switchPurchaseClickable(false)
                showConfirmDialog(model.store)
            }
        }
    }

    /**
     * Shows either the "no card" placeholder or the masked card, never both.
     */
    private fun updatePaymentCardViewData(paymentCardData: PaymentCardUiData) {
        if (!paymentCardData.isCardAvailable) {
            binding.snapPaymentMethodContent.contentNoCardAvailable.paymentCardNotAvailable.visibility =
                View.VISIBLE
            binding.snapPaymentMethodContent.snapPaymentCard.paymentCard.visibility = View.GONE
        } else {
            val layoutCard = binding.snapPaymentMethodContent.snapPaymentCard
            binding.snapPaymentMethodContent.contentNoCardAvailable.paymentCardNotAvailable.visibility =
                View.GONE
            layoutCard.paymentCard.visibility = View.VISIBLE
            // Only the last four digits are shown after a fixed mask, e.g. "1234" becomes "****
            // **** **** 1234".
            layoutCard.cardCode.text = "**** **** **** " + paymentCardData.cardLastFour
            layoutCard.cardValidDate.text = paymentCardData.cardValidDate
        }
    }

    private fun updateEbtPaymentViews(ebtData: PaymentMethodUiData) {
        // The EBT block appears if either SNAP or cash payment is enabled; when neither is, only
        // the title is hidden and the rest of the EBT views keep whatever state they had.
        val isEbtAvailable = ebtData.ebtCard.isSnapEnable || ebtData.ebtCard.isPayByCacheEnable
        if (!isEbtAvailable) {
            binding.snapPaymentMethodContent.ebtPaymentTitle.visibility = View.GONE
        } else {
            binding.snapPaymentMethodContent.ebtPaymentTitle.visibility = View.VISIBLE
            updateEbtViewVisibility(ebtData)
            updateEbtSnapData(ebtData)
        }
    }

    /**
     * Binds the EBT balance block: visibility per payment kind, input limits, balances, and
     * greyed, disabled inputs for a zero balance.
     */
    private fun updateEbtSnapData(ebtData: PaymentMethodUiData) {
        val contentEbtBalance = binding.snapPaymentMethodContent.contentEbtBalance
        // A toast is shown for every emission that carries a non-empty input message.
        if (ebtData.ebtCard.usersInputMessage.isNotEmpty()) {
            Toast.makeText(
                requireContext(),
                ebtData.ebtCard.usersInputMessage,
                Toast.LENGTH_SHORT
            ).show()
        }
        contentEbtBalance.payBySnapLayout.visibility =
            if (ebtData.ebtCard.isSnapEnable) View.VISIBLE
            else View.GONE
        contentEbtBalance.payByCashLayout.visibility =
            if (ebtData.ebtCard.isPayByCacheEnable) View.VISIBLE
            else View.GONE

        // The input helpers get the current maximums on every update; the cash field is reset when
        // the model's cash amount is exactly 0.0.
        payByCashUtils?.setMaxCashPrice(ebtData.ebtCard.maxCashTotal)
        if (ebtData.ebtCard.payByCash == 0.0f) payByCashUtils?.dropToZero()

        payBySnapUtils?.setMaxSnapPrice(ebtData.ebtCard.maxSnapTotal)

        // Shows the EBT abbreviation followed by the last digits, e.g. "EBT (...1234)" when the
        // resource is "EBT".
        contentEbtBalance.ebtCardShortedNumber.text =
            resources.getString(R.string.ebt_checkout_ebt_abbreviation) + " (..." + ebtData.ebtCard.last4Digits + ")"
        contentEbtBalance.snapBalance.text = ebtData.ebtCard.snapBalance.toPrice(requireContext())

        if (!ebtData.ebtCard.isPayByCacheEnable) {
            contentEbtBalance.cashBalance.visibility = View.GONE
            contentEbtBalance.cashBalanceTitle.visibility = View.GONE
        } else {
            contentEbtBalance.cashBalance.visibility = View.VISIBLE
            contentEbtBalance.cashBalanceTitle.visibility = View.VISIBLE
            contentEbtBalance.cashBalance.text =
                ebtData.ebtCard.cashBalance.toPrice(requireContext())
            contentEbtBalance.cashBalanceTitle.text =
                resources.getString(R.string.ebt_card_cash_balance) + " : "
        }

        // A cash balance of exactly 0.0 greys the cash labels and disables the cash input; any
        // other value enables them again with normal colours.
        if (ebtData.ebtCard.cashBalance == 0.0f) {
            contentEbtBalance.cashBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.grey,
                    null
                )
            )
            contentEbtBalance.cashBalance.setTextColor(resources.getColor(R.color.grey, null))
            contentEbtBalance.payByCashDollar.setTextColor(resources.getColor(R.color.grey, null))
            contentEbtBalance.payByCashTitle.setTextColor(resources.getColor(R.color.grey, null))
            contentEbtBalance.ebtCashInput.isEnabled = false
        } else {
            contentEbtBalance.cashBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.enableBorder,
                    null
                )
            )
            contentEbtBalance.cashBalance.setTextColor(resources.getColor(R.color.black, null))
            contentEbtBalance.payByCashDollar.setTextColor(resources.getColor(R.color.black, null))
            contentEbtBalance.payByCashTitle.setTextColor(resources.getColor(R.color.black, null))
            contentEbtBalance.ebtCashInput.isEnabled = true
        }

        contentEbtBalance.snapBalanceTitle.text =
            resources.getString(R.string.ebt_snap_balance_title) + " : "

        // The same rule for SNAP: a zero SNAP balance greys the SNAP labels and disables the SNAP
        // input.
        if (ebtData.ebtCard.snapBalance == 0.0f) {
            contentEbtBalance.snapBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.grey,
                    null
                )
            )
            contentEbtBalance.snapBalance.setTextColor(resources.getColor(R.color.grey, null))
            contentEbtBalance.payBySnapDollar.setTextColor(resources.getColor(R.color.grey, null))
            contentEbtBalance.payBySnapTitle.setTextColor(resources.getColor(R.color.grey, null))
            contentEbtBalance.snapEbtInput.isEnabled = false
        } else {
            contentEbtBalance.snapBalanceTitle.setTextColor(
                resources.getColor(
                    R.color.enableBorder,
                    null
                )
            )
            contentEbtBalance.snapBalance.setTextColor(resources.getColor(R.color.black, null))
            contentEbtBalance.payBySnapDollar.setTextColor(resources.getColor(R.color.black, null))
            contentEbtBalance.payBySnapTitle.setTextColor(resources.getColor(R.color.black, null))
            contentEbtBalance.snapEbtInput.isEnabled = true
        }
    }

    /**
     * Syncs the checkbox, EBT content and card rows with the model; the balance block is shown
     * only after the PIN has been checked.
     */
    private fun updateEbtViewVisibility(paymentMethodData: PaymentMethodUiData) {
        // Setting isChecked fires the change listener only when the value actually changes, so
        // matching the model does not call onPayByEbtChecked again.
        binding.snapPaymentMethodContent.ebtPaymentCheckBox.isChecked =
            paymentMethodData.isEbtCheck
        binding.snapPaymentMethodContent.ebtPaymentContent.visibility =
            if (paymentMethodData.isEbtCheck) View.VISIBLE else View.GONE
        if (!paymentMethodData.ebtCard.isCardAvailable) {
            binding.snapPaymentMethodContent.contentEbtCard.ebtCard.visibility = View.GONE
            binding.snapPaymentMethodContent.contentNoEbtCardAvailable.ebtCardNotAvailable.visibility =
                View.VISIBLE
        } else {
            binding.snapPaymentMethodContent.contentEbtCard.ebtCard.visibility = View.VISIBLE
            binding.snapPaymentMethodContent.contentNoEbtCardAvailable.ebtCardNotAvailable.visibility =
                View.GONE
        }
        binding.snapPaymentMethodContent.contentEbtCard.ebtCardCode.text =
            "**** **** **** " + paymentMethodData.ebtCard.last4Digits
        binding.snapPaymentMethodContent.contentEbtBalance.ebtContentCard.visibility =
            if (paymentMethodData.ebtCard.isCardPinChecked) View.VISIBLE else View.GONE

        // The shortfall message shows after the PIN check when SNAP plus cash is below the total,
        // e.g. 20.0 + 5.0 = 25.0 < 30.0 shows it, while 20.0 + 10.0 = 30.0 hides it.
        binding.snapPaymentMethodContent.snapAmountErrorMessage.visibility =
            if (paymentMethodData.ebtCard.isCardPinChecked
                && (paymentMethodData.ebtCard.payBySnap + paymentMethodData.ebtCard.payByCash) < paymentMethodData.ebtCard.totalCharged
            )
                View.VISIBLE
            else View.GONE
    }

    /**
     * With the promo feature off, both promo views are hidden and the applied row in the payment
     * summary is left as it was.
     */
    private fun updatePromoViewData(promoCodeData: PromoCodeData) {
        val contentPromoCode = binding.snapPaymentMethodContent.contentPromoCode

        if (!promoCodeData.isPromoCodeFeature) {
            binding.snapPaymentMethodContent.promoTitle.visibility = View.GONE
            binding.snapPaymentMethodContent.contentPromoCode.promoCodeContent.visibility = View.GONE
        } else {
            binding.snapPaymentMethodContent.promoTitle.visibility = View.VISIBLE
            binding.snapPaymentMethodContent.contentPromoCode.promoCodeContent.visibility =
                View.VISIBLE
            // Replaces the onClick listener set in onViewCreated for this view, so a tap opens the
            // promo screen.
            binding.snapPaymentMethodContent.contentPromoCode.promoCode.setOnClickListener {
                onOpenPromoCodeScreen()
            }
            // The add-promo and applied layouts swap, and the payment summary's applied row
            // follows the same flag.
            if (!promoCodeData.isApplied) {
                binding.snapPaymentSummaryContent.promoApplied.visibility = View.GONE
                contentPromoCode.addPromoLayout.visibility = View.VISIBLE
                contentPromoCode.appliedLayout.visibility = View.GONE
            } else {
                binding.snapPaymentSummaryContent.promoApplied.visibility = View.VISIBLE
                contentPromoCode.addPromoLayout.visibility = View.GONE
                contentPromoCode.appliedLayout.visibility = View.VISIBLE
                // The amount is formatted with the default locale to two decimals, e.g. 2.5
                // becomes "2.50".
                contentPromoCode.getting.text = resources.getString(
                    R.string.promo_you_are_getting,
                    "%.2f".format(promoCodeData.promoAmount)
                )
                binding.snapPaymentSummaryContent.promoApplied.visibility = View.VISIBLE
                binding.snapPaymentSummaryContent.promoAppliedTitle.text =
                    resources.getString(R.string.promo_promo_code, promoCodeData.promoCode)
                binding.snapPaymentSummaryContent.psPromoApplied.setTextAsPrice(promoCodeData.promoAmount)
            }
        }
    }

    /**
     * Draws the payment summary, then rebinds the purchase buttons with the order total.
     */
    private fun updatePaymentSummaryData(data: ConfirmCheckoutUiDataV2, totalAmount: Float) {
        val isExpanded = data.paymentSummaryData.isExpanded
        onUpdateColumn(
            isExpanded,
            binding.snapPaymentSummaryContent.content,
            binding.snapPaymentSummaryContent.expandingArrow
        )

        binding.snapPaymentSummaryContent.apply {
            // The SNAP and EBT cash charge rows appear only when EBT is checked, that payment kind
            // is enabled and the PIN has been checked.
            snapApplied.visibility =
                if (data.paymentMethodData.isEbtCheck
                    && data.paymentMethodData.ebtCard.isSnapEnable
                    && data.paymentMethodData.ebtCard.isCardPinChecked
                )
                    View.VISIBLE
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
            ebtCashApplied.visibility = if (
                data.paymentMethodData.isEbtCheck
                && data.paymentMethodData.ebtCard.isPayByCacheEnable
                && data.paymentMethodData.ebtCard.isCardPinChecked
            )
                View.VISIBLE
            else View.GONE
            psEbtCashValue.text =
                data.paymentSummaryData.chargeToEbtCashValue.toPrice(requireContext())
            psCreditsApplied.text =
                data.paymentSummaryData.creditsApplied.toPrice(requireContext())


            // The charge-to-card row shows the brand followed by the last four digits, e.g. "Visa
            // 1234", and is hidden when no payment card is available.
            if (data.paymentMethodData.paymentCard.isCardAvailable) {
                psChargeToPaymentCardTitle.text =
                    getString(
                        R.string.receipt_charge_to,
                        data.paymentMethodData.paymentCard.cardBrand + " " + data.paymentMethodData.paymentCard.cardLastFour
                    )
                chargedToCard.visibility = View.VISIBLE
                psChargeToPaymentCardValue.text =
                    data.paymentSummaryData.chargeToPaymentCardValue.toPrice(requireContext())
            } else {
                chargedToCard.visibility = View.GONE
            }
        }
        // Called last so the buttons are bound after the summary; updatePayOrderState, which runs
        // after this, decides whether they can be tapped.
        updateOnPurchaseButton(data, totalAmount)
    }

    /**
     * Shared by all three sections: collapsed hides the content and shows the down arrow, expanded
     * shows it and the up arrow.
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

    companion object {

        /**
         * Argument keys written by newInstance and read in onCreate, the click handlers and
         * updateOrderSummaryData.
         */
        const val STORE: String = "STORE"
        const val SUMMARY: String = "SUMMARY"
        const val CARDS: String = "CARDS"
        /**
         * Fragment-result request keys; the pushed screens must set their results under these
         * exact strings for the listeners here to fire.
         */
        const val ADD_EBT_CARD: String = "On Add Ebt Card"
        const val DELETE_EBT_CARD: String = "On Delete Ebt Card"
        const val ADD_PAYMENT_CARD: String = "On Add Payment Card"
        const val SELECT_CARD: String = "On Select Card"
        /**
         * The only way to build this fragment with the arguments that onCreate and
         * updateOrderSummaryData require.
         */
        fun newInstance(store: Store, summary: CheckoutSummary) =
            ConfirmCheckoutFragmentV2().apply {
                arguments = Bundle().apply {
                    putSerializable(STORE, store)
                    putSerializable(SUMMARY, summary)
                }
            }
    }
}
