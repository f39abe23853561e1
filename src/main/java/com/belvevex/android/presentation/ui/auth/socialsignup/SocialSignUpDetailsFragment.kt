/*
 * Collects the final details of a social-account sign-up: it pre-fills email and names from the
 * navigation argument's profile, forwards each edit to SocialSignUpViewModel, and re-validates
 * after every change so the ViewModel can drive the continue button and field errors. Four
 * ViewModel flows are collected while the view is resumed, and they update the progress dialog,
 * button state, field error messages and consent checkbox. A success state opens OnboardActivity
 * in a cleared task, and an error state shows a toast. Both outcomes hide the dialog and reset the
 * ViewModel's UI state first.
 */
package com.belvevex.android.presentation.ui.auth.socialsignup

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentSocialSignUpDetailsBinding
import com.belvevex.android.presentation.CustomProgressDialog
import com.belvevex.android.presentation.TextWatcherWrapper
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.auth.signup.SignUpInputFields
import com.belvevex.android.presentation.ui.onboard.OnboardActivity
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.showToastMessage
import com.belvevex.android.v2.views.manager.ToolbarManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SocialSignUpDetailsFragment : Hilt_SocialSignUpDetailsFragment() {

    private val viewModel by viewModels<SocialSignUpViewModel>()

    private val toolbarManager = ToolbarManager()
    private var _binding: FragmentSocialSignUpDetailsBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!
    private var progressDialog: CustomProgressDialog? = null
    private val args: SocialSignUpDetailsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSocialSignUpDetailsBinding.inflate(inflater, container, false)
        // Sets the host activity's window background, not only this fragment's view.
        requireActivity().window.decorView.setBackgroundColor(Color.WHITE)
        progressDialog = CustomProgressDialog(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press sends the whole task to the background instead of popping this screen.
        overrideOnBackPress {
            requireActivity().moveTaskToBack(true)
        }
        toolbarManager.initMaterialToolbar(binding.toolbar, activity as AppCompatActivity)
        setupFooterMessageAndClickEventToTerms()
        setupUiEvents()
        collectUiStateFlow()
        // Runs after setupUiEvents, so the setText calls for the two name fields also fire their
        // text watchers, which update and validate again. Email has no watcher, so it only reaches
        // the ViewModel through the explicit updateEmail call.
        applySocialUserData()
    }

    private fun applySocialUserData() {
        // A null email is passed to the ViewModel as null, while missing names are passed as empty
        // strings.
        binding.etEmail.setText(args.userProfile?.email)
        viewModel.updateEmail(args.userProfile?.email)
        binding.etFirstName.setText(args.userProfile?.givenName)
        viewModel.updateFirstName(args.userProfile?.givenName ?: "")
        binding.etLastName.setText(args.userProfile?.familyName)
        viewModel.updateLastName(args.userProfile?.familyName ?: "")
    }

    private fun collectUiStateFlow() {
        lifecycleScope.launch {
            // The collectors start each time the fragment reaches RESUMED and are cancelled when
            // it drops below that state. Each one runs in its own child coroutine because a
            // suspending collect would block any collectors that follow it.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                with(binding) {
                    launch {
                        viewModel.uiState.collect {
                            when (it) {
                                is UiState.Loading -> progressDialog?.show(getString(R.string.loading))
                                is UiState.Success -> showSuccess()
                                is UiState.Error -> handleError(it.errorMessage)
                                // A null state is idle, so nothing is shown.
                                null -> {}
                            }
                        }
                    }
                    launch {
                        viewModel.isButtonEnabled.collect { btnContinue.isEnabled = it }
                    }
                    launch {
                        viewModel.invalidFields.collect(::showErrorTooltip)
                    }
                    launch {
                        viewModel.isTermsAccepted.collect { chkMarketing.isChecked = it }
                    }
                }
            }
        }
    }

    private fun handleError(errorMessage: UiText) {
        progressDialog?.hide()
        viewModel.resetUiState()
        showToastMessage(errorMessage)
    }

    /**
     * Sets errors only for the first-name and last-name entries in the list. A null error clears
     * that layout's message, and other field types are ignored.
     */
    private fun showErrorTooltip(invalidFields: ArrayList<SignUpInputFields>) {
        with(binding) {
            val context = requireContext()
            invalidFields.forEach { inputField ->
                when (inputField) {
                    is SignUpInputFields.FirstName -> tilFirstName.error =
                        inputField.error?.asString(context)
                    is SignUpInputFields.LastName -> tilLastName.error =
                        inputField.error?.asString(context)
                    else -> {}
                }
            }
        }
    }

    private fun setupUiEvents() {
        with(binding) {
            etFirstName.addTextChangedListener(TextWatcherWrapper { firstName ->
                viewModel.updateFirstName(firstName)
                viewModel.validateFieldsAndUpdateButtonEnable()
            })

            etLastName.addTextChangedListener(TextWatcherWrapper { lastName ->
                viewModel.updateLastName(lastName)
                viewModel.validateFieldsAndUpdateButtonEnable()
            })

            chkMarketing.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateIsTermsAccepted(isChecked)
                viewModel.validateFieldsAndUpdateButtonEnable()
            }

            btnContinue.setOnClickListener { viewModel.onSignUp() }
        }
    }

    private fun setupFooterMessageAndClickEventToTerms() {
        with(binding) {
            val tvTceConsent = chkMarketing
            val fullString =
                SpannableString(getString(R.string.signup_terms_of_service_full_string))
            // The span starts at '[' and ends before ']', and both brackets stay in the text. For
            // example, in "Accept [Terms] now", '[' is at 7 and ']' is at 13, so the clickable
            // range [7,13) covers "[Terms".
            val indexes = Pair(fullString.indexOf("["), fullString.indexOf("]"))
            fullString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Utils.openUrlInCustomTab(
                        requireContext(), getString(R.string.registration_terms_url)
                    )
                }
            }, indexes.first, indexes.second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan.
            tvTceConsent.movementMethod = LinkMovementMethod.getInstance()
            tvTceConsent.text = fullString
            tvTceConsent.visibility = View.VISIBLE
        }
    }

    private fun showSuccess() {
        progressDialog?.hide()
        viewModel.resetUiState()
        // NEW_TASK together with CLEAR_TASK removes the current task's activities, so pressing
        // back from onboarding cannot return to sign-up.
        startActivity(Intent(context, OnboardActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }
}
