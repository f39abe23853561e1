/*
 * Runs a sign-up form whose inputs and rendering both pass through SignUpViewModel. Each text
 * field and the terms checkbox send their new value to the view model and then ask it to
 * revalidate. Four flows are collected back into the view: the request state, the continue-button
 * flag, the per-field errors and the checkbox value. The binding exists only between onCreateView
 * and onDestroyView. On success it starts OnboardActivity in a fresh task, and on error it hides
 * the progress dialog and shows a toast.
 */
package com.belvevex.android.presentation.ui.auth.signup

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentSignUpBinding
import com.belvevex.android.presentation.CustomProgressDialog
import com.belvevex.android.presentation.TextWatcherWrapper
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.onboard.OnboardActivity
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.showToastMessage
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {
    private var _binding: FragmentSignUpBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private var progressDialog: CustomProgressDialog? = null

    private val viewModel: SignUpViewModel by viewModels()

    private val toolbarManager = ToolbarManager()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignUpBinding.inflate(inflater, container, false)

        // This colours the whole activity window's decor view, not only this fragment's layout.
        requireActivity().window.decorView.setBackgroundColor(Color.WHITE)

        progressDialog = CustomProgressDialog(requireContext())

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses move up the navigation graph instead of getting the default handling.
        overrideOnBackPress { findNavController().navigateUp() }

        toolbarManager.initMaterialToolbar(
            view.findViewById<Toolbar>(R.id.toolbar),
            activity as AppCompatActivity
        )

        setupFooterMessageAndClickEventToTerms()

        setupUiEvents()

        collectUiStateFlow()
    }

    private fun collectUiStateFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so all four collectors restart on every resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collect never returns, so each flow needs its own launch to run alongside the
                // others; apply lets them reach views directly.
                binding.apply {
                    launch {
                        viewModel.uiState.collect { uiState ->
                            when (uiState) {
                                is UiState.Loading -> {
                                    progressDialog?.show(getString(R.string.loading))
                                }

                                is UiState.Success -> {
                                    showSuccess()
                                }

                                is UiState.Error -> {
                                    handleError(uiState.errorMessage)
                                }
                                // A null state changes nothing, and a progress dialog that is
                                // already showing stays visible.
                                null -> {}
                            }
                        }
                    }

                    launch {
                        viewModel.isButtonEnabled.collect { enabled ->
                            btnContinue.isEnabled = enabled
                        }
                    }

                    launch {
                        // Only fields in the list are touched, so a field left out keeps whatever
                        // error text it showed before.
                        viewModel.invalidFields.collect { invalidFields ->
                            showErrorTooltip(invalidFields)
                        }
                    }

                    launch {
                        // Setting isChecked here fires the checked-change listener from
                        // setupUiEvents, which writes the same value back and revalidates once
                        // more.
                        viewModel.isTermsAccepted.collect { isChecked ->
                            chkMarketing.isChecked = isChecked
                        }
                    }
                }
            }
        }
    }

    /**
     * Name and email fields only get error text, while the password field is sent to
     * changeEndIconColor, which also recolours its end icon.
     */
    private fun showErrorTooltip(invalidFields: ArrayList<SignUpInputFields>) {
        val context = requireContext()

        invalidFields.forEach {
            when (it) {
                is SignUpInputFields.FirstName -> {
                    binding.tilFirstName.error = it.error?.asString(context)
                }

                is SignUpInputFields.LastName -> {
                    binding.tilLastName.error = it.error?.asString(context)
                }

                is SignUpInputFields.Email -> {
                    binding.tilEmail.error = it.error?.asString(context)
                }

                is SignUpInputFields.Password -> {
                    changeEndIconColor(it)
                }
            }
        }
    }

    /**
     * A null error clears the message and tints the icon purple_main_color, while a non-null error
     * sets the text and tints it error_til_color.
     */
    private fun changeEndIconColor(signUpInputField: SignUpInputFields) = with(binding) {
        tilPassword.error = signUpInputField.error?.asString(requireContext())
        if (signUpInputField.error == null) {
            updateTextEndIconColor(tilPassword, R.color.purple_main_color)
        } else {
            updateTextEndIconColor(tilPassword, R.color.error_til_color)
        }
    }

    /**
     * textColor is a colour resource ID such as R.color.error_til_color. It is turned into a
     * colour int through the activity before it is wrapped in a single-state tint list.
     */
    private fun updateTextEndIconColor(
        textInputLayout: TextInputLayout,
        textColor: Int
    ) {
        textInputLayout.setEndIconTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    textColor
                )
            )
        )
    }

    fun showSuccess() {
        progressDialog?.hide()

        // The view model's state is reset before the new activity is started.
        viewModel.resetUiState()

        Intent(context, OnboardActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK finishes the current task's activities, so Back
            // from OnboardActivity cannot return to this form.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(this)
        }
    }

    fun handleError(errorMessage: UiText) {
        progressDialog?.hide()
        showToastMessage(errorMessage)
    }

    private fun setupUiEvents() {
        with(binding) {
            // Every keystroke stores one value and then revalidates the whole form, so the button
            // flag and field errors follow the latest input.
            etFirstName.addTextChangedListener(TextWatcherWrapper { firstName ->
                viewModel.updateFirstName(firstName)
                viewModel.validateFieldsAndUpdateButtonEnable()
            })

            etLastName.addTextChangedListener(TextWatcherWrapper { lastName ->
                viewModel.updateLastName(lastName)
                viewModel.validateFieldsAndUpdateButtonEnable()
            })

            etEmail.addTextChangedListener(TextWatcherWrapper { email ->
                viewModel.updateEmail(email)
                viewModel.validateFieldsAndUpdateButtonEnable()
            })

            etPassword.addTextChangedListener(TextWatcherWrapper { password ->
                viewModel.updatePassword(password)
                viewModel.validateFieldsAndUpdateButtonEnable()
            })

            chkMarketing.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateIsTermsAccepted(isChecked)
                viewModel.validateFieldsAndUpdateButtonEnable()
            }

            btnContinue.setOnClickListener {
                // The result is not returned here; it comes back only through the uiState
                // collector.
                viewModel.onSignUp()
            }
        }
    }

    private fun setupFooterMessageAndClickEventToTerms() = with(binding.chkMarketing) {
        val spannableString =
            SpannableString(getString(R.string.signup_terms_of_service_full_string))
        // The span starts at the first "[" and ends just before the first "]", so "[" is inside
        // the clickable range and "]" is not.
        val indices: Pair<Int, Int> = spannableString.indexOf("[") to spannableString.indexOf("]")
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Utils.openUrlInCustomTab(
                        requireContext(),
                        getString(R.string.registration_terms_url)
                    )
                }
            },
            indices.first,
            indices.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // tapping the text would not open the URL.
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
        visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // The binding is released before super so the fragment does not keep references to
        // destroyed views.
        _binding = null

        super.onDestroyView()
    }
}
