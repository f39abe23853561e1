/*
 * Exposes the injected Auth0TokenProvider through the AuthTokenProvider interface, along with its
 * credential states. init must run first: tokenProvider is lateinit, and every other member reads
 * it through getTokenProvider, so calling them earlier throws. Callers either await the first
 * settled state or get a shared flow that checks connectivity first.
 */
package com.belvevex.android.v3.authentication.refactoring

import android.content.Context
import com.belvevex.android.R
import com.belvevex.android.v2.utils.Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class AuthTokenManagerImpl @Inject constructor(
    private val auth0TokenProvider: Auth0TokenProvider,
    @ApplicationContext private val context: Context,
) : AuthTokenManager {

    private lateinit var tokenProvider: AuthTokenProvider

    override fun init() {
        tokenProvider = auth0TokenProvider

    }

    override fun getTokenProvider(): AuthTokenProvider {
        return tokenProvider
    }

    override fun getProviderTokenFlow(): SharedFlow<CredentialsState> {
        return getTokenProvider().credentialFlow
    }

    override fun getTokenFlow(coroutineScope: CoroutineScope): SharedFlow<CredentialsState> {
       return flow {
            // When offline, emits a single TokenError with the connectivity message and ends
            // without touching the provider.
            if(!Utils.isOnline(context)){
                val e  = TokenError(Exception(context.resources.getString(R.string.error_msg_internet_connection_modal)))
                emit(e)
                return@flow
            }
            // Skips TokenLoad and emits only the first TokenOk or TokenError.
            emit(getProviderTokenFlow().first { it is TokenOk || it is TokenError })
        }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(), 0)
    }

    /**
     * Suspends until the provider's flow holds TokenOk or TokenError.
     */
    override suspend fun getTokenState(): CredentialsState {
        return getProviderTokenFlow().first { it is TokenOk || it is TokenError }
    }
}
