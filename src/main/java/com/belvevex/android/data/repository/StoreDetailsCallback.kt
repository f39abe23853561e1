package com.belvevex.android.data.repository

import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.BaseResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class StoreDetailsCallback(
    private val continuation: Continuation<Store>
): RestFactory.CallbackResponse<BaseResponse<Store>>() {

    /**
     * Resumes with non-null data, passing its success payload; null data resumes the
     * continuation with an exception.
     */
    override fun result(data: BaseResponse<Store>?) {
        data?.let {
            continuation.resume(it.success)
        } ?: continuation.resumeWithException(IllegalStateException("Empty store details response"))
    }

    /**
     * RestFactory calls this once for a failed request: a network failure, or an HTTP error other
     * than 400, 401, 429 and 503. onFailure(Throwable) would not do, as it also runs before a
     * proxy sign-in sends the request again.
     */
    override fun onFailure() {
        continuation.resumeWithException(IllegalStateException("Store details request failed"))
    }
}
