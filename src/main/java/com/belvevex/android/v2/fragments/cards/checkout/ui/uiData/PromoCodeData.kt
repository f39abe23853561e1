/*
 * Holds promo code state; promoCode stays null and promoAmount 0f until set.
 */
package com.belvevex.android.v2.fragments.cards.checkout.ui.uiData

data class PromoCodeData(
    val isPromoCodeFeature: Boolean = false,
    val isApplied: Boolean = false,
    val promoCode: String? = null,
    val promoAmount: Float = 0.0f,
)
