/*
 * Declares access to a token provider and to its credential states, either as a shared flow or as
 * one awaited settled state.
 */
package com.belvevex.android.v3.authentication.refactoring

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface AuthTokenManager {
    fun init()
    fun getTokenProvider(): AuthTokenProvider
    fun getTokenFlow(coroutineScope: CoroutineScope): SharedFlow<CredentialsState>
    suspend fun getTokenState(): CredentialsState
    fun getProviderTokenFlow(): SharedFlow<CredentialsState>
}
