/*
 * Shows the updated consent and terms screen, where ticking a checkbox enables a continue button.
 * The continue button either loads the consent web view hidden, when the consent feature is on, or
 * goes straight on. After that the view model's uiStatus flow decides whether the web view is
 * shown or hidden and when to leave. Every exit path runs through openPushAndEmailScreen, which
 * records terms acceptance and then navigates to marketing preferences or home, depending on
 * whether the push and email step has been done.
 */
package com.belvevex.android.presentation.ui.onboard

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.databinding.FragmentConsentAndTermsUpdatedBinding
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel
import com.belvevex.android.presentation.ui.shared.consentmanagement.UIStatus
import com.belvevex.android.utils.Logger
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.showToastMessage
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ConsentAndTermsUpdatedFragment:Hilt_ConsentAndTermsUpdatedFragment() {
    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView, so
     * binding throws if read outside that window.
     */
    private var _binding:FragmentConsentAndTermsUpdatedBinding?=null
    private val binding get() = _binding!!
    private val consentModel: ConsentManagementViewModel by viewModels()


    @Inject
    lateinit var appUserOnboardingRepository: AppUserOnboardingRepository

    @Inject
    lateinit var commonFeatureStatusProvider: CommonFeatureStatusProvider

    @Inject
    lateinit var errorReportingService: ErrorReportingService

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var userStorage: UserStorage

    companion object {
        fun newInstance() = ConsentAndTermsUpdatedFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConsentAndTermsUpdatedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press never pops this screen: a visible consent web view is hidden first, and
        // otherwise the whole task is sent to the background.
        overrideOnBackPress {
            binding.apply {
                when (consentWebView.isVisible) {
                    true -> {
                        consentWebView.hide()
                    }
                    else -> {
                        requireActivity().moveTaskToBack(true)
                    }
                }
            }
        }

        // The web view's JavaScript bridge is tied to the view model before any URL can be loaded,
        // since loading only starts from the continue button or a status handled below.
        binding.consentWebView.bindJavaScriptInterfaceToViewModel(consentModel)
        setupFooterMessageAndClickEventToTerms()
        collectModelFlows()
        setupUiEvents()

    }

    private fun setupUiEvents() {
        // The continue button's enabled state follows the checkbox on every change.
        binding.reviewTermsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.btnContinue.isEnabled = isChecked
        }

        binding.btnContinue.setOnClickListener {
            // With the consent feature off, no web view is used and the user moves on at once.
            if (commonFeatureStatusProvider.isConsentFeatureOn()) {
                consentModel.prepareUrlAndOpenWebViewInHiddenMode()
            } else {
                openPushAndEmailScreen()
            }
        }
    }

    private fun setupFooterMessageAndClickEventToTerms() {
        binding.reviewTermsCheckBox?.apply {
            val message = getString(R.string.signup_terms_of_service_full_string)
            val spannableString = SpannableString(message)
            // The part of the message starting at "[" links to the terms
            val startIndex = spannableString.indexOf("[")
            // indexOf returns -1 when a bracket is missing, which makes setSpan throw. The span
            // ends before "]", so for "Agree to [Terms]" it covers indexes 9 to 15, that is
            // "[Terms", and the brackets stay in the shown text.
            val endIndex = spannableString.indexOf("]")

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Utils.openUrlInCustomTab(
                        requireContext(),
                        getString(R.string.registration_terms_url)
                    )
                }
            }

            spannableString.setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
            visibility = View.VISIBLE
        }
    }

    private fun collectModelFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, and is cancelled and
            // restarted as the view stops and starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                consentModel.uiStatus.collect { uiStatus ->
                    Logger().log("ConsentManagementViewModel", "on started  $uiStatus")
                    // A null status is skipped, but the reset after the when block still runs.
                    uiStatus?.apply {
                        when (this) {
                            is UIStatus.LoadWebViewTimeout -> {
                                errorReportingService.logErrorMessage("Timeout when trying to loading Ketch WebView")
                                openPushAndEmailScreen()
                            }
                            is UIStatus.VerifyJurisdiction -> {
                                // Only when the jurisdiction needs consent is the web view loaded
                                // and made visible; otherwise the consent step is skipped.
                                if (this.isConsentRequired) {
                                    consentModel.prepareUrlAndOpenWebView()
                                    binding.consentWebView.visibility = View.VISIBLE
                                } else {
                                    openPushAndEmailScreen()
                                }
                            }
                            is UIStatus.OpenWebViewInHiddenMode -> {
                                binding.consentWebView.showInHiddenMode(this.url)
                            }
                            is UIStatus.Success -> {
                                // The status is cleared before navigating so it is not handled
                                // again.
                                consentModel.resetUiStatus()
                                openPushAndEmailScreen()
                            }
                            is UIStatus.Dismissed -> {
                                binding.consentWebView.hide()
                            }
                            is UIStatus.Error -> {
                                binding.consentWebView.hide()
                                val message =
                                    message.takeIf { it.isNotEmpty() } ?: "Try again"
                                val errorMessage = "Consent view error. $message"
                                Logger().log("ConsentManagementViewModel", errorMessage)
                                showToastMessage(
                                    UiText.DynamicString(
                                        errorMessage
                                    )
                                )
                                consentModel.resetUiStatus()
                                // Even after an error the flow still moves on to the next screen.
                                openPushAndEmailScreen()
                            }
                            else -> {
                                LogInstrumentation.i("ConsentAndTermsUpdatedFragment", "Invalid Status")
                            }
                        }
                    }
                    // Every emission is followed by a reset, so each status is acted on once.
                    consentModel.resetUiStatus()
                }
            }
        }
    }

    private fun updateUserPreferences() : Job {
        // Launched on the fragment's lifecycleScope rather than the view's, on the IO dispatcher,
        // and the returned Job is not awaited by the caller here.
        return lifecycleScope.launch(Dispatchers.IO) {
            userPreferencesRepository.synchronizePreferences()
        }
    }

    private fun openPushAndEmailScreen() : Job {
        // Uses the fragment's lifecycleScope rather than the view's, and marks terms as accepted
        // before choosing a destination.
        return lifecycleScope.launch {
            appUserOnboardingRepository.setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()
            val pushAndEmailCompleted = appUserOnboardingRepository.FF_PUSH_AND_EMAIL_COMPLETED
            // A null or empty push-and-email flag means that step is still pending, so the user
            // goes to marketing preferences; any other value sends them to the home screen
            // activity.
            if (pushAndEmailCompleted.isNullOrEmpty()) {
                findNavController().navigate(ConsentAndTermsUpdatedFragmentDirections.actionConsentUpdatedFragmentToMarketingPreferencesFragment())
            } else {
                findNavController().navigate(ConsentAndTermsUpdatedFragmentDirections.actionConsentUpdatedFragmentToHomeScreenActivity())

                // These writes run after the navigate call has been made, on the IO dispatcher.
                // updateUserPreferences starts its own coroutine in lifecycleScope, so this block
                // does not wait for the synchronisation to finish.
                withContext(Dispatchers.IO) {
                    appUserOnboardingRepository.setFF_ONBOARDING_COMPLETED()
                    appUserOnboardingRepository.setFF_ONBOARDING_COMPLETED_APP_VERSION()
                    appUserOnboardingRepository.setFF_ONBOARDING_LAST_KNOWN_USER_ID()
                    appUserOnboardingRepository.setFF_PUSH_AND_EMAIL_COMPLETED()
                    appUserOnboardingRepository.setFF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED()
                    updateUserPreferences()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The binding is dropped before super so the fragment keeps no references to the destroyed
        // view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
