/*
 * Reports whether an access token was obtained, and which token.
 */
package com.belvevex.android.v3.authentication

interface AccessTokenCallback {
	fun onAuthorized(accessToken: String)
	fun onUnauthorized()
}
