/*
 * Turns the result of an EBT payment cancel request into a PayOrderState and resumes the waiting
 * coroutine with it. Every callback path resumes the continuation exactly once. The three paths
 * are a success body, a transport failure, and an HTTP error whose body is inspected.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCantBeCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateEbtFailed
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateFail
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.EbtCancelPaymentResponse
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import retrofit2.Response

class CancelEbtPaymentCallback(
    private val continuation: Continuation<PayOrderState>
) : RestFactory.CallbackResponse<EbtCancelPaymentResponse>() {
    override fun result(data: EbtCancelPaymentResponse) {
        continuation.resume(StateEbtFailed(""))
    }

    override fun onFailure(exception: Throwable?) {
        continuation.resume(StateFail(""))
    }

    override fun onFailureHTTPResponse(response: Response<*>) {
        // Only 400 and 404 bodies are parsed; any other status, for example 500, goes straight to
        // StateFail.
        if (response.code() == 400 || response.code() == 404) {
            try {
                val gson = Gson()
                // Reading errorBody() consumes it. A null body makes fromJson return null, and
                // malformed JSON throws into the catch; both cases end in StateFail.
                val errorResponse: EbtCancelPaymentResponse? = gson.fromJson(
                    response.errorBody()?.string(),
                    EbtCancelPaymentResponse::class.java
                )
                // Code 10: the payment can no longer be cancelled
                if (errorResponse != null && errorResponse.code == 10) {
                    continuation.resume(StateCantBeCancelled)
                } else {
                    continuation.resume(StateFail(""))
                }
            } catch (ex: Throwable) {
                continuation.resume(StateFail(""))
            }
        } else {
            continuation.resume(StateFail(""))
        }
    }
}
