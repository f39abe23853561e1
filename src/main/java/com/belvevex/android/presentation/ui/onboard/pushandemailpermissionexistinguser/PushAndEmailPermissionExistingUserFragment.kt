/*
 * Lets an existing user set email and push notification preferences, then opens MainActivity as a
 * fresh task. The ViewModel owns the state: this fragment collects its flows while resumed to
 * update the switches, messages and progress dialog, and forwards clicks back to it. Notification
 * permission goes either through the system dialog or through the ViewModel's settings route,
 * depending on canAskNotificationPermission(). Each onResume asks the ViewModel to emit
 * notification settings again, so the switch can change after the user returns from system
 * settings.
 */
package com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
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
import com.belvevex.android.R
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.databinding.FragmentPushAndEmailPermissionBinding
import com.belvevex.android.presentation.CustomProgressDialog
import com.belvevex.android.presentation.ui.onboard.pushandemailpermissionexistinguser.PushAndEmailExistingUserViewModel.PushAndEmailExistingUserUiState
import com.belvevex.android.v2.activities.MainActivity
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.overrideOnBackPress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PushAndEmailPermissionExistingUserFragment : Hilt_PushAndEmailPermissionExistingUserFragment() {
    private var _binding: FragmentPushAndEmailPermissionBinding? = null
    private var progressDialog: CustomProgressDialog? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: PushAndEmailExistingUserViewModel by viewModels()

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var appUserOnboardingRepository: AppUserOnboardingRepository

    @Inject
    lateinit var userStorage: UserStorage

    /**
     * Assigned in onCreate, because AndroidX requires registerForActivityResult to be called
     * before the fragment is started.
     */
    private lateinit var pushNotificationPermissionLauncher: ActivityResultLauncher<String>

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the NavController state under "nav_state"; onViewStateRestored reads it back
        // under the same key.
        outState.putBundle("nav_state", findNavController().saveState())
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only when there is saved state to restore.
        if (savedInstanceState != null) findNavController().restoreState(savedInstanceState.getBundle("nav_state"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses move up the navigation graph instead of using the default back behaviour.
        overrideOnBackPress {
            findNavController().navigateUp()
        }
        // Registered once for the fragment; the row's click listener checks
        // canAskNotificationPermission() before launching it.
        pushNotificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted && !canAskNotificationPermission()) {
                // A denial while canAskNotificationPermission() is false sets the ViewModel's
                // notification message.
                viewModel.setNotificationMessage()
            } else if (!isGranted) {
                // Denied with no rationale: the dialog was suppressed, so settings are the only route.
                viewModel.onOpenSettings()
            }
            // Called for every result, granted or not, so the ViewModel always receives the
            // outcome of the request.
            viewModel.notificationStateChanged(isGranted)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including after the user comes back from system settings.
        viewModel.emitNotificationSettings()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through this themed context gives the views MaterialAppTheme styling, whatever
        // the activity's own theme is.
        val contextMaterial = ContextThemeWrapper(activity, R.style.MaterialAppTheme)
        _binding = FragmentPushAndEmailPermissionBinding.inflate(
            inflater.cloneInContext(contextMaterial),
            container,
            false
        )
        // Created once per view; updateUi shows or hides it from uiState.progressState.
        progressDialog = requireContext().let { CustomProgressDialog(it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUiEvents()
        collectModelFlows()
    }

    private fun collectModelFlows() {
        // The four child collectors run concurrently, pause while the view is not resumed and stop
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            launch {
                viewModel.uiState.collect(::updateUi)
            }
            launch {
                viewModel.emailFlow.collect {
                    // Turns clicks back on after the click listener turned them off, once the
                    // ViewModel reports the email value.
                    binding.swEmail.isChecked = it
                    binding.swEmail.isClickable = true
                }
            }
            launch {
                viewModel.notificationFlow.collect {
                    binding.swNotifications.isChecked = it
                }
            }
            launch {
                viewModel.navigateTo.collect {
                    // A null value means no navigation is pending.
                    if (it != null) {
                        openUserPage()
                    }
                }
            }
        }
    }

    private fun updateUi(uiState: PushAndEmailExistingUserUiState) {
        if (uiState.progressState) {
            progressDialog?.show(getString(R.string.loading))
        } else {
            progressDialog?.hide()
        }

        emailToggleAndMessageState(uiState)
        notificationToggleAndMessageState(uiState)
    }

    private fun emailToggleAndMessageState(uiState: PushAndEmailExistingUserUiState) {
        binding.apply {
            // An empty string means there is no message. A non-empty message locks the switch,
            // dims it to 0.8 alpha and shows the text. The else branch only restores clickability.
            if (uiState.emailMessageState.asString(requireContext()) != "") {
                swEmail.isClickable = false
                emailMessage.visibility = View.VISIBLE
                swEmail.alpha = 0.8F
                emailMessage.text = uiState.emailMessageState.asString(requireContext())
            } else {
                swEmail.isClickable = true
            }
        }
    }

    private fun notificationToggleAndMessageState(uiState: PushAndEmailExistingUserUiState) {
        binding.apply {
            // The message view is only ever made visible here; an empty message leaves it as it
            // was.
            if (uiState.notificationMessage.asString(requireContext()) != "") {
                notificationMessage.visibility = View.VISIBLE
                notificationMessage.text = uiState.notificationMessage.asString(requireContext())
            }
        }
    }

    private fun setupUiEvents() {
        binding.apply {
            btnNext.setOnClickListener {
                viewModel.navigateToHomeScreen()
            }
            swEmail.setOnClickListener {
                // A switch toggles before its click listener runs, so isChecked already holds the
                // new value. The switch then stays locked until emailFlow emits.
                viewModel.emailToggleChanged(binding.swEmail.isChecked)
                swEmail.isClickable = false
            }
            llNotification.setOnClickListener {
                if (canAskNotificationPermission()) {
                    pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    viewModel.onOpenSettings()
                }
            }
        }
    }

    private fun openUserPage() {
        val intent = Intent(context, MainActivity::class.java)
        // Clearing the task means back navigation from MainActivity cannot return to this
        // onboarding screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Drops the view binding so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * True only when all four checks pass. Example: on API 33 with the permission not granted, no
     * rationale and notifications disabled, it returns true and the row click launches the
     * request. On API 32 the first check fails, so the click goes to onOpenSettings().
     */
    private fun canAskNotificationPermission() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) &&
            !NotificationManagerCompat.from(requireContext())
                .areNotificationsEnabled()

    companion object {
        // Creates the fragment with no arguments.
        fun newInstance() = PushAndEmailPermissionExistingUserFragment()
    }
}
