/*
 * Signs users in and out, resets passwords and updates marketing and language preferences, using
 * the Auth0 authentication API together with the app's own REST clients. Auth0's callback requests
 * are turned into suspend functions with suspendCoroutine, which is resumed from onSuccess or
 * onFailure. Sign-in saves the returned credentials in SecureCredentialsManager. Logout reads the
 * refresh token through AuthTokenManager, revokes it, and then clears the stored credentials, the
 * token provider and user storage. The preference updates catch and print their exceptions, so
 * callers never see them fail.
 */
package com.belvevex.android.v3.authentication.refactoring

import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.callback.Callback
import com.auth0.android.result.Authentication
import com.belvevex.android.data.api.FFApiClientV1
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.v2.manager.UserStorageRef
import com.belvevex.android.v2.rest.coroutines.MsApiNetworkClient
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v3.rest.models.MSUpdateProfileRequest
import java.util.Locale
import javax.inject.Inject
import kotlin.Result
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Auth0Authenticator @Inject constructor(
    private val authentication: AuthenticationAPIClient,
    private val credentialsManager: SecureCredentialsManager,
    private val ffApiClientV1: FFApiClientV1,
    private val ffApiClientV2: FFApiClientV2,
    private val msApiNetworkClient: MsApiNetworkClient,
    private val ioDispatcher: CoroutineDispatcher,
    private val authTokenManager: AuthTokenManager,
    private val userStorage: UserStorageRef,
) : Authenticator {

    companion object {
        // Auth0 database connection name, passed as the "connection" parameter of the API calls.
        const val AUTH0_CONNECTION = "flashfood-shoppers"

        // Request scopes for the login flow
        private const val AUTH0_REQUEST_SCOPES = "offline_access openid profile email"
    }

    override suspend fun signIn(email: String, password: String): AuthenticationState {
        // Suspends until one of the callbacks below resumes. The caller gets AuthenticationSignUp
        // on success, or the exception is thrown out of signIn.
        return suspendCoroutine { continuation ->
            authentication.let { authClient ->
                val authenticator = authClient.login(email, password, AUTH0_CONNECTION)
                    .setAudience("https://api.shopper-app.example/")
                    .setScope(AUTH0_REQUEST_SCOPES)

                // getProfileAfter chains a profile fetch onto the login request, so the
                // Authentication result holds both the credentials and the user profile.
                authClient
                    .getProfileAfter(authenticator)
                    .start(object : Callback<Authentication, AuthenticationException> {
                        override fun onSuccess(result: Authentication) {
                            try {
                                // Write the credential
                                credentialsManager.saveCredentials(result.credentials)

                                // Post Success
                                continuation.resumeWith(Result.success(AuthenticationSignUp()))
                            } catch (e: Exception) {
                                // If the first save or resume throws, both are tried once more.
                                // Only a second failure becomes a failure result.
                                try {
                                    credentialsManager.saveCredentials(result.credentials)
                                    continuation.resumeWith(Result.success(AuthenticationSignUp()))
                                } catch (e: Exception) {
                                    continuation.resumeWith(Result.failure(e))
                                }
                            }
                        }

                        override fun onFailure(error: AuthenticationException) {
                            // Auth0 errors, such as wrong credentials or network failures, are
                            // rethrown to the signIn caller.
                            continuation.resumeWith(Result.failure(error))
                        }
                    })
            }
        }
    }

    override suspend fun updateMarketingAccepted(
        marketing: Boolean,
        userId: String
    ) {
        // Any error is printed and dropped, so the caller cannot tell whether the preference was
        // stored.
        try {
            val marketingPostBody = SettingMarketingRequest(marketing)
            ffApiClientV2.updateEmailPreferences(userId, marketingPostBody)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun updatePreferredLanguage() {
        withContext(ioDispatcher) {
            // Builds a tag such as "en-US". If the locale has no country, this gives "en".
            val locale = Locale.getDefault()
            // For example, a French Canadian default locale gives "fr-CA".
            val currentLanguage =
                if (locale.country.isEmpty()) locale.language else "${locale.language}-${locale.country}"
            try {
                val profile = MSUpdateProfileRequest.preferredLanguage(currentLanguage)
                msApiNetworkClient.updateProfileInfo(profile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun resetPassword(email: String): Flow<BaseSuccessErrorLoadState> {
        // The flow is cold, so the reset email is only requested when it is collected. It emits
        // the loading state first, then a single final state.
        return flow {
            emit(LoadBaseState)
            emit(authenticationResetPassword(email))
        }
    }

    private suspend fun authenticationResetPassword(
        email: String
    ): BaseSuccessErrorLoadState {
        return suspendCoroutine { continuation ->
            authentication.resetPassword(email, AUTH0_CONNECTION)
                .start(object : Callback<Void?, AuthenticationException> {
                    override fun onSuccess(result: Void?) {
                        continuation.resumeWith(Result.success(SuccessBaseState))
                    }

                    override fun onFailure(error: AuthenticationException) {
                        // The failure is turned into an ErrorBaseState value rather than an
                        // exception, so collectors never receive an Auth0 error.
                        continuation.resumeWith(Result.success(ErrorBaseState))
                    }

                })

        }
    }

    override suspend fun logout(): Flow<LogoutState> {
        return flow {
            emit(LogoutProgress)

            // getTokenState() must return a CredentialsState here, or the cast throws. Result is
            // null when no refresh token is stored or when revoking it fails.
            val result =
                (authTokenManager.getTokenState() as CredentialsState).credentials?.refreshToken?.let {
                    // revokeToken's execute() call blocks, so it runs on ioDispatcher. runCatching
                    // turns any exception into null.
                    runCatching {
                        withContext(ioDispatcher) { authentication.revokeToken(it).execute() }
                    }.map { Unit }.getOrNull()
                }
            // A failed revoke only adds LogoutError. Local cleanup still runs afterwards, so
            // collectors then also receive LogoutSuccess.
            if (result == null) {
                emit(LogoutError)
            }

            // These steps run whether or not the revoke succeeded, so the device always ends up
            // signed out locally.
            credentialsManager.clearCredentials()
            authTokenManager.getTokenProvider().setCredentials(null)

            userStorage.logout()

            emit(LogoutSuccess)
        }
    }
}
