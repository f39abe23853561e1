/*
 * Lets the user request a password reset by email. Typed text is pushed to the view model, and the
 * button submits the field's current text. While the fragment is resumed, three flows are
 * collected: the UI state drives the progress dialog, an alert or a toast; a boolean enables the
 * button; and the email value is written back into the field. The progress dialog is created in
 * onCreateView before any state can be collected, and it is hidden on success or error.
 */
package com.belvevex.android.presentation.ui.auth.forgotpassword

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentForgotPasswordBinding
import com.belvevex.android.presentation.CustomProgressDialog
import com.belvevex.android.presentation.TextWatcherWrapper
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.v2.utils.hideKeyboard
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.showMaterialAlertDialogOk
import com.belvevex.android.v2.utils.showToastMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgotPasswordFragment : Hilt_ForgotPasswordFragment() {

    private val viewModel: ForgotPasswordViewModel by viewModels()
    private var _binding: FragmentForgotPasswordBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!
    private var progressDialog: CustomProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        requireActivity().window.decorView.setBackgroundColor(Color.WHITE)
        progressDialog = CustomProgressDialog(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overrideOnBackPress {
            findNavController().navigateUp()
        }
        setupUiEvents()
        collectUiStateFlow()
    }

    private fun collectUiStateFlow() {
        // Collection runs only while resumed. Each collect gets its own child coroutine, so a
        // long-lived flow cannot block the other two.
        lifecycleScope.launchWhenResumed {

            launch {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        is UiState.Loading -> progressDialog?.show(getString(R.string.loading))
                        is UiState.Success -> showSuccess()
                        is UiState.Error -> handleError(uiState.errorMessage)
                        // A null state has nothing to show, but it still reaches resetUiState
                        // below.
                        null -> {}
                    }
                    // Runs after every emission, including null, once the state has been handled.
                    viewModel.resetUiState()
                }
            }

            launch {
                viewModel.isButtonEnabled.collect { isEnabled ->
                    binding.btnResetPassword.isEnabled = isEnabled
                }
            }

            launch {
                viewModel.email.collect {
                    // Setting the text here also fires the text watcher registered in
                    // setupUiEvents.
                    binding.etEmail.setText(it)
                    binding.etEmail.setSelection(it.length) // Keeps cursor at the end
                }
            }

        }
    }

    private fun showSuccess() {
        // Hides the loading dialog opened by the Loading state before the alert appears.
        progressDialog?.hide()
        showMaterialAlertDialogOk(
            R.string.forgot_reset_alert_success_title,
            R.string.forgot_reset_alert_success_msg
        )
    }

    private fun handleError(errorMessage: UiText) {
        progressDialog?.hide()
        showToastMessage(errorMessage)
    }

    private fun setupUiEvents() {
        with(binding) {
            etEmail.addTextChangedListener(
                TextWatcherWrapper { email ->
                    viewModel.updateEmail(email)
                }
            )
            btnResetPassword.setOnClickListener {
                // Submits the field's text at click time rather than a value held by the view
                // model.
                viewModel.onResetPassword(etEmail.text.toString())
                hideKeyboard()
            }
            ivClose.setOnClickListener {
                hideKeyboard()
                // Pops the back stack, while the back press handler calls navigateUp instead.
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroy() {
        // Drops the binding reference; binding throws after this point.
        _binding = null
        super.onDestroy()
    }
}
