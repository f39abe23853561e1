/*
 * Backs a settings screen by exposing StateFlows for screen data, the marketing email opt-in,
 * notification status, one-shot events and the chosen account deletion route. Creating it loads
 * the privacy flag and the email preference. Email loading, email updates and account deletion set
 * isLoadingEmailSettings before their repository call and clear it afterwards, turning failures
 * into EventMessage. An event stays in eventFlow until the UI calls onEventProcessed, and a
 * deletion route stays until resetUiState.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.utils.PermissionManager
import com.belvevex.android.v2.fragments.menu.settings.model.repository.SettingsRepository
import com.belvevex.android.v2.fragments.menu.settings.model.uiData.SettingsUiData
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val permissionManager: PermissionManager,
    private val repository: SettingsRepository,
    private val commonFeatureStatusProvider: CommonFeatureStatusProvider,
    private val featureStatusProvider: FeatureProviderRepository,
    private val userEngagementService: UserEngagementService,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val appUserOnboardingRepository: AppUserOnboardingRepository,
) : ViewModel() {
    /**
     * Each update copies the current value and changes one field, so the other fields keep what
     * earlier updates wrote.
     */
    private val _settingsUiState = MutableStateFlow(SettingsUiData())
    val settingsUiState: StateFlow<SettingsUiData> = _settingsUiState.asStateFlow()

    /**
     * Null means no deletion route is pending. onDeleteAccount sets it and resetUiState clears it.
     */
    private val _accountDeletionFlow = MutableStateFlow<AccountDeletionState?>(null)
    val accountDeletionState: StateFlow<AccountDeletionState?> = _accountDeletionFlow.asStateFlow()

    private val _emailFlow = MutableStateFlow(false)
    val emailFlow: StateFlow<Boolean> = _emailFlow.asStateFlow()

    private val _notificationFlow = MutableStateFlow(false)
    val notificationFlow: StateFlow<Boolean> = _notificationFlow.asStateFlow()

    /**
     * A StateFlow does not re-deliver a value equal to the one it holds, so the UI must reset this
     * to Default through onEventProcessed before a repeat of the same event can reach it.
     */
    private val _eventFlow = MutableStateFlow<SettingsEvent>(Default)
    val eventFlow: StateFlow<SettingsEvent> = _eventFlow.asStateFlow()

    init {
        getMarketingAccepted()
    }

    private fun getMarketingAccepted() {
        viewModelScope.launch {
            // The privacy flag is written before the loading flag is raised, in a separate copy.
            _settingsUiState.emit(_settingsUiState.value.copy(privacyFeatureFlag = repository.isFeatureFlagForPrivacyOn()))
            _settingsUiState.emit(_settingsUiState.value.copy(isLoadingEmailSettings = true))
            try {
                val status = repository.getEmailPreferences()
                _emailFlow.emit(status.isAccepted)
            } catch (ex: Throwable) {
                _eventFlow.emit(
                    EventMessage(
                        ex.message ?: "Sorry, we couldn't confirm your marketing settings"
                    )
                )
            }
            // Every Throwable is caught above, so this runs after both success and failure and the
            // loading indicator is always cleared.
            _settingsUiState.emit(_settingsUiState.value.copy(isLoadingEmailSettings = false))
        }
    }

    fun onOpenSettings() {
        permissionManager.openPermissionSettings()
    }

    fun onEmailSettingsChangedTo(isEnabled: Boolean) {
        viewModelScope.launch {
            _settingsUiState.emit(_settingsUiState.value.copy(isLoadingEmailSettings = true))
            try {
                // emailFlow takes the isAccepted value the repository returns, not isEnabled.
                // Preferences are synchronized only after the update succeeds.
                val status = repository.updateEmailPreferences(isEnabled)
                _emailFlow.emit(status.isAccepted)
                userPreferencesRepository.synchronizePreferences()
            } catch (ex: Throwable) {
                _eventFlow.emit(
                    EventMessage(
                        ex.message ?: "Marketing preference updating wasn't successful"
                    )
                )
            }
            _settingsUiState.emit(_settingsUiState.value.copy(isLoadingEmailSettings = false))
        }
    }

    fun onEventProcessed() {
        // The assignment is skipped when the value is already Default.
        if (_eventFlow.value !is Default) {
            _eventFlow.value = Default
        }
    }


    fun callDeleteUser() {
        viewModelScope.launch {
            // Deletion reuses the email loading flag, so the same indicator shows during deletion.
            _settingsUiState.emit(_settingsUiState.value.copy(isLoadingEmailSettings = true))
            try {
                val status = repository.onDeleteAccount()
                _eventFlow.emit(EventAccountDeleted(status))
            } catch (ex: Throwable) {
                _eventFlow.emit(
                    EventMessage(
                        ex.message ?: "Sorry, we couldn't confirm your account deletion"
                    )
                )
            }
            _settingsUiState.emit(_settingsUiState.value.copy(isLoadingEmailSettings = false))
        }
    }


    fun emitNotificationSettings() {
        viewModelScope.launch {
            // This call has no try block. The same value goes to the UI flow and then to push
            // registration.
            val isPushRegistrationEnabled = repository.getNotificationEnabled()
            _notificationFlow.emit(isPushRegistrationEnabled)

            userEngagementService.updatePushRegistration(isPushRegistrationEnabled)
        }
    }

    fun onPreferencesSettings() {
        viewModelScope.launch {
            _eventFlow.emit(EventPreferences)
        }
    }

    fun onDeleteAccount() {
        // Ketch deletion is chosen only when the shared provider reports it on and the local API
        // flag is false. If both are true, the API route is used.
        if (commonFeatureStatusProvider.isAccountDeletionViaKetchOn() &&
            featureStatusProvider.accountDeletionByApiLocalFeatureFlag.not()
        ) {
            _accountDeletionFlow.value = AccountDeletionState.KetchAccountDeletion
        } else {
            _accountDeletionFlow.value = AccountDeletionState.ApiAccountDeletion
        }
    }

    fun resetUiState() {
        _accountDeletionFlow.value = null
    }
}
