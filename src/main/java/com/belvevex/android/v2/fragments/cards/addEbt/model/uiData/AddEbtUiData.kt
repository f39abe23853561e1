/*
 * Holds one snapshot of the EBT number field: the formatted text, the cursor position, a
 * completeness flag, the error text and the add-card view state.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.uiData

import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateHide

data class AddEbtUiData(
    val number: String = "",
    val cursorPosition: Int = 0,
    val isFullNumber: Boolean = false,
    val editTextError: String = "",
    val addCardState: AddCardViewState = StateHide(),
)
