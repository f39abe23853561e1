/*
 * Shows the screen where the user picks how to sign in: Google, Facebook, email, skipping as a
 * guest, plus links to the terms and the privacy policy. Google and Facebook clicks go to the view
 * model, which reports progress through uiState and a pending destination through navigateTo. The
 * fragment collects both flows while its view is started, shows or hides a progress dialog, and
 * navigates to the chosen destination. After any destination is handled it calls resetUiData. On
 * an error it hides the dialog, calls resetUiState and shows a toast.
 */
package com.belvevex.android.presentation.ui.auth.authMethod

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.auth0.android.result.UserProfile
import com.belvevex.android.R
import com.belvevex.android.databinding.FragmentAuthMethodBinding
import com.belvevex.android.presentation.CustomProgressDialog
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.guest.GuestActivity
import com.belvevex.android.utils.Utils
import com.belvevex.android.v2.utils.overrideOnBackPress
import com.belvevex.android.v2.utils.showToastMessage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AuthMethodFragment : Hilt_AuthMethodFragment() {
    private var _binding: FragmentAuthMethodBinding? = null

    /**
     * Throws IllegalStateException when read before onCreateView sets _binding or after onDestroy
     * clears it.
     */
    private val binding
        get() = checkNotNull(_binding)

    private var progressDialog: CustomProgressDialog? = null

    internal val viewModel: AuthMethodViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthMethodBinding.inflate(inflater, container, false)
        // Each new view gets a fresh dialog built on the fragment's context, replacing any
        // previous one.
        progressDialog = CustomProgressDialog(requireContext())
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return to this screen from another one.
        viewModel.clearCachedCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press ends every activity in this task with the same affinity instead of popping
        // back.
        overrideOnBackPress { requireActivity().finishAffinity() }
        collectViewModelFlows()
        // Both link labels are the localized words wrapped in square brackets, for example
        // "[Terms]".
        binding.terms.text =
            "[${requireContext().resources.getString(R.string.signup_terms_of_service_substring)}]"
        binding.privacy.text =
            "[${requireContext().resources.getString(R.string.common_privacy_policy_key_word)}]"
        setupUiEvents()
    }


    private fun setupUiEvents() {
        binding.googleLogin.setOnClickListener {
            viewModel.onGoogleSelected(requireActivity())
        }
        binding.fbLogin.setOnClickListener {
            viewModel.onFacebookSelected(requireActivity())
        }
        binding.emailLogin.setOnClickListener {
            openEmailAuthenticationScreen()
        }
        binding.skipSignIn.setOnClickListener {
            openHomeScreenAsGuest()
        }
        binding.terms.setOnClickListener {
            Utils.openUrlInCustomTab(requireContext(), getString(R.string.registration_terms_url))
        }
        binding.privacy.setOnClickListener {
            Utils.openUrlInCustomTab(
                requireContext(), getString(R.string.registration_privacy_policy)
            )
        }
    }

    private fun openHomeScreenAsGuest() {
        val intent = Intent(requireContext(), GuestActivity::class.java)
        // The guest screen starts in a new task, and this screen is not finished here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * launchWhenStarted pauses collection while the view is below STARTED. Each flow gets its own
     * child coroutine because collect never returns, so a second collect in one coroutine would
     * never start.
     */
    private fun collectViewModelFlows() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        launch {
            viewModel.uiState.collect {
                when (it) {
                    is UiState.Loading -> {
                        progressDialog?.show(getString(R.string.loading))
                    }

                    is UiState.Success -> {
                        progressDialog?.hide()
                    }

                    is UiState.Error -> {
                        handleError(it.errorMessage)
                    }
                    // A null state leaves the dialog as it is.
                    null -> {}
                }
            }
        }
        launch {
            viewModel.navigateTo.collect {
                // A null value means no destination is pending.
                it?.let {
                    when (it) {
                        is AuthMethodNavigationTarget.SocialSignUpDetailsScreen -> openSocialSignUpScreen(
                            it.userProfile
                        )

                        is AuthMethodNavigationTarget.MainScreen -> openMainScreen()
                        is AuthMethodNavigationTarget.ExistingUserOnboardingScreen -> {
                            showOnboardingForExistingUser()
                        }
                    }
                    // Runs after every target, whichever branch was taken.
                    viewModel.resetUiData()
                }
            }
        }
    }

    internal fun showOnboardingForExistingUser() {
        findNavController().navigate(
            AuthMethodFragmentDirections.actionAuthMethodFragmentToConsentAndTermsUpdatedFragment()
        )
    }

    internal fun openMainScreen() {
        findNavController().navigate(
            AuthMethodFragmentDirections.actionAuthMethodFragmentToHomeActivity()
        )
    }

    private fun openEmailAuthenticationScreen() {
        findNavController().navigate(
            AuthMethodFragmentDirections.actionAuthMethodFragmentToEmailAuthFragment()
        )
    }

    /**
     * The profile may be null and is handed to the navigation arguments unchanged.
     */
    internal fun openSocialSignUpScreen(userProfile: UserProfile?) {
        findNavController().navigate(
            AuthMethodFragmentDirections.actionAuthMethodFragmentToSocialSignUpDetailsFragment()
                .setUserProfile(userProfile)
        )
    }

    internal fun handleError(errorMessage: UiText) {
        // The dialog is hidden first so it does not stay open behind the toast, and resetUiState
        // comes before the message is shown.
        progressDialog?.hide()
        viewModel.resetUiState()
        this.showToastMessage(errorMessage)
    }

    override fun onDestroy() {
        // The binding is cleared only when the fragment itself is destroyed, so it lasts until
        // onDestroy even after the view is gone.
        _binding = null
        super.onDestroy()
    }
}
