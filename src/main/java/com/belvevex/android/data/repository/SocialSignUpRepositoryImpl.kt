/*
 * Turns the listener-based shopper info update into a suspend call that returns a NetworkResult.
 * The coroutine stays suspended until one listener callback fires. Both callbacks mark the
 * onboarding terms as accepted, but only success also records the last known user id and updates
 * engagement user info.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.SocialSignUpRepository
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.Auth0Manager
import com.belvevex.android.v3.authentication.AuthExecutor
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SocialSignUpRepositoryImpl @Inject constructor(
    private val auth0Manager: Auth0Manager,
    private val appUserOnboardingRepositoryImpl: AppUserOnboardingRepository,
    private val userEngagementService: UserEngagementService,
    private val userStorage: UserStorage
) : SocialSignUpRepository {

    /**
     * The listener must fire exactly one callback, exactly once: suspendCoroutine never resumes if
     * none fires and throws if resumed twice.
     */
    override suspend fun updateSocialUserInfo(
        firstName: String,
        lastName: String,
        email: String?
    ): NetworkResult<Boolean> = suspendCoroutine { continuation ->
        auth0Manager.updateShopperInfo(
            firstName, lastName, email,
            listener = object : AuthExecutor.ShopperInfoListener {
                // The terms flag is set even when the update fails, and the caller receives Error
                // carrying the listener message, which may be null.
                override fun onShopperInfoUpdateError(message: String?) {
                    appUserOnboardingRepositoryImpl.setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()
                    continuation.resume(NetworkResult.Error(message))
                }

                override fun onShopperInfoUpdated() {
                    appUserOnboardingRepositoryImpl.setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()
                    appUserOnboardingRepositoryImpl.setFF_ONBOARDING_LAST_KNOWN_USER_ID()
                    continuation.resume(NetworkResult.Success(true))
                    // This runs after resume, so it is not part of the awaited result, and an
                    // exception here does not change the Success already delivered.
                    userEngagementService.updateIterableUserInfo(
                        email, userStorage.getUserData()?.id
                    )
                }
            })
    }
}
