/*
 * Defines checks for the three add-card fields. Each check takes the field's raw text and cursor
 * position and returns an AddCardViewState. The number check also takes a width-height pair, and
 * the number and expiry checks take an isAddNumbers flag.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.validation

import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState

interface AddPaymentCardValidator {
    fun validateCardNumber(
            source: String,
            metricsWidthHeight: Pair<Int, Int>,
            cursorPosition: Int,
            isAddNumbers: Boolean = true
    ): AddCardViewState

    fun validateCardExpDate(
            source: String,
            cursorPosition: Int,
            isAddNumbers: Boolean
    ): AddCardViewState

    fun validateCardCvv(
            source: String,
            cursorPosition: Int
    ): AddCardViewState
}
