/*
 * A single shared instance of a serializable authentication state with no data.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

object AuthenticationLoad : AuthenticationState(), Serializable
