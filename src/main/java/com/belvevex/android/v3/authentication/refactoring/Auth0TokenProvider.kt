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
     * Each new subscriber starts a fresh read from the credentials manager while the state is
     * TokenNeedUpload, so TokenNeedUpload means "refetch on next collect".
     */
    override val credentialFlow: SharedFlow<CredentialsState> = _credentialFlow.asStateFlow().onSubscription {
            if(_credentialFlow.value is TokenNeedUpload){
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
                _credentialFlow.tryEmit(TokenOk(result))
                // Keeps the credentials after reporting them, so the cached getters still work and
                // the next subscriber refetches.
                _credentialFlow.value = TokenNeedUpload(result)
            }

            override fun onFailure(error: CredentialsManagerException) {
               _credentialFlow.tryEmit(TokenError(error))
                // With no credentials here, both cached getters return an empty string.
                _credentialFlow.value = TokenNeedUpload()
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
                _credentialFlow.value = TokenNeedUpload(result)
            }

            override fun onFailure(error: CredentialsManagerException) {
                continuation.resume(TokenError(error))
                _credentialFlow.value = TokenNeedUpload()
            }
        })
    }

    override fun getCachedFullAccessToken(): String {
        // E.g. type Bearer and token abc give "Bearer abc". Empty when nothing is held.
        return if (_credentialFlow.value.credentials != null) _credentialFlow.value.credentials!!.type + " " + _credentialFlow.value.credentials!!.accessToken
        else ""
    }

    override fun getCachedAccessToken(): String {
        return if (_credentialFlow.value.credentials != null) _credentialFlow.value.credentials!!.accessToken
        else ""
    }

}
