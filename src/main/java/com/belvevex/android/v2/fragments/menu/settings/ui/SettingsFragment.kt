/*
 * Binds the settings screen to SettingsViewModel and ConsentManagementViewModel. Clicks are
 * forwarded to the view models, and collectFlows writes their flows back into the views while the
 * view is started. Account deletion first shows a confirmation dialog. Confirming then opens the
 * consent web page, or calls callDeleteUser, which ends in an EventAccountDeleted. A successful
 * deletion logs the user out and restarts the app. Each event from eventFlow is acknowledged with
 * onEventProcessed after it is handled.
 */
package com.belvevex.android.v2.fragments.menu.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.databinding.DialogAccDeleteErrorBinding
import com.belvevex.android.databinding.FragmentSettingsBinding
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentManagementViewModel
import com.belvevex.android.presentation.ui.shared.consentmanagement.UIStatus
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The user's settings: marketing email and push notification switches, preferences and account
 * deletion. Everything shown comes from SettingsViewModel's flows.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var featureStatusProvider: FeatureProviderRepository

    /**
     * Used only in onEvent, to log the message of each EventMessage before it is shown.
     */
    @Inject
    lateinit var errorReportingService: ErrorReportingService

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and the flow collectors run only
     * inside that window.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to this fragment and survive configuration changes, and Hilt's
     * factory from the base class builds them.
     */
    private val viewModel: SettingsViewModel by viewModels()

    private val consentManagementViewModel: ConsentManagementViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Reads this app's own package version, and a missing package would throw.
        binding.version.text = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0).versionName
        // The switch reports only user changes; the flows below set it without a listener.
        binding.swEmail.setOnClickListener { viewModel.onEmailSettingsChangedTo(binding.swEmail.isChecked) }
        // Neither the row nor the switch toggles anything here; both hand the change to the view
        // model, and the switch's checked state comes only from notificationFlow.
        binding.layoutNotifications.setOnClickListener { viewModel.onOpenSettings() }
        binding.swNotifications.setOnClickListener { viewModel.onOpenSettings() }
        binding.tvPreferencesSettings.setOnClickListener { viewModel.onPreferencesSettings() }
        binding.layoutDeleteAccount.setOnClickListener { viewModel.onDeleteAccount() }
        // Calls made from the page's JavaScript reach consentManagementViewModel, which drives
        // uiStatus and deleteState below.
        binding.wbConsentManagement.bindJavaScriptInterfaceToViewModel(consentManagementViewModel)
        // Runs after the listeners are set, so the views are wired before the first flow values
        // arrive.
        collectFlows()
    }

    override fun onResume() {
        super.onResume()
        // The notification permission may have changed in the system settings meanwhile.
        viewModel.emitNotificationSettings()
    }

    private fun collectFlows() {
        // Tied to the view lifecycle, so the collectors end with the view and never write to a
        // released binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // Every collector stops when the view drops below STARTED and starts again on return,
            // so each one receives the current value again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.emailFlow.collect { binding.swEmail.isChecked = it } }
                launch { viewModel.notificationFlow.collect { binding.swNotifications.isChecked = it } }
                launch {
                    viewModel.settingsUiState.collect {
                        // While email settings load, both the email switch and the delete-account
                        // row are disabled.
                        binding.swEmail.isEnabled = !it.isLoadingEmailSettings
                        binding.layoutDeleteAccount.isEnabled = !it.isLoadingEmailSettings
                    }
                }
                launch { viewModel.accountDeletionState.collect { onAccountDeletionState(it) } }
                launch { viewModel.eventFlow.collect { onEvent(it) } }
                launch {
                    // Only an open request shows the web view, and dismissal or error hides it.
                    // Other statuses leave it as it is.
                    consentManagementViewModel.uiStatus.collect {
                        when (it) {
                            is UIStatus.OpenWebView -> binding.wbConsentManagement.show(it.url)
                            is UIStatus.Dismissed, is UIStatus.Error -> binding.wbConsentManagement.hide()
                            else -> {}
                        }
                    }
                }
                // A deletion request submitted in the consent page deletes the account through the API.
                launch { consentManagementViewModel.deleteState.collect { if (it) viewModel.callDeleteUser() } }
            }
        }
    }

    /**
     * Both ways of deleting ask the user first; the Ketch way then opens the consent page on its
     * rights tab, the other deletes the account through the API.
     */
    private fun onAccountDeletionState(state: AccountDeletionState?) {
        // A null state means no deletion is pending, so no dialog is shown.
        if (state == null) return
        // The dialog message reuses the text of the on-screen delete label.
        AlertDialog.Builder(requireContext())
            .setMessage(binding.tvDeleteYourAccount.text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (state == AccountDeletionState.KetchAccountDeletion) {
                    consentManagementViewModel.prepareUrlForDeletionDataAndOpenWebView()
                } else {
                    viewModel.callDeleteUser()
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
        // Runs as soon as the dialog is shown, before the user answers. The choice itself is
        // handled only in the button callbacks.
        viewModel.resetUiState()
    }

    private fun onEvent(event: SettingsEvent) {
        when (event) {
            is EventMessage -> {
                errorReportingService.logErrorMessage(event.message)
                // The click listener reported the toggled value, so after a failure the switch is
                // set back to emailFlow's current value.
                binding.swEmail.isChecked = viewModel.emailFlow.value
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            }
            is EventAccountDeleted -> if (event.isSuccess) {
                // The deleted user is signed out and the app starts over.
                UserStorage.getInstance(requireContext()).logout()
                Utils.restartApplication(requireActivity())
            } else {
                // A failed deletion keeps the user signed in and only shows the error dialog.
                showAccountDeletionError()
            }
            is EventPreferences -> {
                // A preferences event makes the email and notification rows visible.
                binding.layoutEmail.visibility = View.VISIBLE
                binding.layoutNotifications.visibility = View.VISIBLE
            }
            else -> {}
        }
        // Called after every event, including those the when ignores.
        viewModel.onEventProcessed()
    }

    private fun showAccountDeletionError() {
        // Inflated with the fragment's layoutInflater, so the dialog view uses the Hilt-wrapped
        // context.
        val dialogBinding = DialogAccDeleteErrorBinding.inflate(layoutInflater)
        dialogBinding.errorMessage.setText(R.string.generic_error_message)
        dialogBinding.errorInstructions.setText(R.string.acc_delete_error_instructions)
        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is dropped with the view, since the fragment itself can outlive it on
        // the back stack.
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments, so a recreated fragment needs nothing from its bundle.
         */
        fun newInstance() = SettingsFragment()
    }
}
