/*
 * Runs the new-password form for a migrating account and shows a confirmation layout when the
 * presenter reports success. onAttach injects the presenter factory through a component built on
 * the host Auth0MigrationActivity's migrationComponent. onViewCreated wires the listeners, then
 * creates and attaches the presenter with the view lifecycle. Field edits, focus changes and the
 * update button all read the current text through password and confirmPassword. The presenter
 * answers through View callbacks that set errors, toggle the button or swap in the success layout.
 */
package com.belvevex.android.refactoring.migration.password.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.belvevex.android.databinding.FragmentMigrationPassUpdatedBinding
import com.belvevex.android.databinding.FragmentMigrationUpdatePassBinding
import com.belvevex.android.refactoring.migration.password.di.DaggerUpdatePasswordComponent
import com.belvevex.android.refactoring.migration.password.presentation.UpdatePasswordContract
import com.belvevex.android.refactoring.migration.password.presentation.UpdatePasswordPresenterFactory
import com.belvevex.android.refactoring.migration.ui.Auth0MigrationActivity
import javax.inject.Inject

/**
 * Lets the user choose a new, strong password for the Auth0 account, then confirms the change.
 */
class UpdatePasswordFragment : Fragment(), UpdatePasswordContract.View {

    @Inject
    lateinit var presenterFactory: UpdatePasswordPresenterFactory

    private var _binding: FragmentMigrationUpdatePassBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; a read outside that span throws.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: UpdatePasswordContract.Presenter

    /**
     * The host must be an Auth0MigrationActivity; requireActivity also fails when the fragment is
     * detached.
     */
    private val migrationActivity get() = requireActivity() as Auth0MigrationActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach so presenterFactory is ready before onViewCreated.
        DaggerUpdatePasswordComponent.builder()
            .migrationComponent(migrationActivity.migrationComponent)
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMigrationUpdatePassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideWait()
        // Disabled at the start; only setUpdateButtonEnabled turns it on.
        binding.updateButton.isEnabled = false
        // Edits to either field send both current values, so the presenter can compare them on
        // every change.
        binding.passwordEditText.doAfterTextChanged { onFieldsChanged() }
        binding.confirmPasswordEditText.doAfterTextChanged { onFieldsChanged() }
        // Gaining focus only notifies the presenter; losing it passes the typed password so it can
        // be checked at that point.
        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                presenter.onNewPasswordFocused()
            } else {
                presenter.onNewPasswordFocusLose(password())
            }
        }
        binding.updateButton.setOnClickListener {
            presenter.onUpdateClicked(password(), confirmPassword())
        }

        // Assigned after the listeners are set; they use presenter only on user input, which comes
        // later.
        presenter = presenterFactory.create()
        // Uses viewLifecycleOwner's lifecycle, so the presenter follows this view instance, not
        // the fragment.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that the old view tree is not kept while the fragment has no view.
        _binding = null
    }

    /**
     * Turns a null Editable into an empty string.
     */
    private fun password() = binding.passwordEditText.text?.toString() ?: ""

    private fun confirmPassword() = binding.confirmPasswordEditText.text?.toString() ?: ""

    private fun onFieldsChanged() {
        presenter.onPasswordFieldsChanged(password(), confirmPassword())
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showConfirmPasswordError(error: String) {
        // An empty error clears the message, because ifEmpty turns "" into null.
        binding.confirmPasswordInput.error = error.ifEmpty { null }
    }

    override fun showConfirmPasswordError(stringResId: Int) {
        // Resolves the resource and reuses the String overload, so both overloads share the
        // clear-on-empty rule.
        showConfirmPasswordError(getString(stringResId))
    }

    override fun showPasswordError(error: String) {
        binding.passwordInput.error = error.ifEmpty { null }
    }

    override fun showPasswordError(stringResId: Int) {
        // Same resolve-then-delegate path as the confirm-password overload.
        showPasswordError(getString(stringResId))
    }

    override fun setUpdateButtonEnabled(isEnabled: Boolean) {
        binding.updateButton.isEnabled = isEnabled
    }

    /**
     * Swaps the form for the "password updated" content; Done restarts the app from splash.
     */
    override fun showSuccessScreen() {
        // Assumes the inflated layout's root is a ViewGroup; otherwise the cast fails.
        val root = binding.root as ViewGroup
        root.removeAllViews()
        // attachToRoot is true, so the confirmation content is added into the existing root; views
        // reached through binding are no longer on screen after this.
        val updated = FragmentMigrationPassUpdatedBinding.inflate(layoutInflater, root, true)
        updated.doneButton.setOnClickListener { migrationActivity.navigateToSplash() }
    }

    override fun showWait() {
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideWait() {
        binding.progressView.visibility = View.GONE
    }
}
