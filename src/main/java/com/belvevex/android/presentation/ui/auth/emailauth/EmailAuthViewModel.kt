/*
 * Signs a user in with email and password and exposes three state flows: request progress, whether
 * the submit button is enabled, and where to go after a successful sign-in. onSignIn moves uiState
 * from Loading to Success or Error. On success it also asks the engagement repository whether to
 * send the user to onboarding or to the main screen. validateCredentials recomputes the button
 * flag from both fields. Both nullable flows keep their last value, and StateFlow replays it to
 * new collectors, until resetUiState or resetNavTargetState sets it back to null.
 */
package com.belvevex.android.presentation.ui.auth.emailauth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.EmailAuthRepository
import com.belvevex.android.data.repository.interfaces.GoThroughoutOnboarding
import com.belvevex.android.data.repository.interfaces.GoToMainScreen
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.ValidationHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EmailAuthViewModel @Inject constructor(
    private val emailAuthRepository: EmailAuthRepository,
    private val errorReportingService: ErrorReportingService,
    private val validationHelper: ValidationHelper,
    private val userEngagementRepository: UserEngagementRepository
) : ViewModel() {

    /**
     * Null means no request is in flight and no result is waiting to be shown.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    /**
     * Starts false, so the button stays disabled until validateCredentials sees both fields pass.
     */
    private val _isButtonEnabled = MutableStateFlow(false)
    val isButtonEnabled: StateFlow<Boolean> = _isButtonEnabled.asStateFlow()

    /**
     * Set only after a successful sign-in and stays null on failure.
     */
    private val _navTarget = MutableStateFlow<EmailAuthNavigationTarget?>(null)
    val navTarget: StateFlow<EmailAuthNavigationTarget?> = _navTarget.asStateFlow()

    /**
     * Each call launches a separate coroutine and returns its Job. Nothing here stops overlapping
     * calls, so the last one to finish decides the final state.
     */
    fun onSignIn(email: String, password: String): Job =
        viewModelScope.launch {
            _uiState.value = UiState.Loading
            // Any result that is not NetworkResult.Success is treated as a failure below.
            val result = emailAuthRepository.signInWithEmail(email, password)
            if (result is NetworkResult.Success) {
                _uiState.value = UiState.Success
                // Success is emitted before the destination is chosen, so a collector can see
                // Success while navTarget is still null.
                updateNavigationTarget()
            } else {
                // Logging happens even when the message is null.
                errorReportingService.logErrorMessage(result.message)
                // A server message is shown as-is; a null message falls back to the generic
                // request_failure string resource.
                result.message.let { message ->
                    if (message != null) {
                        _uiState.value = UiState.Error(UiText.DynamicString(message))
                    } else _uiState.value =
                        UiState.Error(UiText.StringResource(R.string.request_failure))
                }
            }
        }

    private fun updateNavigationTarget() {
        // As an expression, this when must cover every result type, so any new result type needs a
        // matching destination here.
        _navTarget.value = when (userEngagementRepository.checkUserStatesAndOpenTheApp()) {
            is GoThroughoutOnboarding -> EmailAuthNavigationTarget.OnBoardScreen
            is GoToMainScreen -> EmailAuthNavigationTarget.MainScreen
        }
    }

    fun validateCredentials(email: String, password: String) {
        // Both checks must pass. Because && short-circuits, the password is not checked when the
        // email is invalid.
        _isButtonEnabled.value = validationHelper.isEmailValid(email)
                && validationHelper.isPasswordValid(password)
    }

    /**
     * Clears a consumed Success or Error so it is not shown again to a later collector.
     */
    fun resetUiState() {
        _uiState.value = null
    }

    /**
     * Clears a consumed destination so navigation is not repeated when the flow is collected
     * again.
     */
    fun resetNavTargetState() {
        _navTarget.value = null
    }
}
