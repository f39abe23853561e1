/*
 * Wraps a result as typed Success data, or as Error or Fail messages.
 */
package com.belvevex.android.v2.rest.models.response

sealed class ResponseData<out T> {
    data class Success<out T>(
        val data: T
    ) : ResponseData<T>()
    /**
     * Error and Fail extend ResponseData<Nothing>, so with the out variance they fit any
     * ResponseData<T>.
     */
    data class Error(
        val message: String
    ) : ResponseData<Nothing>()

    data class Fail(
            val title: String,
            val message: String
    ) : ResponseData<Nothing>()
}
