/*
 * Shows the welcome screen and turns its two buttons into navigation. A button press stores a
 * target in WelcomeViewModel. A coroutine collects that target while the fragment is resumed,
 * navigates, and then asks the view model to clear it. The back button is overridden and also
 * leads home. The view binding is held only between onCreateView and onDestroyView.
 */
package com.belvevex.android.presentation.ui.onboard.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvevex.android.databinding.FragmentWelcomeBinding
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.utils.overrideOnBackPress
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeFragment: Hilt_WelcomeFragment() {

    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Valid only after onCreateView has set _binding and before onDestroyView clears it; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: WelcomeViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press does not pop this screen; it goes to the same home destination as the
        // Continue button.
        overrideOnBackPress {
            findNavController().navigate(WelcomeFragmentDirections.actionWelcomeFragmentToHomeActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUiEvents()
        collectViewModelFlows()
    }

    private fun collectViewModelFlows() {
        lifecycleScope.launch {
            // Collection runs only while resumed and restarts on each resume, so a target set
            // while paused stays in the StateFlow and is handled on return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.navigateTo.collect{
                        // Null means no navigation is pending: the initial value, and the value
                        // set once a navigation has been issued.
                        it?.let {
                            navigateToScreen(it)
                            // StateFlow skips a value equal to its current one, so without this
                            // reset a second press of the same button would emit nothing.
                            viewModel.resetNavigateTo()
                        }
                    }
                }
            }
        }
    }

    private fun navigateToScreen(eventData: WelcomeNavigationTarget) {
        when (eventData) {
            is WelcomeNavigationTarget.MainScreen -> navigateToHomeScreen()
            is WelcomeNavigationTarget.ReferralScreen -> navigateToReferralCodeScreen()
        }
    }

    private fun setupUiEvents() {
        binding.btnContinue.setOnClickListener {
            viewModel.navigateToMainScreen()
        }
        binding.btnReferralCode.setOnClickListener {
            viewModel.navigateToReferralScreen()
        }
    }

    private fun navigateToHomeScreen() {
        val action = WelcomeFragmentDirections.actionWelcomeFragmentToHomeActivity()
        findNavController().navigate(action)
    }

    private fun navigateToReferralCodeScreen() {
        // The referral screen opens as a separate activity through an intent, not through a
        // navigation-graph action.
        startActivity(MainActivity.prepareReferralCodeIntent(requireContext()))
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to a view that has been
        // destroyed.
        _binding = null
        super.onDestroyView()
    }
}
