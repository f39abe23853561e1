/*
 * Suspend-based contract for the user's card data, implemented by PaymentCardsDataRepositoryImpl
 * through the binding in PaymentCardsModule; it also holds an in-memory card cache.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v2.fragments.cards.addEbt.model.data.ForagePaymentMethodResponse
import com.belvevex.android.v2.rest.models.Card

interface PaymentCardsDataRepository {
    suspend fun getPaymentCards(): List<Card>
    suspend fun getCreditCards(): List<Card>
    /**
     * Returns null when the user has no EBT card.
     */
    suspend fun getEbtCard(): Card?
    suspend fun deleteEbtCard(cardId: String)
    suspend fun deleteCreditCard(card: Card)
    suspend fun addCreditCard(tokenId: String, countryCode: String)
    suspend fun addEbtCard(cardResponse: ForagePaymentMethodResponse)
    /**
     * Always returns a Throwable, even when given null, so callers can report an error.
     */
    fun getNotNullableError(error: Throwable?): Throwable
    suspend fun setDefaultCreditCard(cardId: String)
    /**
     * The cached list is a mutable ArrayList, and clearCachedCardArray empties it.
     */
    fun getCachedCardArray(): ArrayList<Card>
    fun clearCachedCardArray()
}
