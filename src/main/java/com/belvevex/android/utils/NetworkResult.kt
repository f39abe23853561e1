/*
 * Models a network call's outcome as one sealed subtype carrying optional data and an optional
 * message. SessionExpired sets a fixed message, and ServerError adds the HTTP code.
 */
package com.belvevex.android.utils

import com.auth0.android.authentication.AuthenticationException

sealed class NetworkResult<T>(
    val data: T? = null,
    val message: String? = null
) {
    class Success<T>(data: T) : NetworkResult<T>(data)

    class Error<T>(message: String?, data: T? = null) : NetworkResult<T>(data, message)

    /**
     * Takes no data, so data is always null for this case.
     */
    class SessionExpired<T>() : NetworkResult<T>(message = "Session expired. Please refresh token.")

    class ServerError<T>(
        val httpCode: Int,
        message: String?,
        data: T? = null
    ) : NetworkResult<T>(data, message)

    class AuthenticationError<T>(
        message: String? = null,
        error: AuthenticationException?,
        data: T? = null
    ) : NetworkResult<T>(data, message)
}
