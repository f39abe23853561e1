/*
 * Assigns the injected Auth0Authenticator on the first getAuthenticator call, so no separate init
 * is needed. Every later call returns that same instance.
 */
package com.belvevex.android.v3.authentication.refactoring

import javax.inject.Inject

class AuthenticationManagerImpl @Inject constructor(
    override val auth0Authenticator: Auth0Authenticator
):
    AuthenticationManager {

    private lateinit var authenticator: Authenticator

    private fun init() {
        authenticator = auth0Authenticator
    }

    override fun getAuthenticator(): Authenticator {
        if (!::authenticator.isInitialized) {
            init()
        }
        return authenticator
    }
}
