/*
 * Sealed, serializable root of the progress, success and error logout outcomes.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

sealed class LogoutState: Serializable
