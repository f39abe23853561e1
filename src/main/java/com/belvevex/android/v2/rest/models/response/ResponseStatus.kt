/*
 * Maps a status string to one of three singleton states.
 */
package com.belvevex.android.v2.rest.models.response

import java.util.Locale

sealed class ResponseStatus {
    object Success: ResponseStatus()
    object Fail: ResponseStatus()
    object Error: ResponseStatus()

    companion object {
        /**
         * Lowercasing with Locale.ROOT makes "SUCCESS" give Success on any device locale; any
         * other string, including an empty one, throws IllegalArgumentException.
         */
        fun fromString(status: String) : ResponseStatus {
            return when (status.lowercase(Locale.ROOT)) {
                "success" -> Success
                "fail" -> Fail
                "error" -> Error
                else -> throw IllegalArgumentException("Invalid status: $status")
            }
        }
    }
}
