/*
 * Outcome of an Auth0 call: credentials on success, or an optional message and exception.
 */
package com.belvevex.android.v3.authentication

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials

sealed class Auth0Result {
	data class Success(val credentials: Credentials) : Auth0Result()
	data class Error(val message: String? = null, val error: AuthenticationException? = null) :
		Auth0Result()
}
