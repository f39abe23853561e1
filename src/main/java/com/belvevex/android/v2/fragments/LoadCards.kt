/*
 * Fills the reference with cached payment cards and fetches them on the IO dispatcher only when
 * the cache is empty.
 */
package com.belvevex.android.v2.fragments

import com.belvevex.android.v2.rest.models.Card
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StoresMapFragment.loadCards(cards: Ref.ObjectRef<List<Card>>) {
    // On any failure, the reference keeps its earlier value and the error message is shown as a
    // toast.
    runCatching {
        cards.element = with(cardsDataRepository) {
            val cached = getCachedCardArray()
            when {
                cached.isEmpty() -> withContext(Dispatchers.IO) {
                    fetchPaymentCards()
                }
                else -> cached
            }
        }
    }.onFailure { showToastMessage(it.message) }
}
