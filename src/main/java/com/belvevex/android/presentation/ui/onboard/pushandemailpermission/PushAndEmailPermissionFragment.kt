/*
 * Runs an onboarding step where the user sets email and push-notification preferences before
 * moving on to the welcome screen. Taps are passed to PushAndEmailViewModel, which answers through
 * three flows: uiState drives the email switch and both messages, notificationFlow sets the
 * notifications switch, and navigateTo triggers the move to the next screen. Notification
 * permission goes through a launcher registered in onCreate, and canAskNotificationPermission
 * decides whether a tap opens the system dialog or calls onOpenSettings. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.databinding.FragmentPushAndEmailPermissionBinding
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.overrideOnBackPress
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class PushAndEmailPermissionFragment : Hilt_PushAndEmailPermissionFragment() {

    private var _binding: FragmentPushAndEmailPermissionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is read only from
     * view-bound callbacks.
     */
    private val binding get() = _binding!!

    private val viewModel: PushAndEmailViewModel by viewModels()

    /**
     * Assigned in onCreate because the Activity Result API requires registration before the
     * fragment is created.
     */
    private lateinit var pushNotificationPermissionLauncher: ActivityResultLauncher<String>

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var userStorage: UserStorage

    @Inject
    lateinit var appUserOnboardingRepository: AppUserOnboardingRepository

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the nav controller state under nav_state, the key that onViewStateRestored reads
        // back.
        outState.putBundle("nav_state", findNavController().saveState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            findNavController().restoreState(it.getBundle("nav_state"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overrideOnBackPress {
            findNavController().navigateUp()
        }
        // Registered once for the fragment; the click handler checks canAskNotificationPermission()
        // before launching.
        pushNotificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            // After a denial, the dialog may no longer be offerable (rationale now required),
            // so the view model is told to set a message.
            if (!it && !canAskNotificationPermission()) {
                // Example on Android 13: the first denial makes the system want a rationale, so
                // canAskNotificationPermission turns false and this branch sets a message. A
                // second denial clears the rationale flag while notifications stay off, so the
                // check is true again and the else branch goes to onOpenSettings.
                viewModel.setNotificationMessage()
            } else if (!it) {
                // Denied with no rationale: the dialog was suppressed, so settings are the only route.
                viewModel.onOpenSettings()
            }

            // Reported after either branch, whether the permission was granted or not.
            viewModel.notificationStateChanged(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from another app or screen, so the view model
        // can emit notification state again for the collector that sets swNotifications.
        viewModel.emitNotificationSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPushAndEmailPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUiEvents()
        collectModelFlows()
    }

    private fun collectModelFlows() {
        // Collection pauses while the view is not resumed and ends when the view is destroyed,
        // which keeps binding reads inside the view's lifetime.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            launch {
                viewModel.uiState.collect { updateUi(it) }
            }

            launch {
                viewModel.navigateTo.collect { targets ->
                    when (targets) {
                        is PushAndEmailViewModel.PushAndEmailNavigationTarget.WelcomeScreen -> {
                            navigateToWelcomeScreen()
                            // Cleared once acted on, so a view created again on return does not move on by itself.
                            viewModel.resetNavigateTo()
                        }
                        // No target is pending, as after resetNavigateTo, so nothing happens.
                        null -> {}
                    }
                }
            }

            launch {
                viewModel.notificationFlow.collect {
                    binding.swNotifications.isChecked = it
                }
            }
        }
    }

    private fun updateUi(uiState: PushAndEmailViewModel.PushAndEmailUiState) {
        emailToggleAndMessageState(uiState)
        notificationToggleAndMessageState(uiState)
    }

    private fun emailToggleAndMessageState(uiState: PushAndEmailViewModel.PushAndEmailUiState) =
        with(binding) {
            swEmail.isChecked = uiState.emailToggleState

            // A non-empty message shows the text and dims the switch but does not make it
            // clickable again. Only a state with an empty message does that. A message once shown
            // is never hidden here.
            if (uiState.emailMessageState != "") {
                emailMessage.visibility = View.VISIBLE
                swEmail.alpha = 0.8f
                emailMessage.text = uiState.emailMessageState
            } else {
                swEmail.isClickable = true
            }
        }

    private fun notificationToggleAndMessageState(uiState: PushAndEmailViewModel.PushAndEmailUiState) =
        with(binding) {
            // Resolved against the current context. An empty result leaves the message view as it
            // was, so a shown message stays visible.
            if (uiState.notificationMessage.asString(requireContext()) != "") {
                notificationMessage.visibility = View.VISIBLE
                notificationMessage.text = uiState.notificationMessage.asString(requireContext())
            }
        }

    private fun setupUiEvents() {
        with(binding) {
            btnNext.setOnClickListener {
                viewModel.navigateToWelcomeScreen()
            }

            swEmail.setOnClickListener {
                viewModel.emailToggleChanged(swEmail.isChecked)

                // Further taps are ignored until a uiState with an empty email message makes the
                // switch clickable again.
                swEmail.isClickable = false
            }

            llNotification.setOnClickListener {
                // Below Android 13, or once notifications are granted or enabled, this is false
                // and the tap goes straight to onOpenSettings.
                if (canAskNotificationPermission()) {
                    pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    viewModel.onOpenSettings()
                }
            }
        }
    }

    /**
     * Uses the fragment's lifecycleScope rather than the view's, so the navigate call is not tied
     * to the view lifecycle.
     */
    private fun navigateToWelcomeScreen() = lifecycleScope.launch {
        findNavController().navigate(
            PushAndEmailPermissionFragmentDirections.actionPushAndEmailFragmentToWelcomeFragment()
        )
    }

    // True only when the runtime permission dialog can still be shown; otherwise the user is sent to settings.
    private fun canAskNotificationPermission(): Boolean {
        // Example: on Android 13 with the permission never asked, no rationale and notifications
        // off, all four checks pass and the result is true. After one denial, the rationale check
        // alone makes it false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view. The binding getter throws
        // from this point on.
        _binding = null
        super.onDestroyView()
    }
}
