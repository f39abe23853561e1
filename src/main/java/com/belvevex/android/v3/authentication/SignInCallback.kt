/*
 * Sign-in outcome; AuthExecutor reports the token before onLoginSuccess.
 */
package com.belvevex.android.v3.authentication

interface SignInCallback {
	fun onLoginSuccess()
	fun onLoginFailed(error: String?)
	fun onAuthTokenRetrieved(token: String)
}
