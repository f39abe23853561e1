/*
 * Bundles the confirm-checkout screen state into one immutable value with a default for every
 * field, so a bare instance starts with purchase enabled, progress and dialog hidden, and default
 * EBT and pay-order states.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.rest.models.response.CheckoutSummary

data class ConfirmCheckoutUiData(
    val checkoutSummary:CheckoutSummary=CheckoutSummary(),
    val orderSummaryData:OrderSummaryUiData=OrderSummaryUiData(),
    val paymentMethodData:PaymentMethodUiData=PaymentMethodUiData(),
    val paymentSummaryData:PaymentSummaryUiData=PaymentSummaryUiData(),
    val isPurchaseButtonEnabled:Boolean =true,
    val progressState:ProgressState=StateHide,
    val progressDialogState:ProgressDialogState=StateHideDialog,
    val ebtBalanceState: EbtBalanceSessionState=SessionDefault,
    val payOrderState: PayOrderState=StateDefault
){
    /**
     * Read anew from paymentMethodData on each access; null when its payment card holds no card.
     */
    val cardId:String?
        get() = paymentMethodData.paymentCard.card?.id
}
