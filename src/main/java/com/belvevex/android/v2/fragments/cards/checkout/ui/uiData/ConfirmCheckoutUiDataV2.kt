/*
 * Bundles checkout, order and payment data with button, progress, dialog, EBT balance and
 * pay-order states into one immutable value.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.rest.models.response.CheckoutSummary

/**
 * Every field has a default, so a no-argument call gives the starting state: purchase enabled and
 * both progress indicators hidden; copy() replaces only the named fields.
 */
data class ConfirmCheckoutUiDataV2(
    val checkoutSummary: CheckoutSummary = CheckoutSummary(),
    val orderSummaryData: OrderSummaryUiData = OrderSummaryUiData(),
    val paymentMethodData: PaymentMethodUiData = PaymentMethodUiData(),
    val paymentSummaryData: PaymentSummaryUiData = PaymentSummaryUiData(),
    val isPurchaseButtonEnabled : Boolean = true,
    val progressState: ProgressState = StateHide,
    val progressDialogState: ProgressDialogState = StateHideDialog,
    val ebtBalanceState: EbtBalanceSessionState = SessionDefault,
    val payOrderState: PayOrderState = StateDefault,
)
