/*
 * Provides a developer screen that shows user, consent and onboarding diagnostics, with buttons to
 * reset local preferences, flip a local feature flag, delete server-side preferences and log a
 * test handled error. onViewCreated calls updateUi, which fills the user and switch fields and
 * wires the click listeners. The API preferences card and the onboarding panel load their data
 * only when tapped open. Remote preferences are fetched on the IO dispatcher and written to views
 * on Main, and showLoading swaps the progress bar and the card while that runs. Every view access
 * goes through binding, so these paths need the view to exist.
 */
package com.belvevex.android.v2.fragments.menu.developersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.databinding.FragmentDeveloperSettingsBinding
import com.belvevex.android.presentation.UiText
import com.belvevex.android.presentation.ui.shared.consentmanagement.ConsentSharedPreferences
import com.belvevex.android.utils.DailyEvent
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.showToastMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DeveloperSettingsFragment : Hilt_DeveloperSettingsFragment() {
    /**
     * Set in onCreateView; binding reads it through a non-null assertion.
     */
    private var _binding: FragmentDeveloperSettingsBinding? = null
    /**
     * Throws if read while _binding is null, for example before onCreateView has run.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var errorReportingService: ErrorReportingService

    @Inject
    lateinit var consentSharedPreferences: ConsentSharedPreferences

    @Inject
    lateinit var dailyEvent: DailyEvent

    @Inject
    lateinit var localFeatureProvider: FeatureProviderRepository

    @Inject
    lateinit var userStorage: UserStorage

    @Inject
    lateinit var aaidRepository: AdvertisingIdRepository

    @Inject
    lateinit var appUserOnboardingRepository: AppUserOnboardingRepository

    companion object {
        fun newInstance() = DeveloperSettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeveloperSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUi()
    }

    /**
     * The progress bar and the card are driven from one flag so that only one of them is visible
     * at a time.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.isVisible = isLoading
        binding.cardView.isGone = isLoading
    }

    /**
     * Network work runs on IO, and the view writes go to a Main child coroutine. withContext
     * returns only after that child finishes, so the caller resumes once the labels are filled.
     */
    private suspend fun fetchUserPreferencesData() {
        withContext(Dispatchers.IO) {
            val networkResult = userPreferencesRepository.fetchUserPreferences()
            // There is no success check here, so a failed fetch still reaches the UI. Each label
            // then shows the text "null", because a null value in a string template prints as
            // "null".
            val response = networkResult.data
            val userPreferences = response?.preferences
            launch(Dispatchers.Main) {
                // terms and condition date
                binding.tvTermsAndConditionsDate.text =
                    "Terms and Conditions Accepted Date: ${userPreferences?.termsAndConditionsAcceptedDate}"
                // consent quebec completed date
                binding.tvConsentQuebecDate.text =
                    "Consent Quebec Completed Date: ${userPreferences?.consentQuebecCompletedDate}"
                // consent jurisdiction code
                binding.tvConsentJurisdictionCode.text =
                    "Consent Jurisdiction Code: ${userPreferences?.consentJurisdictionCode}"
                // consent ketch purpose
                binding.tvConsentKetchPurposes.text =
                    "Consent Ketch Purposes: ${userPreferences?.consentKetchPurposes}"
                // marketing email accepted
                binding.tvMarketingEmailAccepted.text =
                    "Marketing Email Accepted: ${userPreferences?.marketingEmailAccepted}"
                // appVersion
                binding.tvAppVersion.text =
                    "App Version: ${userPreferences?.android?.appVersion}"
                // device id
                binding.tvDeviceId.text =
                    "Device ID: ${userPreferences?.android?.deviceId}"
                // onboarding completed date
                binding.tvOnboardingCompletedDate.text =
                    "Onboarding Completed Date: ${userPreferences?.android?.onboardingState?.completedDate}"
                // onboarding completed app version
                binding.tvOnboardingCompletedAppVersion.text =
                    "Onboarding Completed App Version: ${userPreferences?.android?.onboardingState?.completedAppVersion}"
                // push notification accepted
                binding.tvPushNotificationAccepted.text =
                    "Push Notification Accepted: ${userPreferences?.android?.onboardingState?.pushNotificationAccepted}"
                // show data
                showLoading(false)
                // The card is shown and the label reads "Hide Preferences", which makes the next
                // tap take the hide branch of the toggle in updateUi.
                binding.cardView.isVisible = true
                binding.tvToggleUserPrefsContent.text = "Hide Preferences"
            }
        }
    }

    private fun updateUi() {
        with(binding) {
            swKetch.isChecked = localFeatureProvider.accountDeletionByApiLocalFeatureFlag

            // The user line is written only when stored user data exists. Otherwise
            // tvUserInformation keeps its layout text.
            userStorage.getUserData()?.let { user ->
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val aaid = aaidRepository.getAndroidAdvertisingId()
                    tvUserInformation.text = "${user.firstName} ${user.lastName}\n" +
                        "${user.email}\nuser_id: ${user.id}\naaid: $aaid"
                }
            }

            tvToggleUserPrefsContent.setOnClickListener {
                // cardView's visibility acts as the open/closed state. Opening fetches fresh data
                // each time; closing only hides the card and resets the label.
                if (cardView.isGone) {
                    showLoading(true)
                    // showLoading(true) leaves the card gone until fetchUserPreferencesData shows
                    // it again at the end.
                    lifecycleScope.launch {
                        fetchUserPreferencesData()
                    }
                } else {
                    cardView.isGone = true
                    tvToggleUserPrefsContent.text = "Load Api Preferences"
                }
            }

            tvSimulateCrash.setOnClickListener {
                // The exception is thrown and caught straight away, so it reaches the error
                // reporter as a handled error and the app keeps running. The toast shows the
                // exception message.
                try {
                    throw RuntimeException("Testing New Relic")
                } catch (e: Exception) {
                    errorReportingService.logError(e, "Testing Handled Error features")
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                }
            }

            localApiDeletionFeatureLl.setOnClickListener {
                // The switch is set to the inverse of the flag as read before the toggle call, so
                // the switch is updated first and the stored flag second.
                swKetch.isChecked = !localFeatureProvider.accountDeletionByApiLocalFeatureFlag
                localFeatureProvider.toggleAccountDeletionByApiLocalFeatureFlag()
            }

            tvEnableDebugMode.setOnClickListener {
                errorReportingService.initInDebugMode()
                Toast.makeText(context, "Debug Mode Enabled", Toast.LENGTH_SHORT).show()
            }

            tvClearConsentPreferences.setOnClickListener {
                // Clears both the consent preferences and the onboarding preferences, not just the
                // consent ones.
                consentSharedPreferences.clearPreferences()
                appUserOnboardingRepository.clearOnboardingPreferences()
                Toast.makeText(context, "Preferences Cleared", Toast.LENGTH_SHORT).show()
            }

            tvClearDailyEventPreferences.setOnClickListener {
                dailyEvent.clearDailyEventPreferences()
                Toast.makeText(context, "Daily prefs cleared", Toast.LENGTH_SHORT).show()
            }

            tvDeletePreferences.setOnClickListener {
                // The label gives in-progress feedback until the coroutine below replaces it.
                tvDeletePreferences.text = "deleting..."
                lifecycleScope.launch {
                    val resp = userPreferencesRepository.deleteUserPreferences()
                    // Both branches restore the button label.
                    if (resp is NetworkResult.Success) {
                        val response = resp.data
                        tvDeletePreferences.text = "Delete API preferences"
                        // response can be null, in which case the toast gets a null message.
                        Toast.makeText(context, response?.message, Toast.LENGTH_SHORT).show()
                    } else {
                        tvDeletePreferences.text = "Delete API preferences"
                        Toast.makeText(context, "Failed to delete user preferences deleted ${resp.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            appUserOnboardData.setOnClickListener {
                // Onboarding values are re-read each time the panel opens, so an open panel can
                // show stale data until it is closed and opened again.
                if (!appOnboardLayout.onboardContent.isVisible) {
                    updateAppOnboardData()
                    appOnboardLayout.onboardContent.isVisible = true
                } else {
                    appOnboardLayout.onboardContent.isVisible = false
                }
            }
        }
    }

    /**
     * Copies the current onboarding and consent values from the repository and the stored user
     * into the panel's views. Each call also sets the two click listeners again, replacing the
     * earlier ones.
     */
    private fun updateAppOnboardData() {
        with(binding.appOnboardLayout) {
            clearAppOnboard.setOnClickListener {
                appUserOnboardingRepository.clearOnboardingPreferences()
                // Calling itself after clearing refreshes the panel, so the cleared values show at
                // once.
                updateAppOnboardData()
                showToastMessage(UiText.DynamicString("App onboarding data deleted"))
            }

            clearQuebecConsent.setOnClickListener {
                // Unlike clearAppOnboard, this does not refresh the panel, so the shown value
                // stays as it was until the panel is reloaded.
                appUserOnboardingRepository.clearFF_ONBOARDING_CONSENT_QUEBEC_COMPLETED()
            }
            buildNumber.text = "2.40.2(2720)(production)"
            val userData = userStorage.getUserData()
            // A missing user shows empty strings rather than "null".
            email.text = userData?.email ?: ""
            userId.text = userData?.id ?: ""
            // Only the names that are present are joined. For example, firstName "Ann" with
            // lastName null gives "Ann", and no user at all gives "".
            userName.text = userData?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") } ?: ""

            // These are one-time reads taken at call time; the text does not track later changes
            // in the repository.
            ffConsentJurisdictionCode.text = appUserOnboardingRepository.FF_CONSENT_JURISDICTION_CODE
            ffConsentIABUSPrivacyString.text = appUserOnboardingRepository.FF_CONSENT_IABUSPRIVACY_STRING
            ffConsentIABTCFTCString.text = appUserOnboardingRepository.FF_CONSENT_IABTCF_TCSTRING
            ffConsentIABTCFGdprApplies.text = appUserOnboardingRepository.FF_CONSENT_IABTCF_GDPRAPPLIES
            ffOnboardingConsentQuebecCompleted.text = appUserOnboardingRepository.FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED
            ffOnboardingTermsAndConditionsAccepted.text = appUserOnboardingRepository.FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED
            ffOnboardingCompleted.text = appUserOnboardingRepository.FF_ONBOARDING_COMPLETED
            ffOnboardingCompletedAppVersion.text = appUserOnboardingRepository.getFF_ONBOARDING_COMPLETED_APP_VERSION()
            ffOnboardingLastKnownUserId.text = appUserOnboardingRepository.FF_ONBOARDING_LAST_KNOWN_USER_ID
        }
    }
}
