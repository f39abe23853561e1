package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

import java.io.Serializable

// cvv data for add card screen
data class CardCvvData(
    val cvvToShow: String = "",
    val message: String = "",
    val isValid: Boolean = false,
    val cursorPosition: Int = 0
) : Serializable
