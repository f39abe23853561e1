/*
 * Keeps the checkout screen state in one StateFlow of ConfirmCheckoutUiData, and every action
 * copies the current value, changes a few fields and emits the result. The screen is seeded from a
 * Bundle, payOrder sends the payment, and the payment response leads to success, a wait for the
 * EBT PIN, or failure. EBT confirmation checks the order status and, while the status stays
 * pending, calls itself again through processStatusPending until MAX_NUM_TRIES retries are used
 * up, then cancels the payment. The flow and confirmStatusCounter are the shared state. The
 * confirmation and cancel paths expect payOrderState to be StatePinAwait or StateConfirmation
 * beforehand.
 */
package com.belvevex.android.v2.fragments.cards.checkout.model

import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.CheckoutRepository
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateConfirmation
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateDefault
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateEbtFailed
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateFail
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHideDialog
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StatePinAwait
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShowCommonDialog
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateShowFullDialog
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateSuccess
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CartItem
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.PaymentResponse

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ConfirmCheckoutViewModel @Inject constructor(
    internal val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {

    /**
     * Counts how many times a pending status was retried. It is reset to 0 on generic error, on
     * failure, on cancel, when the state has been dropped to default or cancelled, and when the
     * limit is reached.
     */
    private var confirmStatusCounter = 0

    /**
     * Marked internal rather than private, so code in the same module outside this class can write
     * to the state as well.
     */
    internal val _checkoutDataFlow = MutableStateFlow(ConfirmCheckoutUiData())
    val checkoutDataFlow = _checkoutDataFlow.asStateFlow()

    /**
     * Nothing happens if either argument is missing or has the wrong type. The first coroutine
     * shows progress with the summary at once, and the second then replaces the whole state with
     * the data from the repository.
     */
    fun setCheckoutData(arguments: Bundle) {
        val store = arguments.getSerializable(STORE) as? Store
        val summary = arguments.getSerializable(SUMMARY) as? CheckoutSummary
        if (store != null && summary != null) {
            viewModelScope.launch {
                _checkoutDataFlow.emit(
                    _checkoutDataFlow.value.copy(checkoutSummary = summary, progressState = StateShow)
                )
            }
            viewModelScope.launch {
                val initData = repository.getInitScreenData(store, summary)
                _checkoutDataFlow.emit(initData)
            }
        }
    }

    /**
     * The payment request is built from the state after progress is shown. Any NetworkResult that
     * is neither Success nor Error falls back to the generic error.
     */
    fun payOrder() = viewModelScope.launch {
        _checkoutDataFlow.emit(_checkoutDataFlow.value.copy(progressState = StateShow))
        val data = repository.getPaymentRequest(_checkoutDataFlow.value)

        when (val response = repository.completeTransaction(data)) {
            is NetworkResult.Success -> handlePaymentSuccess(response.data)
            is NetworkResult.Error -> handlePaymentFailure(response.message)
            else -> processGenericError()
        }
    }

    /**
     * Starts its own coroutine. A null message is replaced by the generic error string.
     */
    private fun handlePaymentFailure(message: String?) = viewModelScope.launch {
        _checkoutDataFlow.emit(
            _checkoutDataFlow.value.copy(
                progressState = StateHide,
                payOrderState = StateFail(
                    message ?: resourceProvider.getString(R.string.generic_error_message)
                )
            )
        )
    }

    private suspend fun handlePaymentSuccess(paymentResponse: PaymentResponse?){
        // A null success body is shown as the generic error.
        if (paymentResponse == null) {
            processGenericError()
            return
        }
        // Cart prices are refreshed from the order items before the new state is built, so the
        // success state reads the updated cart food list.
        updateCartItems(paymentResponse.orderDetails.items)
        // Lowercasing the status lets values such as "Transacted" or "PENDING" match the branches
        // in getUpdatedOrderState.
        val status = paymentResponse.status.lowercase()
        val updatedOrderState = getUpdatedOrderState(status, paymentResponse)
        _checkoutDataFlow.emit(
            _checkoutDataFlow.value.copy(
                progressState = StateHide,
                payOrderState = updatedOrderState
            )
        )
        // Runs after the emit, so processSuccessPayment gets the state in which progress is
        // already hidden and the success state is set.
        if (updatedOrderState is StateSuccess){
            repository.processSuccessPayment(updatedOrderState.response, _checkoutDataFlow.value)
        }
    }

    private fun updateCartItems(items: List<CartItem>){
        // An empty item list leaves the cart as it is.
        if (items.isNotEmpty()) {
            CartManager.getCartInstance().updateItemsPrices(items)
        }
    }

    /**
     * For example, status "pending" with an empty EBT paymentUrl gives StateFail("invalid payment
     * url"), and a non-empty URL gives StatePinAwait carrying that URL and the response.
     * "transacted" gives StateSuccess, built from the store, the tax lists (null becomes an empty
     * list) and the cart food list. Any other status gives StateFail.
     */
    private fun getUpdatedOrderState(status: String, paymentResponse: PaymentResponse): PayOrderState {
        return when (status) {
            "pending" -> {
                if (paymentResponse.paymentDetails.ebt.paymentUrl.isEmpty()) StateFail("invalid payment url")
                else StatePinAwait(
                    paymentResponse.paymentDetails.ebt.paymentUrl,
                    paymentResponse
                )
            }
            "transacted" -> StateSuccess(
                paymentResponse,
                _checkoutDataFlow.value.orderSummaryData.store,
                _checkoutDataFlow.value.checkoutSummary.taxableItems ?: arrayListOf(),
                _checkoutDataFlow.value.checkoutSummary.taxDetails ?: arrayListOf(),
                CartManager.getCartInstance().listOfFood
            )
            else -> StateFail("invalid response.status")
        }
    }

    fun onConfirmPaymentStatus() {
        viewModelScope.launch {
            // A StatePinAwait is turned into a StateConfirmation with the same response, so the
            // cast below also works on the first call after the PIN page.
            if (_checkoutDataFlow.value.payOrderState is StatePinAwait) {
                _checkoutDataFlow.emit(
                    _checkoutDataFlow.value.copy(
                        payOrderState = StateConfirmation(
                            (_checkoutDataFlow.value.payOrderState as StatePinAwait).response
                        )
                    )
                )
            }

            val checkedData =
                (_checkoutDataFlow.value.payOrderState as StateConfirmation).response

            // The common dialog is shown only when no dialog is up. On a retry,
            // StateShowFullDialog set by processStatusPending is left in place, so the retry count
            // stays visible.
            if (_checkoutDataFlow.value.progressDialogState is StateHideDialog) {
                _checkoutDataFlow.emit(
                    _checkoutDataFlow.value.copy(
                        progressDialogState = StateShowCommonDialog,
                        payOrderState = StateConfirmation(checkedData)
                    )
                )
            }

            // The status is lowercased before matching, and anything it does not recognize ends in
            // the generic error.
            when (repository.getOrderStatusWithCountdown(checkedData.orderDetails.order).lowercase()) {
                "transacted" -> processStatusTransacted(checkedData)
                "failed" -> processStatusFailed()
                "pending" -> processStatusPending()
                else -> processGenericError()
            }
        }
    }

    /**
     * Clears the retry counter and hides both the progress indicator and the dialog.
     */
    private fun processGenericError() {
        viewModelScope.launch {
            confirmStatusCounter = 0
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    progressState = StateHide,
                    progressDialogState = StateHideDialog,
                    payOrderState = StateFail(resourceProvider.getString(R.string.generic_error_message))
                )
            )
        }
    }

    /**
     * progressState is left untouched here. Only the dialog is hidden, and payOrderState becomes
     * StateEbtFailed with an empty message.
     */
    private fun processStatusFailed() {
        viewModelScope.launch {
            confirmStatusCounter = 0
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    progressDialogState = StateHideDialog,
                    payOrderState = StateEbtFailed("")
                )
            )
        }
    }

    private fun processStatusPending() {
        viewModelScope.launch {
            // If the state was dropped to default or cancelled in the meantime, for example by
            // dropStateToDefault, polling stops here.
            if (_checkoutDataFlow.value.payOrderState is StateDefault ||
                _checkoutDataFlow.value.payOrderState is StateCancelled
            ) {
                confirmStatusCounter = 0
                return@launch
            }

            // With MAX_NUM_TRIES = 2, the first pending result raises the counter from 0 to 1 and
            // checks again, and the second raises it to 2 and checks again. The third pending
            // result finds 2 >= 2 and cancels, so the status is checked three times in all.
            if (confirmStatusCounter >= MAX_NUM_TRIES) {
                onCancelEbtOrderPayment()
                _checkoutDataFlow.emit(
                    _checkoutDataFlow.value.copy(progressDialogState = StateHideDialog)
                )
                confirmStatusCounter = 0
            } else {
                confirmStatusCounter++
                _checkoutDataFlow.emit(
                    _checkoutDataFlow.value.copy(
                        progressDialogState = StateShowFullDialog(confirmStatusCounter)
                    )
                )
                onConfirmPaymentStatus()
            }
        }
    }

    /**
     * The success state uses repository.foodList instead of the cart's list. The state is emitted
     * before processSuccessPayment, so that call receives the success state.
     */
    internal fun processStatusTransacted(checkedData: PaymentResponse) {
        viewModelScope.launch {
            val successState = StateSuccess(
                checkedData,
                getStore(),
                _checkoutDataFlow.value.checkoutSummary.taxableItems ?: arrayListOf(),
                _checkoutDataFlow.value.checkoutSummary.taxDetails ?: arrayListOf(),
                repository.foodList
            )
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    progressDialogState = StateHideDialog,
                    payOrderState = successState
                )
            )
            repository.processSuccessPayment(checkedData, _checkoutDataFlow.value)
        }
    }

    /**
     * Changes only the EBT checkbox flag inside paymentMethodData.
     */
    fun onPayByEbtChecked(checked: Boolean) {
        viewModelScope.launch {
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    paymentMethodData = _checkoutDataFlow.value.paymentMethodData
                        .copy(isEbtCheck = checked)
                )
            )
        }
    }

    /**
     * Flips isExpanded for the order summary section. The next two methods do the same for the
     * payment method and payment summary sections.
     */
    fun onOrderSummaryTitle() {
        viewModelScope.launch {
            val data = _checkoutDataFlow.value.orderSummaryData
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    orderSummaryData = data.copy(isExpanded = !data.isExpanded)
                )
            )
        }
    }

    fun onPaymentMethodTitle() {
        viewModelScope.launch {
            val data = _checkoutDataFlow.value.paymentMethodData
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    paymentMethodData = data.copy(isExpanded = !data.isExpanded)
                )
            )
        }
    }

    fun onPaymentSummaryTitle() {
        viewModelScope.launch {
            val data = _checkoutDataFlow.value.paymentSummaryData
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(
                    paymentSummaryData = data.copy(isExpanded = !data.isExpanded)
                )
            )
        }
    }

    /**
     * The repository builds new payment method data from the current data, and the result replaces
     * that section as a whole.
     */
    fun onUpdateCardsData() {
        viewModelScope.launch {
            val updatedData =
                repository.getPaymentMethodUiData(_checkoutDataFlow.value.paymentMethodData)
            _checkoutDataFlow.emit(_checkoutDataFlow.value.copy(paymentMethodData = updatedData))
        }
    }

    /**
     * Shows progress, then collects the PIN session flow with a collector that holds this view
     * model. collect suspends until the flow completes.
     */
    fun onCheckEbtPinCode() {
        viewModelScope.launch {
            _checkoutDataFlow.emit(_checkoutDataFlow.value.copy(progressState = StateShow))
            repository.initPinCodeCheckingSession()
                .collect(CheckEbtPinCodeCollector(this@ConfirmCheckoutViewModel))
        }
    }

    /**
     * Does the same as onCheckEbtPinCode, but with the balance checking session and its own
     * collector.
     */
    fun onPinCodeCheckSuccess() {
        viewModelScope.launch {
            _checkoutDataFlow.emit(_checkoutDataFlow.value.copy(progressState = StateShow))
            repository.initBalanceCheckingSession()
                .collect(ConfirmCheckoutViewModelPinCodeSuccessCollector(this@ConfirmCheckoutViewModel))
        }
    }

    /**
     * This method and the three after it each run a suspend helper of the same name in
     * viewModelScope.
     */
    fun onPinCodeCheckError(isPurchase: Boolean = false) {
        viewModelScope.launch {
            pinCodeCheckError(isPurchase)
        }
    }

    fun onPromoApplied(result: Bundle) {
        viewModelScope.launch {
            promoApplied(result)
        }
    }

    fun onPayByCash(source: String, message: String) {
        viewModelScope.launch {
            payByCash(source, message)
        }
    }

    fun onPayBySnap(source: String, message: String) {
        viewModelScope.launch {
            payBySnap(source, message)
        }
    }

    fun onDeleteEbtCard() {
        viewModelScope.launch {
            // Setting value directly has the same effect as emit on a MutableStateFlow. The EBT
            // balances and totals are zeroed and the PIN-checked flag is cleared, while the other
            // card fields are kept.
            _checkoutDataFlow.value = _checkoutDataFlow.value.copy(
                paymentMethodData = _checkoutDataFlow.value.paymentMethodData.copy(
                    ebtCard = _checkoutDataFlow.value.paymentMethodData.ebtCard.copy(
                        snapBalance = 0F,
                        cashBalance = 0F,
                        maxSnapTotal = 0F,
                        maxCashTotal = 0F,
                        isCardPinChecked = false
                    )
                )
            )
        }
    }

    /**
     * Reads the store from the current state, so before setCheckoutData has emitted it returns
     * whatever the default state holds.
     */
    fun getStore() = _checkoutDataFlow.value.orderSummaryData.store

    /**
     * Besides resetting the payment state, this makes a pending poll in processStatusPending stop
     * at its next check.
     */
    fun dropStateToDefault() {
        viewModelScope.launch {
            _checkoutDataFlow.emit(
                _checkoutDataFlow.value.copy(payOrderState = StateDefault)
            )
        }
    }

    /**
     * Resets the counter and shows progress. It turns StatePinAwait into StateConfirmation just as
     * onConfirmPaymentStatus does, then sends the cancel request for that response and hands the
     * results to the collector.
     */
    private fun onCancelEbtOrderPayment() {
        viewModelScope.launch {
            confirmStatusCounter = 0
            _checkoutDataFlow.emit(_checkoutDataFlow.value.copy(progressState = StateShow))
            if (_checkoutDataFlow.value.payOrderState is StatePinAwait) {
                _checkoutDataFlow.emit(
                    _checkoutDataFlow.value.copy(
                        payOrderState = StateConfirmation(
                            (_checkoutDataFlow.value.payOrderState as StatePinAwait).response
                        )
                    )
                )
            }
            repository.cancelEbtOrderPayment(
                (_checkoutDataFlow.value.payOrderState as StateConfirmation).response
            ).collect(CancelEbtOrderPaymentCollector(this@ConfirmCheckoutViewModel))
        }
    }

    /**
     * STORE and SUMMARY are the Bundle keys that setCheckoutData reads. MAX_NUM_TRIES caps the
     * pending-status retries.
     */
    companion object {
        const val STORE = "STORE"
        const val SUMMARY = "SUMMARY"
        const val MAX_NUM_TRIES = 2
    }
}
