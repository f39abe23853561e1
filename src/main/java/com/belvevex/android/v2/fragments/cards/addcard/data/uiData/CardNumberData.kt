/*
 * Holds the card number field's state: spaced display text, raw digits, detected type name, text
 * size, accessibility message, validity and cursor.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

import java.io.Serializable

data class CardNumberData(
        val numberToShow: String = "",
        val inputNumber: String = "",
        val cardType: String = "",
        val textSize: Float = 14f,
        val message: String = "",
        val isValid: Boolean = false,
        val cursorPosition: Int = 0
) : Serializable
