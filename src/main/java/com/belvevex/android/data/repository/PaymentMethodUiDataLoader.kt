/*
 * Builds the initial EBT card state from a store and a checkout summary, then asks the repository
 * to turn it into payment method UI data. The work runs on the repository's IO dispatcher inside
 * the caller's scope, and the caller gets back a Deferred.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.EbtCardUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentMethodUiData
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PaymentMethodUiDataLoader(
    private val repository: CheckoutRepositoryImpl,
    private val store: Store,
    private val summary: CheckoutSummary,
) {
    operator fun invoke(scope: CoroutineScope) = scope.async(repository.ioDispatcher) {
        // SNAP starts at the full SNAP-eligible total. With a snapEligibleTotal of 0f, SNAP is
        // disabled even when the store has EBT enabled.
        repository.getPaymentMethodUiData(
            PaymentMethodUiData(
                ebtCard = EbtCardUiData(
                    totalCharged = summary.totalCharged,
                    isPayByCacheEnable = repository.isEbtCashEnabled(store),
                    isSnapEnable = (store.ebtEnabled && summary.snapEligibleTotal > 0f),
                    snapTotalSum = summary.snapEligibleTotal,
                    maxSnapTotal = summary.snapEligibleTotal,
                    maxCashTotal = summary.totalCharged,
                ),
            ),
        )
    }
}
