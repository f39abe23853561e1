package com.belvevex.android.v2.fragments.cards.checkout.data

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import kotlinx.coroutines.channels.ProducerScope

/**
 * Closes the channel of the `payOrder` callback flow when invoked.
 */
internal class PayOrderCloseAction(
    private val scope: ProducerScope<PayOrderState>
) : () -> Unit {
    /**
     * Closing ends the flow normally. States already sent are still delivered to the collector
     * first.
     */
    override fun invoke() {
        scope.channel.close()
    }
}
