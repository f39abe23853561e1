/*
 * Starts an async job in the given scope, on the repository's IO dispatcher, that loads the
 * initial payment summary UI data for the captured checkout summary.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PaymentSummaryUiDataLoader(
    private val repository: CheckoutRepositoryImpl,
    private val summary: CheckoutSummary,
) {
    operator fun invoke(scope: CoroutineScope) = scope.async(repository.ioDispatcher) {
        repository.getInitPaymentSummaryUiData(
            checkoutSummary = summary
        )
    }
}
