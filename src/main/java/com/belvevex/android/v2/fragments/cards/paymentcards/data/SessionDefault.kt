/*
 * Serializable singleton EbtBalanceSessionState with no data, used as PaymentCardsUiData's default
 * ebtBalanceState.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import java.io.Serializable

object SessionDefault : EbtBalanceSessionState(), Serializable
