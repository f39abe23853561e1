/*
 * Declares a Serializable subclass of AuthenticationState that has no fields.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

class AuthenticationTokenRetrieved: AuthenticationState(), Serializable
