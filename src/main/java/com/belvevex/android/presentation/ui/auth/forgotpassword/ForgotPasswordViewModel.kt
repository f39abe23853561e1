/*
 * Sends a password-reset request for one email address and exposes its progress, the typed address
 * and the submit button's enabled state as state flows. updateEmail stores each edit and
 * revalidates it, which keeps the button flag in step with the field. onResetPassword moves
 * uiState through Loading to Success or Error and clears the stored address on success.
 * resetUiState returns the state to null once the screen has handled a result.
 */
package com.belvevex.android.presentation.ui.auth.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.EmailAuthRepository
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
class ForgotPasswordViewModel @Inject constructor(
    private val emailAuthRepository: EmailAuthRepository,
    private val errorReportingService: ErrorReportingService,
    private val validationHelper: ValidationHelper
) : ViewModel() {

    /**
     * Null means idle, or that the last result has already been handled.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    /**
     * Starts false because the initial empty address has not been validated yet.
     */
    private val _isButtonEnabled = MutableStateFlow(false)
    val isButtonEnabled: StateFlow<Boolean> = _isButtonEnabled.asStateFlow()

    /**
     * Holds the address as typed and is cleared only after a successful reset request.
     */
    private val _email = MutableStateFlow("")
    val email: StateFlow<String> = _email.asStateFlow()

    /**
     * Returns the launched Job. Repeated calls are not prevented, so overlapping requests can each
     * overwrite uiState.
     */
    fun onResetPassword(email: String): Job =
        viewModelScope.launch {
            _uiState.value = UiState.Loading
            val result = emailAuthRepository.resetPassword(email)
            if (result is NetworkResult.Success) {
                _uiState.value = UiState.Success
                _email.value = ""
            } else {
                // Failures are logged even without a message. A null message falls back to the
                // generic request_failure string.
                errorReportingService.logErrorMessage(result.message)
                result.message.let { message ->
                    if (message != null) {
                        _uiState.value = UiState.Error(UiText.DynamicString(message))
                    } else _uiState.value =
                        UiState.Error(UiText.StringResource(R.string.request_failure))
                }
            }
        }

    /**
     * Stores the address before validating, so the text and the button flag both reflect the same
     * edit.
     */
    fun updateEmail(email: String) {
        _email.value = email
        validateEmail(email = email)
    }

    /**
     * Only the email format gates the button; no other input is checked.
     */
    private fun validateEmail(email: String) {
        _isButtonEnabled.value = validationHelper.isEmailValid(email)
    }

    /**
     * Prevents a replayed Success or Error from being shown again.
     */
    fun resetUiState() {
        _uiState.value = null
    }
}
