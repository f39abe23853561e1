/*
 * Singleton loading state; it passes nothing up, so its credentials and token string are always
 * null.
 */
package com.belvevex.android.v3.authentication.refactoring

object TokenLoad: CredentialsState()
