/*
 * Gathers the order confirmation screen's sections into one mutable, Serializable holder. Each
 * section defaults to an empty instance, so a new object is usable before any data is filled in.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.rest.models.response.ServiceFeeConfig
import java.io.Serializable

data class OrderConfirmationUiData(
    var orderNumberSection: OrderNumberSection = OrderNumberSection(),
    var storeInfoSection: StoreInfoSection = StoreInfoSection(),
    var orderDetailsSection: OrderDetailsSection = OrderDetailsSection(),
    var orderSummarySection: OrderSummarySection = OrderSummarySection(),
    var paymentSection: PaymentSection = PaymentSection(),
    var ebtBalanceSection: EbtBalanceSessionState = SessionDefault,
    var ebtOrderRef: String = "",
    var serviceFeeConfig: ServiceFeeConfig = ServiceFeeConfig()
) : Serializable
