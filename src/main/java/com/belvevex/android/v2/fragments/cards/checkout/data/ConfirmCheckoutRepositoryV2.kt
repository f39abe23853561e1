/*
 * Declares the checkout operations a screen relies on: building the initial
 * ConfirmCheckoutUiDataV2, deriving cash and SNAP limits, tax and payment summaries from it, and
 * paying. Payment, cancellation and EBT balance or PIN sessions report progress as Flows of state
 * instead of single results. The other calls either suspend or return at once. Several methods
 * take the ConfirmCheckoutUiDataV2 that getInitScreenData or onUpdateEstimatedTaxIfNeeded return.
 */
package com.belvevex.android.v2.fragments.cards.checkout.data

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentMethodUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentSummaryUiData
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

interface ConfirmCheckoutRepositoryV2 {

    /**
     * Callers may pass null for either input, for example before a store or order summary is
     * available.
     */
    suspend fun getInitScreenData(
        currentStore: Store?,
        currentOrderData: CheckoutSummary?
    ): ConfirmCheckoutUiDataV2

    fun getMaxForCash(checkoutData: ConfirmCheckoutUiDataV2): Float

    fun getMaxForSnap(checkoutData: ConfirmCheckoutUiDataV2): Float

    fun payOrder(checkoutData: ConfirmCheckoutUiDataV2): Flow<PayOrderState>

    /**
     * Takes a PaymentResponse from a payment and streams the cancellation's progress as
     * PayOrderState values.
     */
    fun cancelEbtOrderPayment(paymentResponse: PaymentResponse): Flow<PayOrderState>

    fun processSuccessPayment(
        paymentResponse: PaymentResponse,
        checkoutUiData: ConfirmCheckoutUiDataV2
    )

    fun onUpdateEstimatedTaxIfNeeded(
        currentData: ConfirmCheckoutUiDataV2
    ): ConfirmCheckoutUiDataV2

    fun onUpdatePaymentSummaryByUserInput(
        currentData: ConfirmCheckoutUiDataV2
    ): PaymentSummaryUiData

    /**
     * With no argument, currentData defaults to null, so no previous payment method data is passed
     * in.
     */
    suspend fun getPaymentMethodUiData(
        currentData: PaymentMethodUiData? = null
    ): PaymentMethodUiData

    fun initBalanceCheckingSession(): Flow<EbtBalanceSessionState>

    fun initPinCodeCheckingSession(): Flow<EbtBalanceSessionState>

    fun getFoodList(): ArrayList<CartManager.FoodCounter>

    suspend fun getOrderStatusWithCountdown(orderId: String): String
}
