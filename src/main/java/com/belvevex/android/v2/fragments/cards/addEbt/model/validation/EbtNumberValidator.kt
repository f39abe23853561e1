/*
 * Turns raw EBT number input and a cursor position into the display state for that field.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.validation

import com.belvevex.android.v2.fragments.cards.addEbt.model.uiData.AddEbtUiData

interface EbtNumberValidator {
    fun validateEbtNumber(numberSource: String, cursorPosition: Int, isAddNumbers: Boolean): AddEbtUiData
}
