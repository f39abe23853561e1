/*
 * Numeric values and flags for the checkout tax section, all defaulting to zero or false; the
 * totals are Float values passed in, not computed here.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

data class OrderTaxSectionData(
    val isEstimated: Boolean = false,
    val isEbt: Boolean = false,
    val snapEligibleTotal: Float = 0.0F,
    val nonSnapTotal: Float = 0.0F,
    val subtotal: Float = 0.0F,
    val estimatedTax: Float = 0.0F,
    val total: Float = 0.0F,
    val itemsCount: Int = 0,
    val savings: Float = 0.0F,
    val isEbtEnabled: Boolean = false
)
