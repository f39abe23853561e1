/*
 * Declares the operation that saves an EBT card number and streams the resulting add-card view
 * states.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.repository

import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState

import kotlinx.coroutines.flow.Flow

interface AddEbtCardRepository {

    fun onSaveEbtCard(cardNumber: String, addedScreen: String): Flow<AddCardViewState>
}
