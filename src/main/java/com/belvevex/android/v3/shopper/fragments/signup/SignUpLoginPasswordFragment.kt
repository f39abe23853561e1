/*
 * Runs a sign-up form for first name, last name, email and password, plus a marketing opt-in
 * checkbox. Every edit, focus change and the create-account tap is passed to
 * UserLoginPasswordViewModel, and the LiveData it exposes sets field errors, button state,
 * prefilled text and visibility. onViewCreated installs the listeners, and onActivityCreated later
 * attaches the view model; until then the listeners' safe calls do nothing. Text watchers are
 * added with each view and removed in onDestroyView, because the watcher objects live as long as
 * the fragment. Back press signs out any stored user and finishes the activity.
 */
package com.belvevex.android.v3.shopper.fragments.signup

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belvevex.android.R
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.simplify.SimpleTextWatcher
import com.belvevex.android.v2.views.manager.ToolbarManager
import com.belvevex.android.v3.shopper.fragments.BaseFragmentV2
import com.belvevex.android.v3.shopper.navigations.SignUpNavigation
import com.belvevex.android.v3.shopper.viewmodels.signup.UserLoginPasswordViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

@Suppress("FragmentConstructor")
class SignUpLoginPasswordFragment : BaseFragmentV2() {

    /**
     * Null until attachViewModel runs from onActivityCreated. Every use is a safe call, so events
     * fired before that point are dropped without error.
     */
    private var signUpViewModel: UserLoginPasswordViewModel? = null

    /**
     * Cached once in onViewCreated and shared by the watchers, the focus listener and the click
     * handler. The other fields are looked up by id on each use.
     */
    private var passwordEditText: TextInputEditText? = null
    private var policyText: TextView? = null

    private val toolbarManager = ToolbarManager()

