package com.belvevex.android.presentation.ui.shared.consentmanagement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.utils.ConsentHelper
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.manager.UserStorage
import com.mparticle.MParticle
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Ends with "?" so query parameters can be appended directly.
 */
private const val ConsentManagement_WEB_VIEW_BASE_URL = "https://appassets.androidplatform.net/assets/ketch_consent_index.html?"

@HiltViewModel
class ConsentManagementViewModel @Inject constructor(
    private val logger: Logger,
    private val userStorage: UserStorage = UserStorage.getInstance(),
    private val advertisingIdProvider: AdvertisingIdRepository,
    private val sharedPreferences: ConsentSharedPreferences,
    private val engagementService: UserEngagementService,
    private val appUserOnboardingRepository: AppUserOnboardingRepository,
    private val errorReportingService: ErrorReportingService,
    private val mParticle: FFMParticle = FFMParticle.getInstance(),
    private val consentHelper: ConsentHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    companion object {
        const val EXIT_MESSAGE = "onExit"
        val TAG: String = ConsentManagementViewModel::class.java.simpleName
        private const val PROPERTY_NAME = "android_mobile"
        private const val RIGHTS_TAB = "rightsTab"
        private const val isProd = true
        private val ORG_CODE = "flashfood"
        private const val WEB_VIEW_LOAD_TIMEOUT_MS = 4000L
    }


    /**
     * null means no pending status; resetUiStatus returns it to null.
     */
    private val _uiStatus = MutableStateFlow<UIStatus?>(null)
    val uiStatus: StateFlow<UIStatus?> = _uiStatus.asStateFlow()

    private val _deleteState = MutableStateFlow(false)
    val deleteState: StateFlow<Boolean> = _deleteState.asStateFlow()

    private var _jurisdiction: String? = null
    private var _purposes: Map<String, Boolean>? = null

    private var job: Job? = null
    private var isInitializedInHiddenMode = false

    fun resetUiStatus() {
        _uiStatus.value = null
    }

    private fun startLoadingTimeoutCoroutine() {
        // Runs outside viewModelScope, so only onJurisdictionChanged cancels it. If no
        // jurisdiction arrives within 4000 ms, the status becomes LoadWebViewTimeout.
        job = CoroutineScope(dispatcher).launch {
            delay(WEB_VIEW_LOAD_TIMEOUT_MS)
            _uiStatus.value = UIStatus.LoadWebViewTimeout
        }
    }

    private fun encodeStringWithUTF8(str: String): String {
        return URLEncoder.encode(str, StandardCharsets.UTF_8.toString())
    }


    /**
     *
     * Get all key/values identity params require by Ketch IC
     * */
    suspend fun getIdentitiesForUrlParams(): ArrayList<Identity> {
        val identities = ArrayList<Identity>()

        // Precondition: the stored user must have an id, or this throws NullPointerException.
        val appUserId = userStorage.userData.id!!

        identities.add(Identity("user_id", appUserId))
        userStorage.userData.email?.let { email ->
            identities.add(Identity("email", encodeStringWithUTF8(email)))
        }
        getMParticleCustomerId()?.let { mParticleCustomerId ->
            identities.add(Identity("mparticle_customer_id", encodeStringWithUTF8(mParticleCustomerId)))
        }
        advertisingIdProvider.getAndroidAdvertisingId()?.let {
            identities.add(Identity("aaid", encodeStringWithUTF8(it)))
        }
        identities.add(Identity("orgCode", encodeStringWithUTF8(ORG_CODE)))
        identities.add(Identity("propertyName", PROPERTY_NAME))

        return identities
    }


    /***
     * Ketch has specific Query params, full URL is to be prepared with all the required identities
     * to be sent to IC
     */
    fun prepareUrlAndOpenWebView() = viewModelScope.launch {
        // Tells onSavePreferences to wait for onSubmit instead of applying consent immediately.
        isInitializedInHiddenMode = false

        // Re-create the view with the new url
        var consentManagerUrl = "https://appassets.androidplatform.net/assets/ketch_consent_index.html?"
        // The base URL already ends in "?" and every pair adds "&", e.g.
        // "...html?&user_id=42&orgCode=flashfood&propertyName=android_mobile". The order follows
        // getIdentitiesForUrlParams.
        for (identity in getIdentitiesForUrlParams()) {
            consentManagerUrl += "&${identity.code}=${identity.value}"
        }

        logger.log(TAG, "prepareUrlAndOpenWebView \n$consentManagerUrl")
        // Only the visible modes mark purposes as reviewed; hidden mode does not.
        appUserOnboardingRepository.setFF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED()
        _uiStatus.value = UIStatus.OpenWebView(consentManagerUrl)
    }

    /**
     * Open Ketch UI web view in DELETION mode, redirecting to Rights Tab
     * */
    fun prepareUrlForDeletionDataAndOpenWebView() = viewModelScope.launch {
        isInitializedInHiddenMode = false

        val identifiers = getIdentitiesForUrlParams()
        // Added after the shared identities, so the tab parameter is always last in the query.
        identifiers.add(Identity("ketch_preferences_tab", RIGHTS_TAB))

        // Re-create the view with the new url
        var consentManagerUrl = "https://appassets.androidplatform.net/assets/ketch_consent_index.html?"
        for (identity in identifiers) {
            consentManagerUrl += "&${identity.code}=${identity.value}"
        }
        logger.log(TAG, "prepareUrlForDeletionDataAndOpenWebView \n$consentManagerUrl")
        appUserOnboardingRepository.setFF_CONSENT_PRIVACY_PURPOSES_LAST_REVIEWED()
        _uiStatus.value = UIStatus.OpenWebView(consentManagerUrl)
    }


    /**
     * Creates Consent UI URI which will be loaded into the Web View in hidden mode.
     * It's used for verification of the Jurisdiction; a timeout is started while it loads.
     * */
    fun prepareUrlAndOpenWebViewInHiddenMode() = viewModelScope.launch {
        // Makes onSavePreferences apply consent to mParticle as soon as preferences arrive.
        isInitializedInHiddenMode = true


        // Re-create the view with the new url
        var consentManagerUrl = "https://appassets.androidplatform.net/assets/ketch_consent_index.html?"
        for (identity in getIdentitiesForUrlParams()) {
            consentManagerUrl += "&${identity.code}=${identity.value}"
        }

        logger.log(TAG, "prepareUrlAndOpenWebViewHidden \n$consentManagerUrl")

        _uiStatus.value = UIStatus.OpenWebViewInHiddenMode(consentManagerUrl)

        // Started after the hidden web view is requested, so the 4000 ms cover its loading.
        startLoadingTimeoutCoroutine()
    }

    /***
     * Called when the consent url is updated; only logged
     */
    fun onUrlUpdated(url: String) {
        logger.log(TAG, "onUrlUpdated $url")
    }


    /***
     * Fired every time user update the choice
     *
     * @param tcfString iab string or null if GDPR doesn't apply
     */
    fun onTCFUpdate(tcfString: String?) {
        logger.log(TAG, "onTCFUpdate $tcfString")
        appUserOnboardingRepository.FF_CONSENT_IABTCF_TCSTRING = tcfString.orEmpty()
        // GDPR is flagged as applying whenever a string was passed, even an empty one. A null
        // string is stored as "" with flag "0".
        appUserOnboardingRepository.FF_CONSENT_IABTCF_GDPRAPPLIES = if (tcfString != null) "1" else "0"
        sharedPreferences.saveTCFTCString(tcfString)
    }

    /***
     * Fired every time user update the choice
     *
     * @param ccpaString iab string or null if CCPA doesn't apply
     */
    fun onCCPAUpdate(ccpaString: String?) {
        logger.log(TAG, "onCCPAUpdate $ccpaString")
        appUserOnboardingRepository.FF_CONSENT_IABUSPRIVACY_STRING = ccpaString.orEmpty()
        sharedPreferences.saveUSPrivacyString(ccpaString)
    }

    /***
     * Fired every time user finalizes changes to preferences
     *
     * @param preferences map with purpose keys and values; stored, and applied to mParticle
     * right away when the web view was opened in hidden mode
     */
    fun onSavePreferences(preferences: Map<String, Boolean>?) = viewModelScope.launch {
        logger.log(TAG, "onSavePreferences $preferences")
        preferences?.let {
            appUserOnboardingRepository.FF_CONSENT_PURPOSES = it
        }
        // When the view was opened visibly, purposes are only kept in _purposes here and reach
        // mParticle in onSubmit.
        if (isInitializedInHiddenMode) {
            preferences?.let { mParticle.setupConsent(it) }
        }
        // Overwritten even with null, so a null update clears the purposes that onSubmit would
        // apply.
        _purposes = preferences
    }

    /***
     * Fired when user submits a data deletion request.
     */
    fun onSubmitDataDeletionRequest() = viewModelScope.launch {
        _deleteState.value = true
    }


    /***
     * Fired when the jurisdiction is known; cancels the loading timeout.
     *
     * @param jurisdiction current jurisdiction code
     */
    fun onJurisdictionChanged(jurisdiction: String?) {
        // Cancelled before the status is set, so a pending timeout cannot later replace
        // VerifyJurisdiction.
        job?.cancel()
        _jurisdiction = jurisdiction
        logger.log(TAG, "onJurisdictionChanged $jurisdiction")
        // A null jurisdiction is not persisted but is still passed to isConsentRequired.
        jurisdiction?.let {
            appUserOnboardingRepository.FF_CONSENT_JURISDICTION_CODE = it
        }
        _uiStatus.value = UIStatus.VerifyJurisdiction(consentHelper.isConsentRequired(jurisdiction))
    }

    /***
     * @param regionInfo current region code info
     */
    fun onRegionInfoChanged(regionInfo: String?) {
        logger.log(TAG, "onRegionInfoChanged $regionInfo")
    }

    /***
     * Fired when user submits the choices; applies the purposes saved in onSavePreferences
     */
    fun onSubmit() = viewModelScope.launch {
        logger.log(TAG, "onSubmit")
        appUserOnboardingRepository.setFF_ONBOARDING_CONSENT_QUEBEC_COMPLETED()

        // Enable categories in the mParticle
        _purposes?.let {
            // Consent is set before startMParticle is called below.
            mParticle.setupConsent(it)
        }

        // Store consent purposes
        _purposes?.let { appUserOnboardingRepository.FF_CONSENT_PURPOSES = it }

        engagementService.startMParticle()

        _jurisdiction?.let {
            // Stored per user id; a missing id is stored under "".
            sharedPreferences.saveJurisdiction(userStorage.userData.id.orEmpty(), it)
        }

        // Emitted only after all storage and mParticle steps above have run.
        _uiStatus.value = UIStatus.Success
    }

    /***
     * Fired when the consent UI fails to load; the error is shown and reported.
     *
     * @param message error text
     */
    fun onReceivedError(message: String) = viewModelScope.launch {
        logger.log(TAG, "onReceivedError $message")
        _uiStatus.value = UIStatus.Error(message)
        // The exception is only built for reporting and is never thrown.
        errorReportingService.logError(Exception("ff_consent_ketch_error, Message: $message"))
    }

    /***
     * Fired when the consent popup is closed.
     */
    fun onExit() = viewModelScope.launch {
        logger.log(TAG, "onExit")
        _uiStatus.value = UIStatus.Dismissed
    }

    /**
     * Returns null when MParticle has no instance, there is no current user, or it has no
     * CustomerId, and the identity is then left out of the URL.
     */
    private fun getMParticleCustomerId(): String? {
        val identityType = MParticle.IdentityType.CustomerId
        return MParticle.getInstance()?.Identity()?.getCurrentUser()?.getUserIdentities()?.get(identityType)
    }
}
