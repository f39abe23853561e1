/*
 * A serializable authentication state that carries the exception given at construction.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

class AuthenticationError(val exception: Exception) : AuthenticationState(), Serializable
