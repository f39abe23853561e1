/*
 * Keeps the card list and marks at most one card as default: setDefault clears every flag, then
 * sets the first card whose id matches.
 */
package com.belvevex.android.v2.fragments.cards

import androidx.lifecycle.ViewModel
import com.belvevex.android.v2.rest.models.Card

class SelectCardModel : ViewModel() {

    var creditCards: List<Card> = emptyList()

    fun setDefault(cardId: String) {
        creditCards.forEach { card ->
            card.isDefault = false
        }
        creditCards.find { card -> card.id == cardId }?.let {
            it.isDefault = true
        }
    }
}
