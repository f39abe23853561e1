/*
 * Drives a screen where an existing user reviews email and push notification settings before going
 * home. On creation it loads the stored email preference while showing progress. Email toggles go
 * through the repository, and emailFlow shows the accepted result or reverts on failure. Push
 * state comes from the repository or from a permission result, and some paths pass it to the
 * engagement service for registration. navigateToHomeScreen marks onboarding flags complete, syncs
 * preferences, then sets navigateTo for the screen to observe.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.presentation.UiText
import com.belvevex.android.utils.PermissionManager
import com.belvevex.android.v2.manager.UserStorage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PushAndEmailExistingUserViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    private val repository: PushAndEmailExistingUserRepository,
    private val appUserOnboardingRepository: AppUserOnboardingRepository,
    private val userEngagementService: UserEngagementService,
    private val userStorage: UserStorage,
    private val userPreferencesRepository: UserPreferencesRepository
) : ViewModel() {

    /**
     * Every update copies the current value, so only the named field changes and the other fields
     * keep their values.
     */
    private val _uiState =
        MutableStateFlow(PushAndEmailExistingUserUiState())
    val uiState: StateFlow<PushAndEmailExistingUserUiState> = _uiState.asStateFlow()

    private val _emailFlow = MutableStateFlow(false)
    val emailFlow: StateFlow<Boolean> = _emailFlow.asStateFlow()

    private val _notificationFlow = MutableStateFlow(false)
    val notificationFlow: StateFlow<Boolean> = _notificationFlow.asStateFlow()

    /**
     * Stays null until navigation is requested; once set to HomeScreen it is never reset here, so
     * a new collector sees it again.
     */
    private val _navigateTo = MutableStateFlow<PushAndEmailExistingUserNavigationTarget?>(null)
    val navigateTo: StateFlow<PushAndEmailExistingUserNavigationTarget?> = _navigateTo.asStateFlow()

    init {
        getMarketingAccepted()
    }

    /**
     * Sets progressState to true and never clears it. Flag writes run in order before the
     * preference sync, and navigation is set only after all of them return; if one throws,
     * navigateTo is not set.
     */
    fun navigateToHomeScreen(): Job = viewModelScope.launch {
        _uiState.emit(_uiState.value.copy(progressState = true))
        appUserOnboardingRepository.setFF_ONBOARDING_COMPLETED()
        appUserOnboardingRepository.setFF_ONBOARDING_COMPLETED_APP_VERSION()
        appUserOnboardingRepository.setFF_ONBOARDING_LAST_KNOWN_USER_ID()
        appUserOnboardingRepository.setFF_PUSH_AND_EMAIL_COMPLETED()
        appUserOnboardingRepository.setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()
        userPreferencesRepository.synchronizePreferences()
        _navigateTo.value = PushAndEmailExistingUserNavigationTarget.HomeScreen
    }

    fun emailToggleChanged(isEnabled: Boolean) {
        viewModelScope.launch {
            try {
                // The emitted value is the repository's isAccepted, not the requested value, so
                // the toggle shows what was stored.
                val response = repository.updateEmailPreferences(isEnabled)
                _emailFlow.emit(response.isAccepted)
            } catch (e: Throwable) {
                // Any failure sets the shared email failure text, the same message the initial
                // load uses.
                _uiState.emit(
                    _uiState.value.copy(
                        emailMessageState = UiText.StringResource(R.string.request_notifications_email_subscription_failure)
                    )
                )
                // Revert the toggle when the update fails
                _emailFlow.emit(!isEnabled)
            }
        }
    }

    /**
     * Runs once from init. If the fetch fails, emailFlow keeps its initial false and only the
     * failure text is set.
     */
    private fun getMarketingAccepted() {
        viewModelScope.launch {
            _uiState.emit(_uiState.value.copy(progressState = true))
            try {
                val preferences = repository.getEmailPreferences()
                _emailFlow.emit(preferences.isAccepted)
            } catch (e: Throwable) {
                _uiState.emit(
                    _uiState.value.copy(
                        emailMessageState = UiText.StringResource(R.string.request_notifications_email_subscription_failure)
                    )
                )
            }
            // Reached on both success and failure, so the spinner always clears after the load.
            _uiState.emit(_uiState.value.copy(progressState = false))
        }
    }

    /**
     * The value read is both shown and sent on: false from the repository calls
     * updatePushRegistration(false).
     */
    fun emitNotificationSettings() {
        viewModelScope.launch {
            val notificationEnabled = repository.getNotificationEnabled()
            _notificationFlow.emit(notificationEnabled)
            userEngagementService.updatePushRegistration(notificationEnabled)
        }
    }

    /**
     * Updates only the displayed state and does not call the engagement service.
     */
    fun notificationStateChanged(granted: Boolean) {
        viewModelScope.launch {
            _notificationFlow.emit(granted)
        }
    }

    fun onOpenSettings() {
        permissionManager.openPermissionSettings()
    }

    /**
     * Shows the change-settings prompt and also sends false to push registration.
     */
    fun setNotificationMessage() {
        viewModelScope.launch {
            _uiState.emit(
                _uiState.value.copy(
                    notificationMessage = UiText.StringResource(R.string.request_push_notifications_chage_settings)
                )
            )
            userEngagementService.updatePushRegistration(false)
        }
    }

    /**
     * An empty DynamicString in either message field is the default when no message has been set.
     */
    data class PushAndEmailExistingUserUiState(
        var progressState: Boolean = false,
        var emailMessageState: UiText = UiText.DynamicString(""),
        var notificationMessage: UiText = UiText.DynamicString("")
    )

    sealed class PushAndEmailExistingUserNavigationTarget {
        object HomeScreen : PushAndEmailExistingUserNavigationTarget()
    }
}
