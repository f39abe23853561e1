/*
 * Captures a store and a checkout summary so the order summary UI data can be fetched later.
 * Calling the loader as a suspend function delegates to the repository.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderSummaryUiData
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.CheckoutSummary

class OrderSummaryUiDataLoader(
    private val repository: CheckoutRepositoryImpl,
    private val store: Store,
    private val summary: CheckoutSummary,
) {
    suspend operator fun invoke(): OrderSummaryUiData {
        return repository.getOrderSummaryUiData(
            store = store,
            checkoutSummary = summary
        )
    }
}
