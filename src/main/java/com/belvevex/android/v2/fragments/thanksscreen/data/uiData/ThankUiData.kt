/*
 * Carries all sections of the thank-you screen as one Serializable value. Every property has a
 * default, so ThankUiData() is the initial state the view model starts from.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import java.io.Serializable

data class ThankUiData(
    var orderNumberSection: OrderNumberSection = OrderNumberSection(),
    var storeInfoSection: StoreInfoSection = StoreInfoSection(),
    var orderDetailsSection: OrderDetailsSection = OrderDetailsSection(),
    var orderSummarySection: OrderSummarySection = OrderSummarySection(),
    var paymentSection: PaymentSection = PaymentSection(),
    var ebtBalanceSection: EbtBalanceSessionState = SessionDefault,
    var ebtOrderRef: String = "",
) : Serializable
