/*
 * Singleton success outcome among the sealed, serializable logout states.
 */
package com.belvevex.android.v3.authentication.refactoring

import java.io.Serializable

object LogoutSuccess: LogoutState(), Serializable
