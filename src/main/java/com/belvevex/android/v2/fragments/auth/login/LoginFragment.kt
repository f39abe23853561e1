/*
 * Login screen fragment that serves as the view half of the login MVP pair. onCreate builds a
 * LoginPresenter with this fragment and a LoginRepository, so the presenter exists before any
 * click can reach it. Clicks and the entered credentials go to the presenter, and it replies
 * through the LoginContract.LoginView methods below with progress, validation dialogs, toasts and
 * navigation. Separately, two text watchers re-check both fields on every edit and enable the
 * login button only when the email and a stronger password rule both pass.
 */
package com.belvevex.android.v2.fragments.auth.login

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.belvevex.android.R
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.fragments.BaseFragment
import com.belvevex.android.v2.fragments.auth.ForgotPwdFragment
import com.belvevex.android.v2.fragments.auth.SignUpTermsDialog
import com.belvevex.android.v2.rest.models.request.LoginRequest
import com.belvevex.android.v3.shopper.activities.SignUpUserActivity

class LoginFragment : BaseFragment(), View.OnClickListener, LoginContract.LoginView {

    /**
     * Assigned in onCreate. onClick and the two text watchers rely on it and on the views set in
     * initViews.
     */
    private lateinit var loginPresenter: LoginContract.LoginPresenter
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var loginBtn: Button

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginPresenter = LoginPresenter(this, LoginRepository())
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_login
    }

    /**
     * Both fields get a watcher so that an edit to either one re-runs updateSignInEnabled. The
     * login button is looked up twice by the same id: once to keep for enabling, once to attach
     * the click listener.
     */
    override fun initViews(view: View) {
        emailEditText = view.findViewById(R.id.emailEditText)
        passwordEditText = view.findViewById(R.id.passwordEditText)
        emailEditText.addTextChangedListener(emailTextWatcher)
        passwordEditText.addTextChangedListener(passwordTextWatcher)
        loginBtn = view.findViewById(R.id.login)
        view.findViewById<ImageView>(R.id.close).setOnClickListener(this)
        view.findViewById<TextView>(R.id.forgotPwd).setOnClickListener(this)
        view.findViewById<Button>(R.id.login).setOnClickListener(this)
        view.findViewById<TextView>(R.id.createNewAccount).setOnClickListener(this)
    }

    /**
     * Takes off the watchers added in initViews so they no longer call updateSignInEnabled.
     */
    override fun onDestroy() {
        super.onDestroy()
        emailEditText.removeTextChangedListener(emailTextWatcher)
        passwordEditText.removeTextChangedListener(passwordTextWatcher)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.close -> loginPresenter.close()
            R.id.forgotPwd -> loginPresenter.forgotPassword()
            // The raw field text is sent unchanged. Email format and empty-password checks happen
            // in the presenter, which may answer with showEmailValidationFail or
            // showPasswordValidationFail.
            R.id.login -> {
                val email = emailEditText.text.toString()
                val password = passwordEditText.text.toString()
                loginPresenter.login(LoginRequest(email, password))
            }
            R.id.createNewAccount -> loginPresenter.createAccount()
        }
    }

    override fun showEmailValidationFail() {
        showOkDialog(getString(R.string.sign_error_title_invalid_email), getString(R.string.sign_error_msg_invalid_email))
    }

    override fun showPasswordValidationFail() {
        showOkDialog(getString(R.string.sign_error_title_empty_field), getString(R.string.sign_error_msg_empty_field))
    }

    private fun prepareIntentForMainController(): Intent {
        return Intent(context, MainActivity::class.java)
    }

    /**
     * Posts to the UI thread, so the message shows whichever thread the presenter's failure
     * callback runs on.
     */
    override fun showToast(message: String) {
        runOnUIThread { showToastMessage(message) }
    }

    override fun showForgotPasswordUI() {
        simpleReplaceFragment(R.id.container, ForgotPwdFragment.newInstance(), true)
    }

    override fun showCreateAccountUI() {
        startActivity(SignUpUserActivity.prepareIntent(context))
    }

    /**
     * The presenter calls this just before closeView, so MainActivity is started before the
     * hosting activity finishes.
     */
    override fun showMainScreenUI() {
        startActivity(prepareIntentForMainController())
    }

    override fun closeView() {
        activity?.finish()
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun hideProgress() {
        cancelProgressDialog()
    }

    private val emailTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSignInEnabled()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateSignInEnabled()
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Email uses Utils.isEmailValid. The password needs at least 7 characters plus at least one
     * digit, one lowercase and one uppercase letter. For example, "Abcdef1" passes, while
     * "abcdef12" has no uppercase letter and leaves the button disabled. This rule is stricter
     * than the presenter's, which only rejects an empty password.
     */
    private fun updateSignInEnabled() {
        val isEmailValid = Utils.isEmailValid(emailEditText.text.toString())
        val isPasswordValid = passwordEditText.text.toString().length >= 7 &&
                passwordEditText.text.toString().contains(".*\\d.*".toRegex()) &&
                passwordEditText.text.toString().contains(".*[a-z]+.*".toRegex()) &&
                passwordEditText.text.toString().contains(".*[A-Z]+.*".toRegex())

        loginBtn.isEnabled = isEmailValid && isPasswordValid
    }

    /**
     * Opens SignUpTermsDialog. Its continue option closes the dialog first and then asks the
     * presenter to open account creation.
     */
    private fun showTermsPopup() {
        context?.let {
            SignUpTermsDialog(it)
                    .setTermsTitle(getString(R.string.shopper_signup_terms_and_policy))
                    .setContinueClickListener(DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        loginPresenter.createAccount()
                    })
                    .show()
        }
    }

}
