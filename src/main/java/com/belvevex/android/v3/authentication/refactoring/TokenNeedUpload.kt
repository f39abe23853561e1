/*
 * Token state that forwards optional credentials and a raw token string to the base properties,
 * both defaulting to null.
 */
package com.belvevex.android.v3.authentication.refactoring

import com.auth0.android.result.Credentials
import java.io.Serializable

class TokenNeedUpload(
    credentials: Credentials? = null,
    tokenString: String? = null
): CredentialsState(credentials, tokenString), Serializable
