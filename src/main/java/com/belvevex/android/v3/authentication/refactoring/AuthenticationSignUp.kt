/*
 * A plain class with no data, so two instances are equal only by identity.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

class AuthenticationSignUp : AuthenticationState(), Serializable