    /**
     * Enabled from construction, and registered against viewLifecycleOwner so it is removed with
     * the view. The logout only happens when UserStorage holds user data.
     */
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (UserStorage.getInstance().userData != null) {
                UserStorage.getInstance().logout()
            }
            activity?.finish()
        }
    }

    /**
     * Each of the four watchers sends the whole form rather than only the edited field, so the
     * view model gets a full snapshot on every keystroke. A missing view or null text becomes an
     * empty string.
     */
    private val firstNameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            signUpViewModel?.onFirstNameChanged(
                requireView().findViewById<TextInputEditText>(R.id.firstName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.lastName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.email)?.text?.toString() ?: "",
                passwordEditText?.text?.toString() ?: "",
            )

        }
    }

    /**
     * Same full-form snapshot as firstNameTextWatcher, delivered through onLastNameChanged.
     */
    private val lastNameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            signUpViewModel?.onLastNameChanged(
                requireView().findViewById<TextInputEditText>(R.id.firstName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.lastName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.email)?.text?.toString() ?: "",
                passwordEditText?.text?.toString() ?: "",
            )

        }
    }

    /**
     * Same full-form snapshot, delivered through onEmailNameChanged.
     */
    private val emailNameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            signUpViewModel?.onEmailNameChanged(
                requireView().findViewById<TextInputEditText>(R.id.firstName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.lastName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.email)?.text?.toString() ?: "",
                passwordEditText?.text?.toString() ?: "",
            )

        }
    }

    /**
     * Same full-form snapshot, delivered through onPasswordNameChanged; the password is read
     * through the cached passwordEditText.
     */
    private val passwordNameTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(text, start, before, count)
            signUpViewModel?.onPasswordNameChanged(
                requireView().findViewById<TextInputEditText>(R.id.firstName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.lastName)?.text?.toString() ?: "",
                requireView().findViewById<TextInputEditText>(R.id.email)?.text?.toString() ?: "",
                passwordEditText?.text?.toString() ?: "",
            )

        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_sign_up_login_password
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        // Tying the callback to viewLifecycleOwner stops a second registration from piling up when
        // the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        // Must be assigned before initializeFocusChangeListeners and initializeInputListeners,
        // which reach the password field only through this property.
        passwordEditText = this.view?.findViewById<TextInputEditText>(R.id.password)
        policyText = this.view?.findViewById<TextView>(R.id.policyMessage)
        policyMessage()
        initializeFocusChangeListeners()
        initializeInputListeners()

        // Sends the final values plus the checkbox state. Whether this button can be tapped
        // follows credentialsValidationStatus through updateNextButtonState.
        requireView().findViewById<MaterialButton>(R.id.createAccount).setOnClickListener {
            signUpViewModel?.onCreateAccountClicked(
                requireView().findViewById<TextInputEditText>(R.id.firstName).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.lastName).text.toString(),
                requireView().findViewById<TextInputEditText>(R.id.email).text.toString(),
                passwordEditText?.text.toString(),
                requireView().findViewById<MaterialCheckBox>(R.id.marketingCheckBox).isChecked
            )
        }
    }

    /**
     * Formats the consent sentence with the terms and privacy words wrapped in brackets, then
     * finds those brackets to place two clickable spans. Example: for "Agree to [Terms] and
     * [Privacy]", the terms span covers 9..15 and the policy span covers 21..29.
     */
    private fun policyMessage() {
        // Any failure, for example setSpan rejecting a -1 index when a bracket is absent from the
        // translation, is printed. In that case the view keeps its layout text and visibility.
        try {
            policyText?.let {
                val resources = requireContext().resources
                val builder = SpannableString(
                    resources.getString(
                        R.string.signin_by_clicking_sign_up_with_placeholders_android,
                        "[" + resources.getString(R.string.sign_error_title_terms) + "]",
                        "[" + resources.getString(R.string.common_privacy_policy_key_word) + "]"
                    )
                )
                val posTermsFirst = builder.indexOf("[", 0)
                val posTermsLast = builder.indexOf("]", 0)
                // The policy search starts at the terms closing bracket, so the terms placeholder
                // must come first in the formatted string.
                val posPolicyFirst = builder.indexOf("[", posTermsLast)
                val posPoilcyLast = builder.indexOf("]", posTermsLast + 1)
                var termsMessage = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Utils.openUrlInCustomTab(requireContext(), resources.getString(R.string.registration_terms_url))
                    }
                }
                var policyMessage = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Utils.openUrlInCustomTab(requireContext(), resources.getString(R.string.registration_privacy_policy))
                    }
                }
                // The span end is exclusive, so each span stops before its closing bracket; the
                // brackets stay visible in the text.
                builder.setSpan(termsMessage, posTermsFirst, posTermsLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setSpan(policyMessage, posPolicyFirst, posPoilcyLast, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // LinkMovementMethod is what routes taps on ClickableSpan regions to their
                // onClick.
                policyText?.movementMethod = LinkMovementMethod.getInstance()
                policyText?.text = builder
                it.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Watchers are removed while the old view still exists, so this runs before super.
     */
    override fun onDestroyView() {
        removeInputListeners()
        super.onDestroyView()
    }

    private fun initToolbar(view: View) {
        toolbarManager.initMaterialToolbar(view.findViewById(R.id.toolbar), (activity as AppCompatActivity))
    }

    /**
     * onActivityCreated has already run by this point, so the view model is attached whenever this
     * is called.
     */
    override fun onStart() {
        super.onStart()
        signUpViewModel?.onViewStarted()
    }

    /**
     * Runs after onViewCreated, so viewLifecycleOwner is valid for the observers. The navigation
     * controller is set only after the view model exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        attachViewModel()
        signUpViewModel?.setNavigationController(
            SignUpNavigation(requireActivity())
        )
    }

    private fun initializeFocusChangeListeners() {
        // Gaining focus clears the field's error; losing focus asks the view model to check that
        // one field. The double parent step assumes the edit text sits one container below its
        // TextInputLayout; otherwise the safe cast gives null and no error is cleared.
        requireView().findViewById<TextInputEditText>(R.id.firstName).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideError(v.parent.parent as? TextInputLayout)
            } else {
                signUpViewModel?.onFirstNameFocusLost(requireView().findViewById<TextInputEditText>(R.id.firstName).text.toString())
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.lastName).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideError(v.parent.parent as? TextInputLayout)
            } else {
                signUpViewModel?.onLastNameFocusLost(requireView().findViewById<TextInputEditText>(R.id.lastName).text.toString())
            }
        }
        requireView().findViewById<TextInputEditText>(R.id.email).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideError(v.parent.parent as? TextInputLayout)
            } else {
                signUpViewModel?.onEmailFocusLost(requireView().findViewById<TextInputEditText>(R.id.email).text.toString())
            }
        }

        passwordEditText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                hideError(v.parent.parent as? TextInputLayout)
            } else {
                signUpViewModel?.onPasswordFocusLost(
                    passwordEditText?.text.toString()
                )
            }
        }
    }

    /**
     * Clearing error removes any message set by updateValidationStatus.
     */
    private fun hideError(view: TextInputLayout?) {
        view?.error = null
    }

    /**
     * The order matches removeInputListeners. Adding a watcher twice would report each edit twice,
     * so additions are paired one-to-one with removals.
     */
    private fun initializeInputListeners() {
        requireView().findViewById<TextInputEditText>(R.id.firstName)?.addTextChangedListener(firstNameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.lastName)?.addTextChangedListener(lastNameTextWatcher)
        passwordEditText?.addTextChangedListener(passwordNameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.email)?.addTextChangedListener(emailNameTextWatcher)
    }

    private fun removeInputListeners() {
        requireView().findViewById<TextInputEditText>(R.id.firstName)?.removeTextChangedListener(firstNameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.lastName)?.removeTextChangedListener(lastNameTextWatcher)
        passwordEditText?.removeTextChangedListener(passwordNameTextWatcher)
        requireView().findViewById<TextInputEditText>(R.id.email)?.removeTextChangedListener(emailNameTextWatcher)
    }

    /**
     * The button is enabled exactly when the view model reports the whole form valid.
     */
    private fun updateNextButtonState(isCredentialsValid: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.createAccount).isEnabled = isCredentialsValid
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to the fragment, so its state survives
     * view recreation. Each observer is bound to viewLifecycleOwner and stops when the view is
     * destroyed.
     */
    private fun attachViewModel() {
        signUpViewModel = ViewModelProviders.of(this).get(UserLoginPasswordViewModel::class.java)

        signUpViewModel?.firstNameValidationStatus?.observe(viewLifecycleOwner, Observer { isFirstNameValid ->
            updateValidationStatus(
                requireView().findViewById<TextInputLayout>(R.id.firstNameInput),
                isFirstNameValid,
                R.string.signup_enter_your_firstname
            )
        })
        // No message id is passed, so the default signup_enter_your_lastname is shown.
        signUpViewModel?.lastNameValidationStatus?.observe(viewLifecycleOwner, Observer { isLastNameValid ->
            updateValidationStatus(requireView().findViewById<TextInputLayout>(R.id.lastNameInput), isLastNameValid)
        })
        signUpViewModel?.emailValidationStatus?.observe(viewLifecycleOwner, Observer { isEmailValid ->
            updateValidationStatus(requireView().findViewById(R.id.emailInput), isEmailValid, R.string.signup_enter_valid_email)
        })
        // The lambda parameter carries the password result despite its name. Errors show the
        // password-policy string from getPasswordErrorMessage.
        signUpViewModel?.passwordValidationStatus?.observe(viewLifecycleOwner, Observer { isEmailValid ->
            updateValidationStatus(requireView().findViewById(R.id.passwordInput), isEmailValid, getPasswordErrorMessage()
            )
        })
        signUpViewModel?.credentialsValidationStatus?.observe(viewLifecycleOwner, Observer { isCredentialsValid ->
            updateNextButtonState(isCredentialsValid)
        })
        // setText fires firstNameTextWatcher and moves the cursor, so the text is written only
        // when it differs. This avoids sending an unchanged value straight back to the view model.
        signUpViewModel?.firstNameLiveData?.observe(viewLifecycleOwner, Observer {
            if (requireView().findViewById<TextInputEditText>(R.id.firstName).text.toString() != it) {
                requireView().findViewById<TextInputEditText>(R.id.firstName)?.setText(it)
            }
        })
        signUpViewModel?.lastNameLiveData?.observe(viewLifecycleOwner, Observer {
            if (requireView().findViewById<TextInputEditText>(R.id.lastName).text.toString() != it) {
                requireView().findViewById<TextInputEditText>(R.id.lastName)?.setText(it)
            }
        })
        signUpViewModel?.emailLiveData?.observe(viewLifecycleOwner, Observer {
            if (requireView().findViewById<TextInputEditText>(R.id.email).text.toString() != it) {
                requireView().findViewById<TextInputEditText>(R.id.email)?.setText(it)
            }
        })
        // GONE removes the password input from layout entirely instead of leaving blank space.
        signUpViewModel?.passwordVisibilityLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextInputLayout>(R.id.passwordInput)?.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })
        signUpViewModel?.progress?.observe(viewLifecycleOwner, Observer { isInProgress ->
            if (isInProgress) {
                showProgressDialog()
            } else {
                cancelProgressDialog()
            }
        })
        // Focusability and enabled state are switched together, so a disabled email field can
        // neither be focused nor edited.
        signUpViewModel?.emailFieldEnable?.observe(viewLifecycleOwner, Observer { isEmailFiledEnabled ->
            requireView().findViewById<TextInputLayout>(R.id.emailInput)?.isFocusable = isEmailFiledEnabled
            requireView().findViewById<TextInputEditText>(R.id.email)?.isFocusable = isEmailFiledEnabled
            requireView().findViewById<TextInputEditText>(R.id.email)?.isEnabled = isEmailFiledEnabled
        })

        // Each emitted value is shown as a short toast using the current context.
        signUpViewModel?.messageEvent?.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        signUpViewModel?.descriptionLiveData?.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.descriptionView).text = it
        })

    }

    /**
     * Sets or clears the error text on the given layout. Example: isValid false with no id shows
     * signup_enter_your_lastname; isValid true sets error to null.
     */
    private fun updateValidationStatus(textView: TextInputLayout, isValid: Boolean, errorMessageId: Int = R.string.signup_enter_your_lastname) {
        textView.error = if (isValid) {
            null
        } else {
            getString(errorMessageId)
        }
    }

    private fun getPasswordErrorMessage(): Int {
        return R.string.shopper_auth0_password_policy
    }

    companion object {

        /**
         * JvmStatic lets Java callers use SignUpLoginPasswordFragment.newInstance() directly. No
         * arguments bundle is attached.
         */
        @JvmStatic
        fun newInstance(): SignUpLoginPasswordFragment {
            return SignUpLoginPasswordFragment()
        }
    }
}
