/*
 * Decides where the app goes after the splash screen and publishes that choice through observable
 * state. When created, it starts the engagement services. checkUserSignedIn sends a signed-out
 * user straight to the auth screen. For a signed-in user, it refreshes push registration and then
 * loads the user's data in the background. A successful load stores the data, identifies the user
 * to the engagement service and picks onboarding or main. Any failure logs a forced logout and
 * falls back to auth.
 */
package com.belvevex.android.presentation.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.GoThroughoutOnboarding
import com.belvevex.android.data.repository.interfaces.GoToMainScreen
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository
import com.belvevex.android.data.repository.interfaces.UserRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.utils.AppVersionHelper
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val userEngagementService: UserEngagementService,
    private val userEngagementRepository: UserEngagementRepository,
    private val errorReportingService: ErrorReportingService,
    private val appVersionHelper: AppVersionHelper,
    private val appUserOnboardingRepository: AppUserOnboardingRepository,
    private val repository: SettingsRepository,
    private val cardsDataRepository: PaymentCardsDataRepository
) : ViewModel() {

    /**
     * Holds the one pending destination, with null meaning nothing to do. A StateFlow replays its
     * latest value to new collectors and skips repeated equal values, so the screen should call
     * resetNavigateTo after it navigates.
     */
    private val _navigateTo = MutableStateFlow<SplashNavigationTarget?>(null)
    val navigateTo: StateFlow<SplashNavigationTarget?> = _navigateTo.asStateFlow()

    /**
     * Set only when the background fetch fails. It can be null even then, because an exception may
     * carry no message.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    init {
        // Start engagement services on init
        userEngagementRepository.startEngagementServices()
    }

    /**
     * The signed-out branch decides synchronously. The signed-in branch sets navigateTo later,
     * from the coroutine in fetchUserData.
     */
    fun checkUserSignedIn() {
        if (userRepository.checkUserSignedIn()) {
            val notificationEnabled = repository.getNotificationEnabled()
            userEngagementService.updatePushRegistration(notificationEnabled)
            fetchUserData()
        } else {
            _navigateTo.value = SplashNavigationTarget.AuthScreen
        }
    }

    fun migratePreferences() {
        // Runs only when the stored onboarding-completed app version passes isVersion236x.
        // Otherwise nothing changes.
        if (appVersionHelper.isVersion236x(appUserOnboardingRepository.getFF_ONBOARDING_COMPLETED_APP_VERSION())) {
            appUserOnboardingRepository.clearFF_ONBOARDING_COMPLETED()
            appUserOnboardingRepository.setFF_PUSH_AND_EMAIL_COMPLETED()
        }
    }

    private fun fetchUserData() {
        viewModelScope.launch {
            try {
                val data = userRepository.fetchUserInformation()

                // After the user is logged in, clear payment cards local field
                cardsDataRepository.clearCachedCardArray()

                userRepository.saveUserDataToLocalStorage(data)
                userEngagementService.updateIterableUserInfo(data.email, data.id)
                userEngagementService.identify()
                userEngagementService.loginByEmail()

                updateNavigationTarget()
            } catch (e: Exception) {
                errorReportingService.logForceLogout(
                    "SplashScreenViewModel.fetchUserData().catch",
                    "/api/v2/user"
                )
                errorReportingService.logError(e, e.message)
                _error.value = e.message
                _navigateTo.value = SplashNavigationTarget.AuthScreen
            }
        }
    }

    private fun updateNavigationTarget() {
        // Because this when is used as a value and has no else branch, the compiler requires the
        // two listed result types to cover every case.
        _navigateTo.value = when (userEngagementRepository.checkUserStatesAndOpenTheApp()) {
            is GoThroughoutOnboarding -> SplashNavigationTarget.OnBoardingScreen
            is GoToMainScreen -> SplashNavigationTarget.MainScreen
        }
    }

    /**
     * After the reset, the same target can be emitted again later.
     */
    fun resetNavigateTo() {
        _navigateTo.value = null
    }
}
