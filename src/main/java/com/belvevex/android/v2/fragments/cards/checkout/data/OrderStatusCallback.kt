package com.belvevex.android.v2.fragments.cards.checkout.data

import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.EbtPaymentConfirmationResponse
import java.net.SocketTimeoutException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import retrofit2.Call

/**
 * [RestFactory.CallbackResponse] implementation used by the EBT order-status polling.
 *
 * On a non-pending result or on failure, while [statusCall] is still set, the callback:
 *  - cancels [timer]
 *  - sets [statusCall] to `null`
 *  - resumes [continuation]; an [IllegalStateException] from an already resumed continuation is ignored
 */
internal class OrderStatusCallback(
    private val statusCall: Ref.ObjectRef<Call<EbtPaymentConfirmationResponse>?>,
    private val timer: OrderStatusTimer,
    private val continuation: Continuation<String>,
) : RestFactory.CallbackResponse<EbtPaymentConfirmationResponse>() {

    override fun result(data: EbtPaymentConfirmationResponse) {
        // A "pending" status does nothing here, so the timer keeps running. The null check means
        // whichever of this callback and the timer finishes first resumes, and the other skips.
        if (data.statusData.status != "pending" && statusCall.element != null) {
            timer.cancel()
            // Clearing the reference makes later results, failures and the timer's onFinish skip,
            // since each checks it first.
            statusCall.element = null
            try {
                continuation.resume(data.statusData.status)
            } catch (e: IllegalStateException) {
                // already resumed
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        if (statusCall.element != null) {
            // A socket timeout resumes with "pending", the same value the timer gives, not an
            // error text.
            if (throwable is SocketTimeoutException) {
                timer.cancel()
                statusCall.element = null
                try {
                    continuation.resume("pending")
                } catch (e: IllegalStateException) {
                    // already resumed
                }
            } else {
                timer.cancel()
                statusCall.element = null
                try {
                    // Other failures resume with the error message in place of a status string, or
                    // "Network error" when the message is null.
                    continuation.resume(
                        throwable.message ?: "Network error"
                    )
                } catch (e: IllegalStateException) {
                    // already resumed
                }
            }
        }
    }
}
