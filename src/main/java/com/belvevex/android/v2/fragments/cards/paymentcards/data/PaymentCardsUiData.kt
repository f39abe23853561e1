/*
 * Keeps the whole payment cards screen state in one data class. Every field has a default, so
 * PaymentCardsUiData() is a valid starting state.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v2.fragments.cards.paymentcards.CardType
import com.belvevex.android.v2.fragments.cards.paymentcards.UnKnown
import com.belvevex.android.v2.rest.models.Card

/**
 * ebtBalanceState starts at SessionDefault and ebtBalance starts at the pair ("0", "0"). The var
 * fields can be changed in place as well as through copy().
 */
data class PaymentCardsUiData(
    var message: String = "",
    var loading: Boolean = false,
    var isEbtCardDeleted: Boolean = false,
    var showDeleteCreditDialogFlag: Boolean = false,
    var showDeleteEbtDialogFlag: Boolean = false,
    var ebtBalanceState: EbtBalanceSessionState = SessionDefault,
    var cardIdForDelete: String = "",
    var listOfCreditCards: List<Card> = arrayListOf(),
    var listOfPaymentCards: List<Card> = arrayListOf(),
    var ebtCardLast4: String = "",
    var variantOfCard: CardType = UnKnown,
    var ebtBalance: Pair<String, String> = Pair("0", "0")
)
