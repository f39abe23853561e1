/*
 * Signs users in or up with email and password, and asks for password resets, turning each outcome
 * into a NetworkResult. Sign-in and sign-up first get Auth0 credentials from AuthExecutor and
 * return an error straight away if that fails. Next they store the credentials, fetch the user's
 * profile, merge it with the ID token into user data for UserStorage, run the engagement-service
 * calls and load payment cards. Sign-in also updates the preferred language and syncs preferences,
 * and it returns the token as a string. Sign-up marks terms as accepted and returns the user data.
 */
package com.belvevex.android.data.repository

import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.result.Credentials
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.EmailAuthRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.repository.interfaces.UserRepository
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v3.authentication.Auth0Result
import com.belvevex.android.v3.authentication.AuthExecutor

import retrofit2.HttpException

class EmailAuthRepositoryImpl(
    private val authManager: AuthExecutor,
    private val userEngagementService: UserEngagementService,
    private val credentialsManager: SecureCredentialsManager,
    private val userRepository: UserRepository,
    private val userStorage: UserStorage,
    private val appUserOnboardingRepositoryImpl: AppUserOnboardingRepository,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) : EmailAuthRepository {

    override suspend fun signInWithEmail(email: String, password: String): NetworkResult<String> {
        // The return inside run leaves signInWithEmail itself, so an Auth0 error skips every later
        // step; on success the value kept is the Success wrapper, and its credentials field holds
        // the tokens.
        val credentials = authManager.signIn(email, password).run {
            when (this) {
                is Auth0Result.Success -> this
                is Auth0Result.Error -> return NetworkResult.Error(message)
            }
        }
        try {
            authManager.updateAuth0Credentials(credentials.credentials)
            authManager.updatePreferredLanguage()
            val userResponse = userRepository.fetchUserInformation()
            // Builds the stored user from the fetched profile plus the entered email and the ID
            // token from the new credentials.
            val user = authManager.updateUserDataByIdToken(
                data = userResponse,
                email = email,
                token = credentials.credentials.idToken
            )
            userStorage.saveUserData(user)

            userEngagementService.startMParticle()
            userEngagementService.setUserFirstAndLastNameCachedAttributes()
            userEngagementService.updateIterableUserInfo(user.email, identifier = userResponse.id)
            userEngagementService.loginByEmail()
            userEngagementService.identify()
            cardsDataRepository.getPaymentCards()

            userPreferencesRepository.synchronizePreferences()

            return NetworkResult.Success(credentials.credentials.getCredentialsTypeAndTokenAsString())
        } catch (e: HttpException) {
            return if (e.code() == 401) {
                NetworkResult.SessionExpired()
            } else {
                NetworkResult.ServerError(e.code(), e.message())
            }
        } catch (e: Exception) {
            // Any other failure becomes an Error carrying the exception's message, which may be
            // null.
            return NetworkResult.Error(message = e.message)
        }
    }

    override suspend fun signUpWithEmail(email: String, firstName: String, lastName: String, password: String): NetworkResult<UserData> {
        val auth0Result = authManager.signUp(email, password, firstName, lastName, true)
        val credentials = when (auth0Result) {
            is Auth0Result.Success -> auth0Result
            is Auth0Result.Error -> return NetworkResult.Error(auth0Result.message)
        }
        try {
            // Unlike sign-in, sign-up saves the credentials straight to SecureCredentialsManager
            // and does not update the preferred language.
            credentialsManager.saveCredentials(credentials.credentials)

            val userResponse = userRepository.fetchUserInformation()
            val user = authManager.updateUserDataByIdToken(
                data = userResponse,
                email = email,
                token = credentials.credentials.idToken
            )
            userStorage.saveUserData(user)
            userEngagementService.startMParticle()
            userEngagementService.setUserFirstAndLastNameCachedAttributes()
            userEngagementService.updateIterableUserInfo(email, identifier = userResponse.id)
            userEngagementService.loginByEmail()
            userEngagementService.identify()
            cardsDataRepository.getPaymentCards()
            appUserOnboardingRepositoryImpl.setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()

            return NetworkResult.Success(user)
        } catch (e: Exception){
            return NetworkResult.Error(message = e.message)
        }
    }

    override suspend fun resetPassword(email: String): NetworkResult<Boolean> {
        // A non-null message from authManager means failure and becomes Error; null means the
        // request went through and gives Success(true).
        return authManager.resetPassword(email)?.let { NetworkResult.Error(it) } ?: NetworkResult.Success(true)
    }

    private fun Credentials.getCredentialsTypeAndTokenAsString(): String {
        // For example, type "Bearer" and access token "abc" give "Bearer abc".
        return "$type $accessToken"
    }

}
