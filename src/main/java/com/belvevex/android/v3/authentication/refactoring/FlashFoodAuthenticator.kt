/*
 * Implements Authenticator against the REST backend: sign-in, sign-up and password reset send
 * requests through NetworkClient and turn each Retrofit response into an authentication or load
 * state. Sign-in and sign-up store the returned user through UserStorageRef. Logout and password
 * reset return cold flows that emit a progress state first and a result state last, so each
 * collection runs the work again. Sign-up also sends the marketing choice for the new user id once
 * the user is stored.
 */
package com.belvevex.android.v3.authentication.refactoring

import com.facebook.login.LoginManager
import com.belvevex.android.global.Const
import com.belvevex.android.v2.manager.UserStorageRef
import com.belvevex.android.v2.rest.coroutines.NetworkClient
import com.belvevex.android.v2.rest.models.request.ForgotPwdRequest
import com.belvevex.android.v2.rest.models.request.LoginRequest
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.RegistrationResponse
import com.belvevex.android.v2.utils.SocialUserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import javax.inject.Inject

/**
 * The ioDispatcher is used only by signIn; the other suspend calls run on the caller's context.
 */
class FlashFoodAuthenticator @Inject constructor(
    private val networkClient: NetworkClient,
    private val tokenProvider: Auth0TokenProvider,
    private val ioDispatcher: CoroutineDispatcher,
    private val userStorage: UserStorageRef,
    private val loginManager: LoginManager
) : Authenticator {
    override suspend fun signIn(
        email: String,
        password: String
    ): AuthenticationState = withContext(ioDispatcher) {
        val response = networkClient.login(LoginRequest(email, password))
        return@withContext if (response.isSuccessful) {
            // An HTTP success can still carry a failure, so a non-null error field in the body is
            // checked first and returns early with that error.
            if (response.body() != null && (response.body() as RegistrationResponse?)?.error != null) {
                return@withContext AuthenticationError(Exception((response.body() as RegistrationResponse).error))
            }
            // A success body without a user still falls through to the sign-up state, and nothing
            // is stored.
            response.body()?.let { data ->
                if (data.user != null) {
                    userStorage.saveUserData(data.user, true)
                }
            }
            // todo create new type of state to sign response and sign up flows
            AuthenticationSignUp()
        } else {
            // The error body is read as text for the exception message; if there is no error body,
            // the message is null.
            AuthenticationError(Exception(response.errorBody()?.string()))
        }
    }

    override suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        marketing: Boolean,
        terms: Boolean,
        socialUserInfo: SocialUserInfo?
    ): AuthenticationState {
        // Registration mode is chosen by precedence: a non-empty Facebook id wins over a Google
        // id, and email/password is the fallback. For example, a null socialUserInfo makes both
        // checks see null, which counts as empty, so it reaches the else branch.
        val response: Response<RegistrationResponse> = when {
            !socialUserInfo?.facebookId.isNullOrEmpty() -> {
                val request = RegistrationRequest.createRequestSNFacebook(
                    socialUserInfo?.facebookId,
                    Const.FB_PREFIX + socialUserInfo?.facebookId + "/picture",
                    firstName,
                    lastName, email, marketing.toString(), terms
                )
                networkClient.registrationSocialNetworkFacebook(request)
            }
            !socialUserInfo?.googleId.isNullOrEmpty() -> {
                val request = RegistrationRequest.createRequestSNGoogle(
                    socialUserInfo?.googleId,
                    socialUserInfo?.imageUrl,
                    firstName,
                    lastName, email, marketing.toString(), terms
                )
                networkClient.registrationSocialNetworkGoogle(request)
            }
            else -> {
                val request = RegistrationRequest.createRequestV2(
                    firstName,
                    lastName,
                    email,
                    password,
                    marketing.toString(),
                    terms
                )
                networkClient.createNewAccount(request)
            }
        }

        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody == null) {
                AuthenticationError(Exception("Response body is null"))
            } else {
                // A success body without a user is a failure whose message comes from the body's
                // error field.
                if (responseBody!!.user == null) {
                    AuthenticationError(Exception(responseBody!!.error))
                } else {
                    responseBody.user.let { user ->
                        userStorage.saveUserData(user)
                        // The marketing setting is sent only after the user is saved, and it needs
                        // the server-assigned user id; a failure here does not change the success
                        // result.
                        updateMarketingAccepted(
                            marketing,
                            responseBody.user.id
                        )
                    }
                    AuthenticationSuccess()
                }
            }
        } else {
            AuthenticationError(Exception(response.errorBody()?.string()))
        }
    }

    override suspend fun updateMarketingAccepted(
        marketing: Boolean,
        userId: String
    ) {
        // Any exception from the PATCH call is printed and swallowed, so callers never see
        // marketing update failures.
        try {
            val request = SettingMarketingRequest(marketing)
            networkClient.setMarketingSettingsPatch(userId, request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun loginViaGoogle(): Flow<AuthenticationError> = flow {
        emit(AuthenticationError(Exception("Login by Google is not available")))
    }

    override suspend fun loginViaFacebook(): Flow<AuthenticationError> = flow {
        emit(AuthenticationError(Exception("Login by Facebook is not available")))
    }

    override suspend fun updatePreferredLanguage() {
    }

    /**
     * The local user data is cleared before the Facebook SDK session is logged out, and
     * LogoutSuccess is emitted only when both calls return without throwing.
     */
    override suspend fun logout(): Flow<LogoutState> = flow {
        emit(LogoutProgress)
        userStorage.logout()
        loginManager.logOut()
        emit(LogoutSuccess)
    }

    override suspend fun resetPassword(email: String): Flow<BaseSuccessErrorLoadState> = flow {
        // The loading state is emitted before the network call so that collectors can show
        // progress.
        emit(LoadBaseState)
        val resetPasswordState = resetPasswordApiState(email)
        emit(resetPasswordState)
    }

    private suspend fun resetPasswordApiState(email: String): BaseSuccessErrorLoadState {
        val response = networkClient.forgotPwdRequest(ForgotPwdRequest(email))
        return if (response.isSuccessful) {
            val responseBody = response.body()
            // A successful response counts as a reset failure only when its body has an error
            // field; a null body is treated as success.
            if (responseBody != null && responseBody.error != null) {
                return ErrorBaseState
            }
            SuccessBaseState
        } else {
            ErrorBaseState
        }
    }
}
