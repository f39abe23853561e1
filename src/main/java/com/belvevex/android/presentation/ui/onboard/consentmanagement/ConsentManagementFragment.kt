/*
 * Runs an onboarding consent screen that either shows a consent web view or skips ahead to the
 * push and email permission screen. Tapping Continue checks the consent feature flag and then
 * either asks the view model to open the web view in hidden mode or navigates on at once. While
 * the screen is resumed, every value of the view model's uiStatus flow decides whether the web
 * view is shown, hidden or left behind by navigating. Each status is reset after it is handled so
 * that it is not acted on again.
 */
package com.belvevex.android.presentation.ui.onboard.consentmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.databinding.FragmentConsentManagementBinding
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel
import com.belvevex.android.presentation.ui.shared.consentmanagement.UIStatus
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.showToastMessage
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConsentManagementFragment : Hilt_ConsentManagementFragment() {
    private var _binding: FragmentConsentManagementBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is set in one and
     * cleared in the other; reading it outside that span throws.
     */
    private val binding: FragmentConsentManagementBinding get() = _binding!!

    private val consentManagementViewModel: ConsentManagementViewModel by viewModels()

    @Inject
    lateinit var commonFeatureStatusProvider: CommonFeatureStatusProvider

    @Inject
    lateinit var errorReportingService: ErrorReportingService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back closes a visible consent web view; otherwise the app goes to the background.
        overrideOnBackPress {
            // Resetting the status before hiding means the status that opened the web view is not
            // left pending after back closes it.
            if (binding.wbConsentManagement.visibility == View.VISIBLE) {
                consentManagementViewModel.resetUiStatus()
                binding.wbConsentManagement.hide()
            } else {
                requireActivity().moveTaskToBack(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentConsentManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before the flows are collected, so the web view is already tied to the view model
        // when the first status opens it.
        binding.wbConsentManagement.bindJavaScriptInterfaceToViewModel(consentManagementViewModel)

        setupUiEvents()
        collectModelFlows()
    }

    private fun setupUiEvents() {
        binding.btnContinue.setOnClickListener {
            // When the flag is off, no web view is loaded and the user goes straight to the push
            // and email permission screen.
            if (commonFeatureStatusProvider.isConsentFeatureOn()) {
                consentManagementViewModel.prepareUrlAndOpenWebViewInHiddenMode()
            } else {
                resetUiStateAndNavigateToPushAndEmailPermission()
            }
        }
    }

    /**
     * Both this method and the collector clear the status, so the last value is not left for the
     * next collector to act on.
     */
    private fun resetUiStateAndNavigateToPushAndEmailPermission() {
        consentManagementViewModel.resetUiStatus()
        findNavController().navigate(
            ConsentManagementFragmentDirections
                .actionConsentManagmentFragmentToPushAndPermissionFragment(),
        )
    }

    private fun collectModelFlows() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on pause and restarts on resume, so navigation and toasts only
            // happen while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.RESUMED) {
                consentManagementViewModel.uiStatus.collect {
                    Logger().log(TAG, "on uiStatus changed: $it")
                    when (it) {
                        is UIStatus.LoadWebViewTimeout -> {
                            errorReportingService.logErrorMessage("Timeout when trying to loading Ketch WebView")
                            resetUiStateAndNavigateToPushAndEmailPermission()
                        }

                        is UIStatus.VerifyJurisdiction -> {
                            // Only a jurisdiction that needs consent makes the web view visible;
                            // any other result skips the consent step.
                            if (it.isConsentRequired) {
                                binding.wbConsentManagement.visibility = View.VISIBLE
                            } else {
                                resetUiStateAndNavigateToPushAndEmailPermission()
                            }
                        }

                        is UIStatus.OpenWebView -> binding.wbConsentManagement.show(it.url)
                        is UIStatus.OpenWebViewInHiddenMode -> binding.wbConsentManagement.showInHiddenMode(it.url)
                        is UIStatus.Success -> resetUiStateAndNavigateToPushAndEmailPermission()
                        is UIStatus.Dismissed -> binding.wbConsentManagement.hide()
                        is UIStatus.Error -> {
                            binding.wbConsentManagement.hide()
                            // An empty message gives "Consent view error. Try again", while
                            // "timeout" gives "Consent view error. timeout".
                            val messageError = "Consent view error. ${
                                it.message.ifEmpty {
                                    "Try again"
                                }
                            }"
                            Logger().log(TAG, messageError)
                            showToastMessage(UiText.DynamicString(messageError))
                            resetUiStateAndNavigateToPushAndEmailPermission()
                        }

                        else -> {
                            // Any other status is reported and logged, but the screen stays where
                            // it is.
                            errorReportingService.logErrorMessage("Invalid Consent Management Status on $TAG")
                            Logger().log(TAG, it.toString())
                        }
                    }
                    // Runs after every branch, including those that have just navigated away.
                    consentManagementViewModel.resetUiStatus()
                }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Also cleared here, in case the fragment is destroyed after a binding was set.
        _binding = null
        super.onDestroy()
    }

    companion object {
        /**
         * The simple class name tags both log lines and the reported error messages.
         */
        private val TAG = ConsentManagementFragment::class.java.simpleName
    }
}
