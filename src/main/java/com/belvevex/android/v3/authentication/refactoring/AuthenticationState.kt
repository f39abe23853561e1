/*
 * A sealed serializable base type, so a when over it can cover its subclasses exhaustively.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

sealed class AuthenticationState: Serializable
