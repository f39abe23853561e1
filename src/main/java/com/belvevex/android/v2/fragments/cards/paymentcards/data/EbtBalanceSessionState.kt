/*
 * Outcome of starting an EBT session: either a URL to open or a failure message.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import java.io.Serializable

sealed class EbtBalanceSessionState : Serializable {
    data class Success(val url: String) : EbtBalanceSessionState()
    data class Failed(val message: String) : EbtBalanceSessionState()
}
