/*
 * Looks up the type with Braintree's CardType.forCardNumber, returning UNKNOWN when that lookup
 * throws any exception.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.validation

import com.braintreepayments.cardform.utils.CardType
import javax.inject.Inject

class CardTypeProviderImpl @Inject constructor() : CardTypeProvider {

    override fun getTypeFromNumber(number: String): CardType {
        return try {
            CardType.forCardNumber(number)
        } catch (e: Exception) {
            CardType.UNKNOWN
        }
    }
}
