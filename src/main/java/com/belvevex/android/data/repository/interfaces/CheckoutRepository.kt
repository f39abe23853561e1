/*
 * Declares the checkout flow behind the confirm-checkout screen, with ConfirmCheckoutUiData as the
 * state passed between calls. The types set the order: getCheckoutSummary yields the
 * CheckoutSummary that getInitScreenData needs with a Store, and tax and payment summary are then
 * recomputed from that state. getPaymentRequest turns the state into the PaymentRequest that
 * completeTransaction sends. The resulting PaymentResponse goes to processSuccessPayment or
 * cancelEbtOrderPayment. Network calls return NetworkResult, while EBT session progress is
 * streamed as Flow.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentMethodUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentSummaryUiData
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.request.CheckoutSummaryRequest
import com.belvevex.android.v2.rest.models.request.PaymentRequest
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.PaymentResponse

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

interface CheckoutRepository {

    /**
     * Typed as a mutable ArrayList of CartManager.FoodCounter, so any caller holding it can change
     * the list in place.
     */
    val foodList: ArrayList<CartManager.FoodCounter>

    /////////////////////////////////////////////////////////
    // Fetch Data
    /////////////////////////////////////////////////////////


    /**
     * Updates the estimated tax of [currentData] when needed.
     */
    fun onUpdateEstimatedTaxIfNeeded(currentData: ConfirmCheckoutUiData): ConfirmCheckoutUiData

    /**
     * Recalculates the payment summary from the user's input in [checkoutData].
     */
    fun onUpdatePaymentSummaryByUserInput(checkoutData: ConfirmCheckoutUiData): PaymentSummaryUiData

    /**
     * Get Initialized Screen with All Important Data available
     */
    suspend fun getInitScreenData(
        store: Store,
        summary: CheckoutSummary
    ): ConfirmCheckoutUiData

    /**
     * Suspends until a plain String is ready; unlike the NetworkResult calls, failure is not part
     * of the return type.
     */
    suspend fun getOrderStatusWithCountdown(orderId: String): String

    /**
     * Both limits take the same ConfirmCheckoutUiData, so reading them from one snapshot keeps
     * them consistent with each other.
     */
    fun getMaxForCash(checkoutData: ConfirmCheckoutUiData): Float
    fun getMaxForSnap(checkoutData: ConfirmCheckoutUiData): Float


    ////////////////////////
    // Payment Method
    ////////////////////////
    /**
     * [currentData] is the current payment method data, if any.
     */
    suspend fun getPaymentMethodUiData(currentData: PaymentMethodUiData? = null): PaymentMethodUiData

    ////////////////////////
    // Generate CheckoutSummary
    ////////////////////////
    suspend fun getCheckoutSummary(request: CheckoutSummaryRequest): NetworkResult<CheckoutSummary>

    ////////////////////////
    // Generate Payment Request
    ////////////////////////
    suspend fun getPaymentRequest(checkoutData: ConfirmCheckoutUiData): PaymentRequest

    ////////////////////////
    // Send PaymentRequest
    ////////////////////////
    suspend fun completeTransaction(paymentRequest: PaymentRequest): NetworkResult<PaymentResponse>

    ////////////////////////
    // Process SuccessPayment
    ////////////////////////
    fun processSuccessPayment(
        paymentResponse: PaymentResponse,
        checkoutData: ConfirmCheckoutUiData
    )


    /**
     * Progress comes from collecting the Flow, not from a single return value; the pin-code
     * session below reports through the same state type.
     */
    fun initBalanceCheckingSession(): Flow<EbtBalanceSessionState>

    fun initPinCodeCheckingSession(): Flow<EbtBalanceSessionState>

    /**
     * Takes the PaymentResponse produced by completeTransaction and streams cancellation progress
     * as PayOrderState values.
     */
    fun cancelEbtOrderPayment(response: PaymentResponse): Flow<PayOrderState>

}
