/*
 * Declares the credential state flow, replacement of the credentials, and access token reads from
 * the held state.
 */
package com.belvevex.android.v3.authentication.refactoring

import com.auth0.android.result.Credentials
import kotlinx.coroutines.flow.SharedFlow

interface AuthTokenProvider {
    val credentialFlow: SharedFlow<CredentialsState>
    fun setCredentials(credentials: Credentials?)
    fun getCachedFullAccessToken(): String
    fun getCachedAccessToken(): String
}
