/*
 * Serializable singleton EbtBalanceSessionState that carries no data, like SessionDefault.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import java.io.Serializable

object SessionLoad : EbtBalanceSessionState(), Serializable
