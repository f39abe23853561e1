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
    /**
     * Returns a Deferred started in the caller's scope, so cancelling that scope cancels the load.
     */
    operator fun invoke(scope: CoroutineScope) = scope.async(repository.ioDispatcher) {
        repository.getPaymentMethodUiData(
            PaymentMethodUiData(
                ebtCardUiData = EbtCardUiData(
                    charged = summary.totalCharged,
                    ebtCashEnabled = repository.isEbtCashEnabled(store),
                    ebtAllowed = (store.ebtEnabled && summary.snapEligibleTotal > 0f),
                    maxSnapAmountAvailableToUse = summary.snapEligibleTotal,
                    maxSnapAmountAvailableToUseWithCalculationFee = summary.snapEligibleTotal,
                    maxTotalChargedWithSnap = summary.totalCharged,
                ),
            ),
        )
    }
}
