/*
 * Serializable EbtBalanceSessionState that carries a Throwable, which is stored in the message
 * property.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import java.io.Serializable

class SessionError(
    val message: Throwable
) : EbtBalanceSessionState(), Serializable
