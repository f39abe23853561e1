/*
 * Result of a password reset; a failure always carries a message.
 */
package com.belvevex.android.v3.authentication

interface ForgotPasswordCallback {
	fun onSuccess()
	fun onError(message: String)
}
