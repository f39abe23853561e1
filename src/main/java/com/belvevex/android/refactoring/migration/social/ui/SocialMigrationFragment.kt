/*
 * Shows a screen that signs a migrating account in again through Facebook or Google and forwards
 * button taps to a SocialMigrationContract presenter. onAttach builds a social component from the
 * host Auth0MigrationActivity's migrationComponent and injects the presenter factory.
 * onViewCreated hides both provider buttons, sets the click listeners, then creates and attaches
 * the presenter with the view lifecycle. The presenter then uses the View callbacks to reveal the
 * right button, show errors, or ask the host to navigate.
 */
package com.belvevex.android.refactoring.migration.social.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belvevex.android.databinding.FragmentMigrationSocialBinding
import com.belvevex.android.refactoring.migration.social.di.DaggerSocialMigrationComponent
import com.belvevex.android.refactoring.migration.social.presentation.SocialMigrationContract
import com.belvevex.android.refactoring.migration.social.presentation.SocialMigrationPresenterFactory
import com.belvevex.android.refactoring.migration.ui.Auth0MigrationActivity
import javax.inject.Inject

/**
 * Signs the account in again through the social provider it was created with (Facebook or Google).
 */
class SocialMigrationFragment : Fragment(), SocialMigrationContract.View {

    @Inject
    lateinit var presenterFactory: SocialMigrationPresenterFactory

    private var _binding: FragmentMigrationSocialBinding? = null
    /**
     * Throws when read while no view exists, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: SocialMigrationContract.Presenter

    /**
     * Fails unless the fragment is attached to an Auth0MigrationActivity.
     */
    private val migrationActivity get() = requireActivity() as Auth0MigrationActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Done in onAttach so presenterFactory is injected before onViewCreated creates the
        // presenter.
        DaggerSocialMigrationComponent.factory()
            .create(migrationActivity.migrationComponent)
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMigrationSocialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideWait()
        // The presenter shows the one button that matches the stored social id.
        binding.facebookButton.visibility = View.GONE
        binding.googleButton.visibility = View.GONE
        // Passes the nullable host activity as is; it is non-null while the fragment is attached.
        binding.facebookButton.setOnClickListener { presenter.onFacebookClicked(activity) }
        binding.googleButton.setOnClickListener { presenter.onGoogleClicked(activity) }
        binding.closeButton.setOnClickListener { presenter.onCloseClicked() }

        // Click listeners above reach presenter only on a tap, which follows this assignment.
        presenter = presenterFactory.create()
        // Bound to the view lifecycle, so a new view gets a new presenter.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed views are not retained.
        _binding = null
    }

    override fun setMessage() {
        // Only makes the message visible; its text comes from the layout.
        binding.messageView.visibility = View.VISIBLE
    }

    override fun showFacebookButton() {
        binding.facebookButton.visibility = View.VISIBLE
    }

    override fun showGoogleButton() {
        binding.googleButton.visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onSuccessMigration() {
        // The host activity does the navigation.
        migrationActivity.navigateToSplash()
    }

    /**
     * While waiting, the sign-in buttons are hidden; the presenter shows the right one again.
     */
    override fun showWait() {
        binding.progressView.visibility = View.VISIBLE
        binding.facebookButton.visibility = View.GONE
        binding.googleButton.visibility = View.GONE
    }

    override fun hideWait() {
        // Hides only the progress view; the buttons stay hidden until showFacebookButton or
        // showGoogleButton is called.
        binding.progressView.visibility = View.GONE
    }
}
