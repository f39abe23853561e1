/*
 * Drives the social sign-in step: a Facebook or Google choice sets a loading state, waits briefly,
 * calls the social repository, then turns its result into UI state and a navigation target. Both
 * are exposed as read-only StateFlows that start at null; the screen collects them and calls the
 * reset methods once it has acted, so the same value is not handled twice. Existing users are
 * routed by the engagement repository's check, new users go to the sign-up details screen with
 * their profile, and failures become an error state.
 */
package com.belvevex.android.presentation.ui.auth.authMethod

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.data.repository.Auth0UserState
import com.belvevex.android.data.repository.interfaces.GoThroughoutOnboarding
import com.belvevex.android.data.repository.interfaces.GoToMainScreen
import com.belvevex.android.data.repository.interfaces.SocialAuthRepository
import com.belvevex.android.data.repository.interfaces.UserEngagementRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AuthMethodViewModel @Inject constructor(
    private val errorReportingService: ErrorReportingService,
    private val socialRepository: SocialAuthRepository,
    private val userEngagementRepository: UserEngagementRepository,
    private val cardsDataRepository: PaymentCardsDataRepository
) : ViewModel() {
    companion object {
        /**
         * Milliseconds the Loading state is held before the sign-in request starts.
         */
        const val LOADING_BUFFER_TIMER = 500L
    }

    private val _uiState = MutableStateFlow<UiState?>(null)
    /**
     * Null means no pending navigation; resetUiData puts it back to null after the screen
     * navigates.
     */
    private val _navigateTo = MutableStateFlow<AuthMethodNavigationTarget?>(null)
    val navigateTo: StateFlow<AuthMethodNavigationTarget?> = _navigateTo.asStateFlow()
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    fun clearCachedCards() = cardsDataRepository.clearCachedCardArray()

    fun onFacebookSelected(activity: Activity): Job = viewModelScope.launch {
        _uiState.value = UiState.Loading
        delay(LOADING_BUFFER_TIMER)
        val authResult = socialRepository.signInWithFacebook(activity)
        handleSocialAuthResult(authResult)
    }

    fun onGoogleSelected(activity: Activity): Job = viewModelScope.launch {
        _uiState.value = UiState.Loading
        delay(LOADING_BUFFER_TIMER)
        val authResult = socialRepository.signInWithGoogle(activity)
        handleSocialAuthResult(authResult)
    }

    private fun handleSocialAuthResult(authResult: NetworkResult<Auth0UserState>) {
        viewModelScope.launch {
            if (authResult is NetworkResult.Success) {
                _uiState.value = UiState.Success
                // Success sets UiState.Success before choosing a destination, so both flows change
                // in one pass.
                if (authResult.data is Auth0UserState.ExistingUser) {
                    updateNavigationTarget()
                } else {
                    // Safe cast: any data that is neither ExistingUser nor NewUser yields null,
                    // and the details screen then gets a null profile.
                    val newUserState = authResult.data as? Auth0UserState.NewUser
                    _navigateTo.value =
                        AuthMethodNavigationTarget.SocialSignUpDetailsScreen(newUserState?.userProfile)
                }
            } else {
                // A failure with a message logs it and shows that text; with no message, a generic
                // string resource is shown and nothing is logged.
                authResult.message?.let {
                    errorReportingService.logErrorMessage(it)
                    _uiState.value = UiState.Error(UiText.DynamicString(it))
                } ?: run {
                    _uiState.value = UiState.Error(UiText.StringResource(R.string.request_failure))
                }
            }
        }
    }

    /**
     * The when is exhaustive over the engagement check's result, so a new result type needs a
     * branch here.
     */
    private fun updateNavigationTarget() {
        _navigateTo.value =
            when (userEngagementRepository.checkUserStatesAndOpenTheApp()) {
                is GoThroughoutOnboarding -> AuthMethodNavigationTarget.ExistingUserOnboardingScreen
                is GoToMainScreen -> AuthMethodNavigationTarget.MainScreen
            }
    }

    /**
     * Leaves uiState untouched; resetUiState clears that one separately.
     */
    fun resetUiData() {
        _navigateTo.value = null
    }

    fun resetUiState() {
        _uiState.value = null
    }
}
