/*
 * Backs the onboarding screen that asks for push and email permissions, exposing UI state, a
 * pending navigation target and the current notification-enabled flag as StateFlows. Email toggles
 * update the screen at once, lock the toggle, call the repository, then either apply the server's
 * answer or revert with a message. Push permission results and settings reads are passed on to the
 * engagement service. Finishing sets the navigation target, starts the registration event and
 * writes onboarding flags on the IO dispatcher, and the screen must call resetNavigateTo once it
 * has navigated.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.PushAndEmailRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.presentation.UiText
import com.belvevex.android.utils.PermissionManager
import com.belvevex.android.v2.manager.UserStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PushAndEmailViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    private val repository: PushAndEmailRepository,
    private val userEngagementService: UserEngagementService,
    private val errorReportingService: ErrorReportingService,
    internal val appUserOnboardingRepository: AppUserOnboardingRepository,
    internal val userPreferencesRepository: UserPreferencesRepository,
    private val userStorage: UserStorage,
) : ViewModel() {

    /**
     * Every update builds a new instance with copy and emits it; a StateFlow skips values equal to
     * the current one, so an emit with unchanged fields reaches no collector.
     */
    data class PushAndEmailUiState(
        var emailToggleState: Boolean = false,
        var notificationMessage: UiText = UiText.DynamicString(""),
        var emailDisabledState: Boolean = false,
        var emailMessageState: String = "",
        var notificationToggleState: Boolean = false,
        var notificationToggleEnabled: Boolean = true
    )

    sealed class PushAndEmailNavigationTarget {
        object WelcomeScreen : PushAndEmailNavigationTarget()
    }

    private val _uiState = MutableStateFlow(PushAndEmailUiState())
    val uiState: StateFlow<PushAndEmailUiState> = _uiState.asStateFlow()

    /**
     * Null means nothing is pending; a target stays set until resetNavigateTo, so a collector that
     * resubscribes before the reset would navigate again.
     */
    private val _navigateTo = MutableStateFlow<PushAndEmailNavigationTarget?>(null)
    val navigateTo: StateFlow<PushAndEmailNavigationTarget?> = _navigateTo.asStateFlow()

    private val _notificationFlow = MutableStateFlow(false)
    val notificationFlow: StateFlow<Boolean> = _notificationFlow.asStateFlow()

    /**
     * The IO job is a child of this coroutine, and its four flag setters run in order, with
     * synchronizePreferences only after all of them.
     */
    fun navigateToWelcomeScreen() = viewModelScope.launch {
        _navigateTo.value = PushAndEmailNavigationTarget.WelcomeScreen
        recordRegistrationEvent()
        launch(Dispatchers.IO) {
            appUserOnboardingRepository.setFF_ONBOARDING_COMPLETED()
            appUserOnboardingRepository.setFF_ONBOARDING_COMPLETED_APP_VERSION()
            appUserOnboardingRepository.setFF_ONBOARDING_LAST_KNOWN_USER_ID()
            appUserOnboardingRepository.setFF_PUSH_AND_EMAIL_COMPLETED()
            userPreferencesRepository.synchronizePreferences()
        }
    }

    fun resetNavigateTo() {
        _navigateTo.value = null
    }

    // Waits for the AppsFlyer kit before sending the registration event; on the last attempt it is sent anyway.
    private fun recordRegistrationEvent() = viewModelScope.launch {
        // With 3 retries and 1000 ms, the kit is checked at about 1, 2 and 3 seconds; if it never
        // reports ready, registration is sent at the third check together with the error log.
        repeat(REGISTER_EVENT_MAX_RETRIES) { retry: Int ->
            delay(REGISTER_EVENT_RETRY_INTERVAL)
            if (userEngagementService.isMParticleAppsFlyerKitInitialized()) {
                userEngagementService.registration()
                // Leaves the whole coroutine, so registration is sent at most once.
                return@launch
            } else if (retry == REGISTER_EVENT_MAX_RETRIES - 1) {
                userEngagementService.registration()
                errorReportingService.logErrorMessage(REGISTER_EVENT_FAIL_MESSAGE)
            }
        }
    }

    companion object {
        const val REGISTER_EVENT_MAX_RETRIES = 3
        /**
         * Milliseconds, passed to delay before each check.
         */
        const val REGISTER_EVENT_RETRY_INTERVAL = 1000L
        const val REGISTER_EVENT_FAIL_MESSAGE =
            "Fail to send register event to AppFlyer. Apps Flyer kit was not initialized"
    }

    /**
     * The first emit shows the requested value and locks the toggle while the request runs.
     */
    fun emailToggleChanged(isEnable: Boolean) {
        viewModelScope.launch {
            _uiState.emit(
                _uiState.value.copy(
                    emailToggleState = isEnable,
                    emailDisabledState = true
                )
            )
            try {
                val state = _uiState.value
                // The toggle then shows the server's isAccepted, which may differ from the value
                // the user asked for.
                val preferences = repository.updateEmailPreferences(isEnable)
                _uiState.emit(
                    state.copy(
                        emailToggleState = preferences.isAccepted,
                        emailDisabledState = false,
                        emailMessageState = ""
                    )
                )
            } catch (e: Throwable) {
                // On any failure the toggle shows the opposite of the request and stays locked, so
                // only the settings path is left.
                _uiState.emit(
                    _uiState.value.copy(
                        emailToggleState = !isEnable,
                        emailDisabledState = true,
                        emailMessageState = "It failed. Try again later in the account settings."
                    )
                )
            }
        }
    }

    /**
     * The toggle is locked after the first result, and nothing in this class sets
     * notificationToggleEnabled back to true.
     */
    fun notificationStateChanged(granted: Boolean) {
        viewModelScope.launch {
            _uiState.emit(
                _uiState.value.copy(
                    notificationToggleState = granted,
                    notificationToggleEnabled = false
                )
            )
            userEngagementService.updatePushRegistration(granted)
        }
    }

    /**
     * Shows the change-settings string and reports push registration as off, whatever the current
     * toggle state.
     */
    fun setNotificationMessage() {
        viewModelScope.launch {
            _uiState.emit(
                _uiState.value.copy(
                    notificationMessage = UiText.StringResource(
                        R.string.request_push_notifications_chage_settings
                    )
                )
            )
            userEngagementService.updatePushRegistration(false)
        }
    }

    fun onOpenSettings() {
        permissionManager.openPermissionSettings()
    }

    /**
     * Publishes the repository's current value and passes the same value to the engagement
     * service; an unchanged boolean does not notify notificationFlow collectors again.
     */
    fun emitNotificationSettings() {
        viewModelScope.launch {
            repository.getNotificationEnabled().apply {
                _notificationFlow.emit(this)
                userEngagementService.updatePushRegistration(this)
            }
        }
    }
}
