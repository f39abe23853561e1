package com.belvevex.android.v2.fragments.cards.checkout.data

import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.BaseResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes [continuation] with the [Store] payload from the fetch-store-details endpoint.
 */
internal class StoreDetailsCallback(
    private val continuation: Continuation<Store>
) : RestFactory.CallbackResponse<BaseResponse<Store>>() {

    override fun result(data: BaseResponse<Store>?) {
        // A null body resumes the continuation with an error.
        data?.let { storeDetailsResponse ->
            continuation.resume(storeDetailsResponse.success)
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
