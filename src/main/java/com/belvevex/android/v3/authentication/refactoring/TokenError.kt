/*
 * Token failure state carrying the exception; the inherited credentials and token string stay
 * null.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

class TokenError(val error: Exception): CredentialsState(), Serializable
