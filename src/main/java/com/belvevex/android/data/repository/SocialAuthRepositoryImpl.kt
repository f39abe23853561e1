/*
 * Signs a user in through a Google or Facebook login web view, then brings local account state up
 * to date from the returned credentials. Both public entry points lead to one private path: the
 * provider picks the connection and any extra parameters, the web view result is unwrapped, and on
 * success the credentials are stored, the social profile and the backend user info are fetched,
 * the merged user data is saved, engagement tracking is updated and payment cards are loaded. The
 * returned state tells a new social sign-up apart from an existing user, and only existing users
 * get their preferences synchronized. Failures come back as NetworkResult errors, except coroutine
 * cancellation, which is rethrown.
 */
package com.belvevex.android.data.repository

import android.app.Activity
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.UserProfile
import com.belvevex.android.data.repository.interfaces.SocialAuthRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.repository.interfaces.UserRepository
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v3.authentication.Auth0Result
import com.belvevex.android.v3.authentication.AuthExecutor
import com.belvevex.android.v3.authentication.SocialAuth0Result
import com.belvevex.android.v3.authentication.SocialLoginProvider
import kotlin.coroutines.cancellation.CancellationException

class SocialAuthRepositoryImpl(
    private val authManager: AuthExecutor,
    private val userEngagementService: UserEngagementService,
    private val userStorage: UserStorage,
    private val userRepository: UserRepository,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val userPreferencesRepository: UserPreferencesRepository
) : SocialAuthRepository {

    override suspend fun signInWithGoogle(activty: Activity): NetworkResult<Auth0UserState> {
        return createAndShowSocialLoginWebView(activty,SocialLoginProvider.Google)
    }

    override suspend fun signInWithFacebook(activty: Activity): NetworkResult<Auth0UserState> {
        return createAndShowSocialLoginWebView(activty,SocialLoginProvider.Facebook)
    }

    private suspend fun createAndShowSocialLoginWebView(
        activity: Activity,socialProvider: SocialLoginProvider
    ): NetworkResult<Auth0UserState> {
        lateinit var result: Auth0Result
        // Facebook opens the web view with null parameters, while Google passes its own provider
        // params.
        when(socialProvider) {
            is SocialLoginProvider.Facebook -> {
                result = authManager.createAndShowSocialLoginWebView(activity, socialProvider.connection, null)
            }


            is SocialLoginProvider.Google -> {
                result = authManager.createAndShowSocialLoginWebView(activity, socialProvider.connection,socialProvider.params)
            }
        }
       return handleSocialLoginResponseFromWebView(result,socialProvider)


    }

    private suspend fun handleSocialLoginResponseFromWebView(
        socialLoginResponse: Auth0Result, socialProvider: SocialLoginProvider
    ): NetworkResult<Auth0UserState> {
        // An Error result returns an AuthenticationError at once, before any credentials are
        // stored or any other service is called.
        val credentials = when (socialLoginResponse) {
            is Auth0Result.Success -> socialLoginResponse.credentials
            is Auth0Result.Error -> return NetworkResult.AuthenticationError(error = socialLoginResponse.error)
        }
        return try {
            // Credentials are stored before any fetch, so if a later step throws they stay stored
            // while the caller still gets an error result.
            authManager.updateAuth0Credentials(credentials)
            val userProfile = fetchSocialUserProfile(credentials.accessToken)
            val userAuth0Info: UserData = userRepository.fetchUserInformation()
            // A profile without an email is passed on as an empty string rather than null.
            val userData = authManager.updateUserDataByIdToken(userAuth0Info, userProfile.email ?: "", credentials.idToken, )
            userStorage.saveUserData(userData)
            authManager.updatePreferredLanguage()
            userEngagementService.updateIterableUserInfo(userData.email, userAuth0Info.id)
            userEngagementService.setLoginByFromSocial(socialProvider.connection)
            userEngagementService.identify()
            cardsDataRepository.getPaymentCards()
            // A new social sign-up returns NewUser without syncing preferences; only the
            // existing-user branch calls synchronizePreferences.
            if (authManager.isSocialSignUp(credentials.idToken)) {
                NetworkResult.Success(Auth0UserState.NewUser(userProfile))
            } else {
                userPreferencesRepository.synchronizePreferences()
                NetworkResult.Success(Auth0UserState.ExistingUser(userProfile))
            }
        }catch (e: AuthenticationException) {
            NetworkResult.AuthenticationError(e.message, e)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine propagates, instead of being swallowed by
            // the generic Exception catch below.
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e.message)
        }
    }

    /**
     * Turns the result wrapper into a plain profile or a thrown error, so failures reach the catch
     * blocks of the caller.
     */
    private suspend fun fetchSocialUserProfile(accessToken: String): UserProfile {
        val result = authManager.fetchUserProfileFromSocialProvider(accessToken)
        return when (result) {
            is SocialAuth0Result.Success -> result.userProfile
            is SocialAuth0Result.Error -> throw result.error
        }
    }
}
