/*
 * Serializable sealed base for card kinds, such as EbtType, PaymentType and UnKnown.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import java.io.Serializable

sealed class CardType : Serializable
