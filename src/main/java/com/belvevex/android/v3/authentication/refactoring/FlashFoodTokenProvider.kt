/*
 * Supplies credential state through a StateFlow that starts at TokenLoad. On a subscription made
 * while the state is still TokenLoad, it resolves to TokenOk or TokenError from the stored token.
 * setCredentials replaces the state with TokenNeedUpload wrapping the given credentials. The
 * cached-token getters read storage directly rather than the flow.
 */
package com.belvevex.android.v3.authentication.refactoring

import com.auth0.android.result.Credentials
import com.belvevex.android.v2.manager.UserStorageRef
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onSubscription

class FlashFoodTokenProvider @Inject constructor(
        private val userStorage: UserStorageRef
): AuthTokenProvider {

    private val _credentialFlow = MutableStateFlow<CredentialsState>(TokenLoad)
    override val credentialFlow: SharedFlow<CredentialsState> = _credentialFlow
            .asStateFlow()
            .onSubscription {
                // Immediately emit credentials
                if (_credentialFlow.value is TokenLoad) {
                    tryEmitCredentials()
                }
            }

    override fun setCredentials(credentials: Credentials?) {
        _credentialFlow.value = TokenNeedUpload(credentials)
    }

    /**
     * Both getters return the same stored token, or an empty string when none is stored.
     */
    override fun getCachedFullAccessToken(): String = userStorage.getUserData().authToken ?: ""
    override fun getCachedAccessToken(): String  = userStorage.getUserData().authToken ?: ""

    private fun tryEmitCredentials() {
        // Null and empty tokens both become TokenError; tryEmit on a MutableStateFlow always
        // succeeds.
        if(!userStorage.getUserData().authToken.isNullOrEmpty()){
            _credentialFlow.tryEmit(TokenOk(tokenString = userStorage.getUserData().authToken))
        }
        else{
            _credentialFlow.tryEmit(TokenError(Exception("Empty token")))
        }
    }
}
