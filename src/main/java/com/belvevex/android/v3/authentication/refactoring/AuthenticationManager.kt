/*
 * Declares an Auth0 authenticator property and a getter for the authenticator to use.
 */
package com.belvevex.android.v3.authentication.refactoring

interface AuthenticationManager {
    val auth0Authenticator: Authenticator
    fun getAuthenticator(): Authenticator
}
