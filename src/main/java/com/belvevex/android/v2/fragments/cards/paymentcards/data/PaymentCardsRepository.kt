/*
 * Card operations exposed as Flows: card lists, EBT deletion, and both session starts emitting
 * EbtBalanceSessionState.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v2.rest.models.Card

import kotlinx.coroutines.flow.Flow

interface PaymentCardsRepository {
    fun getListOfPaymentCards(): Flow<List<Card>>
    fun deleteCard(card: Card): Flow<List<Card>>
    fun deleteEBTCard(cardId: String): Flow<Pair<Boolean, String>>
    fun initBalanceCheckingSession(): Flow<EbtBalanceSessionState>
    fun initPinCodeCheckingSession(): Flow<EbtBalanceSessionState>
    /**
     * This is the only synchronous member here; the rest return a Flow.
     */
    fun getUserEmail(): String
}
