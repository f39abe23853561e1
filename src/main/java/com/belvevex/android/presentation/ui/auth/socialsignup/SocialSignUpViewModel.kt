/*
 * Holds the state of a form that finishes sign-up after a social login. The screen passes in first
 * name, last name, email and the terms checkbox through the update methods. It then calls
 * validateFieldsAndUpdateButtonEnable to rebuild the per-field error list and the button flag.
 * onSignUp sends the stored values to the repository and reports Loading, then Success or Error,
 * through uiState. The terms flag only changes the button after validation runs again.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.SocialSignUpRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.auth.signup.SignUpInputFields
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.ValidationHelper

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SocialSignUpViewModel @Inject constructor(
    private val repository: SocialSignUpRepository,
    private val errorReportingService: ErrorReportingService,
    private val validationHelper: ValidationHelper
) : ViewModel() {

    /**
     * Null means no result is waiting to be shown; resetUiState sets it back to null once the
     * screen has handled a state.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    private val _isButtonEnabled = MutableStateFlow(false)
    val isButtonEnabled = _isButtonEnabled.asStateFlow()

    private val _isTermsAccepted = MutableStateFlow(false)
    val isTermsAccepted = _isTermsAccepted.asStateFlow()

    private val _invalidFields = MutableStateFlow<ArrayList<SignUpInputFields>>(arrayListOf())
    val invalidFields: StateFlow<ArrayList<SignUpInputFields>> = _invalidFields.asStateFlow()

    /**
     * Each of these stays null until the screen first sets it, and validation treats null as
     * untouched rather than invalid.
     */
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null

    fun resetUiState() {
        _uiState.value = null
    }

    fun updateFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun updateLastName(lastName: String) {
        this.lastName = lastName
    }

    fun updateEmail(email: String?) {
        this.email = email
    }

    fun updateIsTermsAccepted(isAccepted: Boolean) {
        _isTermsAccepted.value = isAccepted
    }

    /**
     * A field that was never set adds no entry, so no error appears for it; a field that was set
     * adds an entry whose message is null when it is valid, so the screen can clear its error.
     * Example: firstName "Ann" passing isNameValid and lastName null give a list holding only
     * FirstName(null) and a disabled button, because both names must pass and the terms must be
     * accepted.
     */
    fun validateFieldsAndUpdateButtonEnable() {
        val invalidFieldsList: ArrayList<SignUpInputFields> = arrayListOf()
        val isFirstNameValid: Boolean =
            firstName != null && validationHelper.isNameValid(firstName!!)
        val isLastNameValid: Boolean =
            lastName != null && validationHelper.isNameValid(lastName!!)

        if (firstName != null) {
            if (isFirstNameValid) {
                invalidFieldsList.add(SignUpInputFields.FirstName(null))
            } else invalidFieldsList.add(
                SignUpInputFields.FirstName(
                    UiText.StringResource(R.string.signup_enter_your_firstname)
                )
            )
        }

        if (lastName != null) {
            if (isLastNameValid) {
                invalidFieldsList.add(SignUpInputFields.LastName(null))
            } else invalidFieldsList.add(
                SignUpInputFields.LastName(
                    UiText.StringResource(R.string.signup_enter_your_lastname)
                )
            )
        }
        _invalidFields.value = invalidFieldsList

        _isButtonEnabled.value = (isFirstNameValid && isLastNameValid && isTermsAccepted.value)
    }

    fun onSignUp() {
        viewModelScope.launch {
            _uiState.emit(UiState.Loading)

            // Unset values are sent as empty strings, and email is not validated here.
            val updateUserInfoResponse = repository.updateSocialUserInfo(
                firstName = firstName.orEmpty(),
                lastName = lastName.orEmpty(),
                email = email.orEmpty()
            )
            // Only data equal to true counts as success; false or null data takes the error
            // branch, which uses the error's message for NetworkResult.Error and the fixed text
            // otherwise.
            if (updateUserInfoResponse.data == true) {
                _uiState.emit(UiState.Success)
            } else {
                val message = (updateUserInfoResponse as? NetworkResult.Error)?.message
                    ?: "Shopper info update error"
                _uiState.emit(UiState.Error(UiText.DynamicString(message)))
                errorReportingService.logErrorMessage(message)
            }
        }
    }
}
