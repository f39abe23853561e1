package com.belvevex.android.data.repository

import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.BaseResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StoreDetailsCallback(
    private val continuation: Continuation<Store>
): RestFactory.CallbackResponse<BaseResponse<Store>>() {

    /**
     * Resumes only with non-null data, passing its success payload; null data leaves the
     * continuation unresumed.
     */
    override fun result(data: BaseResponse<Store>?) {
        data?.let {
            continuation.resume(it.success)
        }
    }
}
