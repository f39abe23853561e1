/*
 * Closes the producer's PayOrderState channel when invoked, so it can act as a no-argument
 * callback that ends the stream.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import kotlinx.coroutines.channels.ProducerScope

class CancelEbtOrderPaymentClose(
    private val scope: ProducerScope<PayOrderState>
) : () -> Unit {
    override fun invoke() {
        scope.channel.close()
    }
}
