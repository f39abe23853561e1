/*
 * Display state for the selected payment card; the defaults describe no card, with a masked
 * placeholder for the last four digits.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

import com.belvevex.android.v2.rest.models.Card

data class PaymentCardUiData(
    val isCardAvailable: Boolean = false,
    val card: Card? = null,
    val cardLastFour: String = "****",
    val cardCountry: String = "",
    val cardBrand: String = "",
    val cardValidDate: String = ""
)
