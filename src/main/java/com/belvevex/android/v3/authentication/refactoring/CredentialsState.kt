/*
 * Sealed, serializable token states; credentials and token string stay null unless a subclass
 * passes them.
 */
package com.belvevex.android.v3.authentication.refactoring

import com.auth0.android.result.Credentials
import java.io.Serializable

sealed class CredentialsState(
    val credentials: Credentials? = null,
    val tokenString: String? = null
): Serializable
