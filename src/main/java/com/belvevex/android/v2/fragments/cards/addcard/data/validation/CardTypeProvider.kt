/*
 * Maps a card number string to a Braintree CardType.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.validation

import com.braintreepayments.cardform.utils.CardType

interface CardTypeProvider {
    fun getTypeFromNumber(number: String): CardType
}
