/*
 * Declares the authentication contract: password reset and logout report progress as flows of
 * states, while sign-in returns one AuthenticationState result.
 */
package com.belvevex.android.v3.authentication.refactoring

import kotlinx.coroutines.flow.Flow

interface Authenticator {
    suspend fun resetPassword(email: String): Flow<BaseSuccessErrorLoadState>
    suspend fun signIn(email: String, password: String): AuthenticationState
    suspend fun updatePreferredLanguage()
    suspend fun updateMarketingAccepted(marketing: Boolean, userId: String)
    suspend fun logout(): Flow<LogoutState>
}
