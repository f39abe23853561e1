package com.belvevex.android.v2.fragments.cards.checkout.data

import android.os.CountDownTimer
import com.belvevex.android.v2.rest.models.response.EbtPaymentConfirmationResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import retrofit2.Call

/**
 * The polling watchdog. When the countdown finishes while [statusCall] is still set, the
 * [continuation] is resumed with `"pending"`.
 *
 * On finish we:
 *  - cancel the in-flight [statusCall],
 *  - clear the reference,
 *  - resume the [continuation]; an [IllegalStateException] from an already resumed continuation is ignored.
 */
internal class OrderStatusTimer(
    private val statusCall: Ref.ObjectRef<Call<EbtPaymentConfirmationResponse>?>,
    private val continuation: Continuation<String>,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(/* millisInFuture = */ millisInFuture, /* countDownInterval = */ countDownInterval) {
    /**
     * Only the final finish matters, so ticks are ignored.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Read once so the cancelled call is the same one that passed the null check.
        val localCall = statusCall.element
        if (localCall != null) {
            localCall.cancel()
            // Cleared right after cancelling, so a late failure for this call finds it null and
            // does not resume again.
            statusCall.element = null
            try {
                continuation.resume("pending")
            } catch (e: IllegalStateException) {
                // already resumed
            }
        }
    }
}
