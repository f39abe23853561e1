/*
 * Shows a password form for an account being moved to Auth0 and forwards each user action to a
 * LoginAgainContract presenter. onAttach builds a login component from the host
 * Auth0MigrationActivity's migrationComponent to get the presenter factory. onViewCreated wires
 * the listeners, then creates the presenter and attaches it with the view's lifecycle. The
 * presenter then drives the screen through the View callbacks, which update the binding or ask the
 * host activity to navigate.
 */
package com.belvevex.android.refactoring.migration.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentMigrationLoginAgainBinding
import com.belvevex.android.refactoring.migration.login.di.DaggerLoginAgainComponent
import com.belvevex.android.refactoring.migration.login.presentation.LoginAgainContract
import com.belvevex.android.refactoring.migration.login.presentation.LoginAgainPresenterFactory
import com.belvevex.android.refactoring.migration.ui.Auth0MigrationActivity
import javax.inject.Inject

/**
 * Asks for the stored account's password again so the account can be signed in through Auth0.
 */
class LoginAgainFragment : Fragment(), LoginAgainContract.View {

    @Inject
    lateinit var presenterFactory: LoginAgainPresenterFactory

    private var _binding: FragmentMigrationLoginAgainBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: LoginAgainContract.Presenter

    /**
     * Requires an attached host of type Auth0MigrationActivity; any other host fails the cast.
     */
    private val migrationActivity get() = requireActivity() as Auth0MigrationActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so that presenterFactory is injected before onViewCreated uses it.
        DaggerLoginAgainComponent.builder()
            .migrationComponent(migrationActivity.migrationComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMigrationLoginAgainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideWait()
        // Stays disabled until the presenter calls setLoginButtonEnabled.
        binding.loginButton.isEnabled = false
        binding.passwordEditText.doAfterTextChanged {
            // A null Editable is sent as an empty string, so the presenter always gets a non-null
            // password.
            presenter.onPasswordFieldChanged(it?.toString() ?: "")
        }
        binding.loginButton.setOnClickListener {
            presenter.onLoginClicked(binding.passwordEditText.text?.toString() ?: "")
        }
        binding.forgotPasswordButton.setOnClickListener { presenter.onForgotPasswordClicked() }
        binding.closeButton.setOnClickListener { presenter.onCloseClicked() }

        // Listeners set above read presenter only when the user acts, which is after this
        // assignment. A new presenter is built for each created view.
        presenter = presenterFactory.create()
        // Attaches with the view lifecycle, not the fragment's, so the presenter is bound to this
        // view instance.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the destroyed view hierarchy is not held between onDestroyView and the
        // next onCreateView.
        _binding = null
    }

    override fun setMessage(email: String) {
        binding.messageView.text = email
    }

    override fun setLoginButtonEnabled(isEnabled: Boolean) {
        binding.loginButton.isEnabled = isEnabled
    }

    override fun setPasswordError(error: String) {
        // An empty string becomes null, which clears the field error: setPasswordError("") removes
        // any message shown.
        binding.passwordInput.error = error.ifEmpty { null }
    }

    override fun onSuccessMigration() {
        // Navigation is delegated to the host activity; this fragment does no transaction of its
        // own.
        migrationActivity.navigateToSplash()
    }

    override fun openUpdatePasswordScreen() {
        migrationActivity.showUpdatePasswordView()
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showResetPasswordInfo() {
        Toast.makeText(context, R.string.forgot_reset_alert_success_msg, Toast.LENGTH_LONG).show()
    }

    override fun showWait() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideWait() {
        binding.progressView.visibility = View.GONE
    }
}
