package com.belvevex.android.v2.fragments.cards.addcard.data.uiData

import java.io.Serializable
import java.util.Calendar

// Date data for add card screen
data class CardDateData(
    val dateToShow: String = "",
    val calendarDate: Calendar = Calendar.getInstance(),
    val message: String = "",
    val isValid: Boolean = false,
    val month: Int = -1,
    val year: Int = -1,
    val cursorPosition: Int = 0
) : Serializable
