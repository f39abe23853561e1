/*
 * Decides from the consent feature flag and the onboarding values kept by
 * AppUserOnboardingRepository whether an existing user sees onboarding, whether engagement
 * services start, and which screen opens at launch. While the consent feature is on, the two
 * should* checks are exact opposites. When it is off, both return false. Starting engagement
 * services only calls startMParticle and checks nothing itself.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.ExistingUserOnboardingNavTarget
import com.belvevex.android.data.repository.interfaces.GoThroughoutOnboarding
import com.belvevex.android.data.repository.interfaces.GoToMainScreen
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider
import javax.inject.Inject

class UserEngagementRepositoryImpl @Inject constructor(
    private val userEngagementService: UserEngagementService,
    private val commonFeatureStatusProvider: CommonFeatureStatusProvider,
    private val userStorage: UserStorage,
    private val appUserOnboardingRepository: AppUserOnboardingRepository
): UserEngagementRepository {
    override fun shouldShowOnboardForExistingUsers(): Boolean {
        return isConsentManagementEnabled() && !isCurrentUserHasAValidAgreement()
    }

    override fun shouldStartUserEngagementServices(): Boolean {
        return isConsentManagementEnabled() && isCurrentUserHasAValidAgreement()
    }

    override fun startEngagementServices() {
        userEngagementService.startMParticle()
    }

    /**
     * Returns GoToMainScreen only when three things hold: the current user is the last known
     * onboarding user, the completed marker is non-empty, and consent is off or a jurisdiction
     * code exists. For example, with consent on and an empty code, even a returning, fully
     * onboarded user goes through onboarding.
     */
    override fun checkUserStatesAndOpenTheApp(): ExistingUserOnboardingNavTarget {
        // Uses structural inequality, so any difference, including one id being null and the other
        // not, counts as a changed user.
        val isAppUserChanged = (userStorage.userData.id != appUserOnboardingRepository.FF_ONBOARDING_LAST_KNOWN_USER_ID)
        val hasUserCompletedOnboarding = appUserOnboardingRepository.FF_ONBOARDING_COMPLETED.isNullOrEmpty().not()
        // This gives the same result as !isConsentManagementEnabled() ||
        // isCurrentUserHasAValidAgreement(), written out inline.
        val shouldUserBeAbleToAgree = commonFeatureStatusProvider.isConsentFeatureOn().not() || appUserOnboardingRepository.FF_CONSENT_JURISDICTION_CODE.isNullOrEmpty().not()

        return if (isAppUserChanged.not() && hasUserCompletedOnboarding && shouldUserBeAbleToAgree){
            GoToMainScreen
        } else {
            GoThroughoutOnboarding
        }
    }

    private fun isConsentManagementEnabled(): Boolean {
        return commonFeatureStatusProvider.isConsentFeatureOn()
    }

    private fun isCurrentUserHasAValidAgreement(): Boolean {
        // A missing or empty jurisdiction code counts as no agreement.
        return appUserOnboardingRepository.FF_CONSENT_JURISDICTION_CODE.isNullOrEmpty().not()
    }
}
