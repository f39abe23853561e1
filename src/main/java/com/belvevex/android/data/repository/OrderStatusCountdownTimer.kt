/*
 * Works as a timeout for an order status request awaited in a coroutine: when time runs out it
 * cancels the pending call and resumes the waiting continuation with "pending".
 */
package com.belvevex.android.data.repository

import android.os.CountDownTimer

import com.belvevex.android.v2.rest.models.response.EbtPaymentConfirmationResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

import retrofit2.Call

class OrderStatusCountdownTimer(
    private val statusCall: Ref.ObjectRef<Call<EbtPaymentConfirmationResponse>?>,
    private val continuation: Continuation<String>,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(leftTime: Long) {}

    override fun onFinish() {
        // When element is already null the timer does nothing; setting it to null after cancelling
        // marks the call as finished.
        statusCall.element?.let { call ->
            call.cancel()
            statusCall.element = null
            try {
                continuation.resume("pending")
            } catch (_: IllegalStateException) {
            }
        }
    }
}
