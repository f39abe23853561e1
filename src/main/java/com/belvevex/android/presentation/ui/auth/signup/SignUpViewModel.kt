/*
 * Holds the sign-up form values and turns them into per-field validation results, a submit-button
 * flag and a request state for the UI to observe. The update methods only store raw text.
 * validateFieldsAndUpdateButtonEnable reads those values together with the terms flag and
 * publishes both invalidFields and isButtonEnabled. onSignUp sends the four stored values to the
 * repository and moves uiState through Loading to Success or Error. After any input change,
 * including the terms checkbox, the caller must run validation again, because nothing else
 * recomputes the button flag.
 */
package com.belvevex.android.presentation.ui.auth.signup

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val emailAuthRepository: EmailAuthRepository,
    private val errorReportingService: ErrorReportingService,
    private val validationHelper: ValidationHelper,
) : ViewModel() {

    /**
     * A null value means the user has not entered that field yet, so validation adds no entry for
     * it.
     */
    private var email: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var password: String? = null

    /**
     * Null means there is no request state to show; resetUiState returns it to null.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    private val _isButtonEnabled = MutableStateFlow(false)
    val isButtonEnabled: StateFlow<Boolean> = _isButtonEnabled.asStateFlow()

    private val _isTermsAccepted = MutableStateFlow(false)
    val isTermsAccepted: StateFlow<Boolean> = _isTermsAccepted.asStateFlow()

    /**
     * Despite its name, this holds one entry for each field the user has entered, and a valid
     * field's entry has a null error.
     */
    private val _invalidFields = MutableStateFlow(ArrayList<SignUpInputFields>())
    val invalidFields: StateFlow<ArrayList<SignUpInputFields>> = _invalidFields.asStateFlow()

    fun updateFirstName(firstName: String) {
        this.firstName = firstName
    }

    fun updateLastName(lastName: String) {
        this.lastName = lastName
    }

    fun updateEmail(email: String) {
        this.email = email
    }

    fun updatePassword(password: String) {
        this.password = password
    }

    /**
     * Rebuilds every result from the stored values on each call. Example: if only firstName is
     * set, to a valid name, the list holds one FirstName entry with a null error, and the button
     * stays disabled because lastName's check falls back to false.
     */
    fun validateFieldsAndUpdateButtonEnable() {
        val invalidFields = ArrayList<SignUpInputFields>()

        // A field that was never entered counts as invalid here, which keeps the button disabled,
        // yet it gets no error entry below.
        val isFirstNameValid = firstName?.run { validationHelper.isNameValid(this) } ?: false
        val isLastNameValid = lastName?.run { validationHelper.isNameValid(this) } ?: false
        val isEmailValid = email?.run { validationHelper.isEmailValid(this) } ?: false
        val isPasswordValid = password?.run { validationHelper.isPasswordValid(this) } ?: false

        if (firstName != null) {
            if (isFirstNameValid) {
                invalidFields.add(SignUpInputFields.FirstName(e = null))
            } else invalidFields.add(
                SignUpInputFields.FirstName(
                    e = UiText.StringResource(R.string.signup_enter_your_firstname)
                )
            )
        }
        if (lastName != null) {
            if (isLastNameValid) {
                invalidFields.add(SignUpInputFields.LastName(e = null))
            } else invalidFields.add(
                SignUpInputFields.LastName(
                    e = UiText.StringResource(R.string.signup_enter_your_lastname)
                )
            )
        }
        if (email != null) {
            if (isEmailValid) {
                invalidFields.add(SignUpInputFields.Email(e = null))
            } else invalidFields.add(
                SignUpInputFields.Email(
                    e = UiText.StringResource(R.string.signup_enter_valid_email)
                )
            )
        }
        if (password != null) {
            if (isPasswordValid) {
                invalidFields.add(SignUpInputFields.Password(e = null))
            } else invalidFields.add(
                SignUpInputFields.Password(
                    e = UiText.StringResource(R.string.shopper_auth0_password_policy)
                )
            )
        }

        // A freshly built list replaces the previous one instead of changing it in place.
        _invalidFields.value = invalidFields
        // The terms flag is read only here, so the button state reflects a checkbox change only
        // after this method runs again.
        _isButtonEnabled.value =
            (isFirstNameValid && isLastNameValid && isEmailValid && isPasswordValid && _isTermsAccepted.value)
    }

    /**
     * Only stores the flag and does not recompute isButtonEnabled.
     */
    fun updateIsTermsAccepted(checked: Boolean) {
        _isTermsAccepted.value = checked
    }

    /**
     * Needs all four values to be non-null, or the !! assertions throw; they are all non-null and
     * valid whenever isButtonEnabled is true.
     */
    fun onSignUp() = viewModelScope.launch {
        _uiState.value = UiState.Loading
        val result = emailAuthRepository.signUpWithEmail(
            email!!,
            firstName!!,
            lastName!!,
            password!!
        )

        if (result is NetworkResult.Success) {
            _uiState.value = UiState.Success
        } else {
            // Every non-success result is reported, even when its message is null.
            errorReportingService.logErrorMessage(result.message)
            // Shows the repository's message text when there is one, and the generic
            // request_failure string otherwise.
            _uiState.value = result.message?.let {
                UiState.Error(UiText.DynamicString(it))
            } ?: let {
                UiState.Error(
                    UiText.StringResource(R.string.request_failure)
                )
            }
        }
    }

    fun resetUiState() {
        _uiState.value = null
    }
}
