/*
 * Serializable EbtBalanceSessionState that carries a single url string and nothing else.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import java.io.Serializable

class SessionRedirectUrl(
    val url: String
) : EbtBalanceSessionState(), Serializable
