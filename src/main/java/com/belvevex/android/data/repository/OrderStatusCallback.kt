/*
 * Handles the reply to an EBT payment confirmation status request and resumes the waiting
 * coroutine with a status string. The shared statusCall reference works as a settled flag. Once a
 * final outcome is delivered, the timer is cancelled and the reference is nulled, so later replies
 * are ignored. A second resume would throw IllegalStateException, which is swallowed.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.EbtPaymentConfirmationResponse
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import retrofit2.Call

class OrderStatusCallback(
    private val statusCall: Ref.ObjectRef<Call<EbtPaymentConfirmationResponse>>,
    private val timer: OrderStatusCountdownTimer,
    private val continuation: Continuation<String>
) : RestFactory.CallbackResponse<EbtPaymentConfirmationResponse>() {
    override fun result(data: EbtPaymentConfirmationResponse) {
        // A pending status leaves the timer and the reference untouched and resumes nothing, so
        // the coroutine keeps waiting.
        if (data.statusData.status != "pending" && statusCall.element != null) {

            timer.cancel()
            statusCall.element = null
            try {
                continuation.resume(data.statusData.status)
            } catch (ex: IllegalStateException) { }
        }
    }

    override fun onFailure(throwable: Throwable) {
        if (statusCall.element != null) {

            // A socket timeout is reported as pending rather than as an error.
            if (throwable is SocketTimeoutException) {
                timer.cancel()
                statusCall.element = null
                try {
                    continuation.resume("pending")
                } catch (ex: IllegalStateException) { }
            } else {
                timer.cancel()
                statusCall.element = null
                try {
                    continuation.resume(throwable.message ?: "Network error")
                } catch (ex: IllegalStateException) { }
            }
        }
    }
}
