package com.belvevex.android.v3.authentication.refactoring

import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.callback.Callback
import com.auth0.android.result.Credentials
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * This is an implementation of the [AuthTokenProvider] interface.
 * It is responsible for getting and holding the auth token state.
 */
class Auth0TokenProvider @Inject constructor(private val credentialsManager: SecureCredentialsManager) :
    AuthTokenProvider {

    /**
     * Starts as TokenLoad, so collectors waiting for TokenOk or TokenError wait until the first
     * read ends.
     */
    private val _credentialFlow = MutableStateFlow<CredentialsState>(TokenLoad)
    /**
     * Each new subscriber starts a fresh read from the credentials manager unless a read is
     * already in progress (TokenLoad), so any settled state means "refetch on next collect".
     */
    override val credentialFlow: SharedFlow<CredentialsState> = _credentialFlow.asStateFlow().onSubscription {
            if(_credentialFlow.value !is TokenLoad){
                uploadCredentials()
            }
        }

    init{
        initCredentials()
    }

    override fun setCredentials(credentials: Credentials?) {
        _credentialFlow.value = TokenNeedUpload(credentials)
    }

    private fun initCredentials()  {
        credentialsManager.getCredentials(object :
            Callback<Credentials, CredentialsManagerException> {
            override fun onSuccess(result: Credentials) {
                // Stays as the state, so the cached getters still work and the next subscriber
                // refetches.
                _credentialFlow.tryEmit(TokenOk(result))
            }

            override fun onFailure(error: CredentialsManagerException) {
               _credentialFlow.tryEmit(TokenError(error))
                // With no credentials here, both cached getters return an empty string.
            }
        })
    }

    private suspend fun uploadCredentials() {
        // TokenLoad first, so waiters filtering for TokenOk or TokenError skip this step.
        _credentialFlow.tryEmit(TokenLoad)
        _credentialFlow.tryEmit(getCredentials())
    }

    private suspend fun getCredentials(): CredentialsState  = suspendCoroutine { continuation ->
        credentialsManager.getCredentials(object : Callback<Credentials, CredentialsManagerException> {
            override fun onSuccess(result: Credentials) {
                continuation.resume(TokenOk(result))
            }

            override fun onFailure(error: CredentialsManagerException) {
                continuation.resume(TokenError(error))
            }
        })
    }

    override fun getCachedFullAccessToken(): String {
        // E.g. type Bearer and token abc give "Bearer abc". Empty when nothing is held.
        val credentials = _credentialFlow.value.credentials
        return if (credentials != null) credentials.type + " " + credentials.accessToken
        else ""
    }

    override fun getCachedAccessToken(): String {
        val credentials = _credentialFlow.value.credentials
        return if (credentials != null) credentials.accessToken
        else ""
    }

}
