/*
 * Keeps screen state in a StateFlow that starts with the flag false. Right after construction, it
 * updates that state once with the repository's feature-flag answer. Observers get a read-only
 * view, and only this class writes.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvevex.android.v3.shopper.fragments.signup.data.SignUpSuccessRepository
import com.belvevex.android.v3.shopper.fragments.signup.data.SignUpUiData

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignUpSuccessViewModel @Inject constructor(
    private val repository: SignUpSuccessRepository
) : ViewModel() {


    private val _uiSignUpDataStateFlow = MutableStateFlow(SignUpUiData())
    val uiSignDataStateFlow: StateFlow<SignUpUiData> = _uiSignUpDataStateFlow.asStateFlow()

    init {
        setupOnboardingFeature()
    }

    private fun setupOnboardingFeature() {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared. The
        // repository call is synchronous, so the emit follows it directly.
        viewModelScope.launch {
            _uiSignUpDataStateFlow.emit(
                _uiSignUpDataStateFlow.value.copy(
                    isOnboardingFeature = repository.setupOnboardingFeatureFlag()

                )
            )
        }
    }
}
