/*
 * Email sign-in screen: typed email and password go to EmailAuthViewModel for validation and
 * sign-in, and the fragment reacts to three view-model flows, which carry the UI state (progress
 * dialog and error toast), the sign-in button's enabled flag, and a navigation target. After each
 * UI-state or navigation emission is handled, the fragment calls the view model's matching reset
 * method. The binding and dialog are created in onCreateView, listeners and collectors are
 * attached in onViewCreated, and the binding is released in onDestroyView.
 */
package com.belvevex.android.presentation.ui.auth.emailauth

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentEmailAuthBinding
import com.belvevex.android.presentation.CustomProgressDialog
import com.belvevex.android.presentation.TextWatcherWrapper
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.v2.utils.hideKeyboard
import com.belvevex.android.v2.utils.showToastMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmailAuthFragment : Hilt_EmailAuthFragment() {
    private val viewModel: EmailAuthViewModel by viewModels()

    /**
     * Backing field for binding; it is cleared when the view is destroyed so the fragment does not
     * keep the old view hierarchy.
     */
    private var _binding: FragmentEmailAuthBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * A new dialog is made for each view; it is shown on Loading and hidden on Success or Error.
     */
    var progressDialog: CustomProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEmailAuthBinding.inflate(inflater, container, false)
        // This colours the whole activity window, not just this fragment's layout.
        requireActivity().window.decorView.setBackgroundColor(Color.WHITE)
        progressDialog = CustomProgressDialog(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUiEvents()
        collectUiStateFlow()
    }

    private fun collectUiStateFlow() {
        // The three child collectors run only while the view lifecycle is resumed and end with it,
        // so their use of binding stays inside its valid window.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Collect the UI state
            launch {
                viewModel.uiState.collect { state ->
                    when (state) {
                        is UiState.Loading -> {
                            progressDialog?.show(getString(R.string.loading))
                        }

                        is UiState.Success -> {
                            progressDialog?.hide()
                        }

                        is UiState.Error -> {
                            handleError(state.errorMessage)
                        }
                        null -> {}
                    }
                    // Every emission, null included, is followed by this reset, so the view model
                    // is told the state was consumed.
                    viewModel.resetUiState()
                }
            }

            // Collect isButtonEnabled state
            launch {
                // Mirrors the result of validateCredentials, which the text watchers call on every
                // edit.
                viewModel.isButtonEnabled.collect { isEnabled ->
                    binding.btnSignIn.isEnabled = isEnabled
                }
            }

            // Collect navigation state
            launch {
                viewModel.navTarget.collect { navTarget ->
                    when (navTarget) {
                        is EmailAuthNavigationTarget.MainScreen -> navigateToMainScreen()
                        is EmailAuthNavigationTarget.OnBoardScreen -> navigateToCheckConsent()
                        null -> {}
                    }
                    // Reset after acting, so the same target is not navigated to twice.
                    viewModel.resetNavTargetState()
                }
            }
        }
    }


    /**
     * Loading left the dialog visible, so it is hidden before the toast.
     */
    private fun handleError(errorMessage: UiText) {
        progressDialog?.hide()
        showToastMessage(errorMessage)
    }

    private fun setupUiEvents() {
        with(binding) {
            ivClose.setOnClickListener {
                findNavController().popBackStack()
            }

            tvForgotPassword.setOnClickListener {
                navigateToForgotPasswordScreen()
            }

            tvCreateNewAccount.setOnClickListener {
                navigateToSignUpScreen()
            }

            // Field text is read at click time, not taken from the last validation.
            btnSignIn.setOnClickListener {
                hideKeyboard()
                viewModel.onSignIn(
                    binding.etEmail.text.toString(),
                    binding.etPassword.text.toString()
                )
            }

            // Each watcher passes its own new text plus the other field's current text, so
            // validation always sees both fields.
            etEmail.addTextChangedListener(TextWatcherWrapper { email ->
                viewModel.validateCredentials(email, binding.etPassword.text.toString())
            })

            etPassword.addTextChangedListener(TextWatcherWrapper { password ->
                viewModel.validateCredentials(binding.etEmail.text.toString(), password)
            })
        }
    }


    private fun navigateToSignUpScreen() {
        findNavController().navigate(EmailAuthFragmentDirections.actionEmailAuthFragmentToSignUpFragment())
    }

    private fun navigateToForgotPasswordScreen() {
        findNavController().navigate(EmailAuthFragmentDirections.actionEmailAuthFragmentToForgotPasswordFragment())
    }

    private fun navigateToMainScreen() {
        // This destination is an activity, not a fragment in this graph.
        findNavController().navigate(EmailAuthFragmentDirections.actionEmailAuthFragmentToHomeActivity())
    }

    private fun navigateToCheckConsent() {
        findNavController().navigate(EmailAuthFragmentDirections.actionEmailAuthFragmentToConsentAndTermsUpdatedFragment())
    }

    override fun onDestroyView() {
        // Cleared before super so nothing touches the old views during teardown.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Clears the binding again at fragment destruction; it is already null if onDestroyView
        // ran.
        _binding = null
        super.onDestroy()
    }
}
