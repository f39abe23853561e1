/*
 * Connects the app to the mParticle SDK through one lazily created shared instance. start launches
 * the SDK with an identify request built by FFMParticleIdentityHelper, and the other methods pass
 * user attributes and consent through to it. Screens and events are logged only while UserStorage
 * holds user data. The sign-in method is saved in SharedPreferences when the user signs in, read
 * back when the registration event is sent, and removed on logout. An attribution result that
 * carries a deep link value is held until a DeepLinkExecutor is set, then routed once and cleared.
 */
package com.belvevex.android.mParticle

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.belvevex.android.BuildConfig
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.data.service.userengagement.EngagementServiceProtocol
import com.belvevex.android.data.service.userengagement.EngagementServiceType
import com.belvevex.android.data.service.userengagement.ScreenEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticleRegistrationEventObject
import com.belvevex.android.mParticle.user.FFMParticleIdentityHelper
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.Store
import com.mparticle.AttributionError
import com.mparticle.AttributionListener
import com.mparticle.AttributionResult
import com.mparticle.BaseEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.consent.ConsentState
import com.mparticle.consent.GDPRConsent
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.identity.IdentityStateListener
import com.mparticle.identity.MParticleUser
import com.mparticle.identity.TaskFailureListener
import com.mparticle.identity.TaskSuccessListener

/**
 * One object serves as the SDK's identity-task, identity-state and attribution listener, so all
 * SDK callbacks land on this shared instance.
 */
class FFMParticle private constructor() : FFMParticleContract, TaskFailureListener, TaskSuccessListener, IdentityStateListener, AttributionListener, EngagementServiceProtocol {

    private val logger: Logger = Logger()

    companion object {

        const val DEEP_LINK_CART = "cart"
        const val DEEP_LINK_PICKUPS = "pickups"
        const val DEEP_LINK_RECEIPTS = "receipts"
        const val DEEP_LINK_REWARDS = "rewards"
        const val DEEP_LINK_REWARDS_HISTORY = "rewards_history"
        const val DEEP_LINK_SAVINGS = "savings"

        const val DEEP_LINK_VALUE_KEY = "deep_link_value"
        private const val TAG = "FFMParticle"

        // The field is volatile so the unsynchronized first read in getInstance sees an instance
        // published by another thread.
        @Volatile
        private var instance: FFMParticle? = null
        fun getInstance(): FFMParticle =
                instance
                        ?: synchronized(this) {
                            // The null check is repeated inside the lock so two threads racing
                            // past the first check cannot each create an instance.
                            instance
                                    ?: FFMParticle()
                                            .also { instance = it }
                        }
    }

    /**
     * Both lateinit fields are set only by start; calling any method that uses them before start
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences
    private lateinit var identityHelper: FFMParticleIdentityHelper
    /**
     * Holds an attribution result that has a deep link value and is still waiting for a listener;
     * it is cleared after routing or after an attribution error.
     */
    private var attributionResult: AttributionResult? = null
    var store: Store? = null
    private var attributionListener: DeepLinkExecutor? = null



    /**
     * EngagementServiceProtocol
     */

    override fun serviceType(): EngagementServiceType {
        return EngagementServiceType.MPARTICLE
    }

    /**
     * Always throws NotImplementedError, so callers must not send device-info updates to this
     * service.
     */
    override fun updateDeviceInfo(appVersion: String, date: String) {
        throw NotImplementedError("Failed when trying to use updateDeviceInfo from $TAG: updateDeviceInfo is only available for Iterable Integration")
    }

    override fun updateLocationAttributes() {
        identityHelper.setUserLocationAttributes()
    }

    fun setLocationAttributes() = updateLocationAttributes()

    /**
     * A null value sets nothing.
     */
    fun setBirthdayAttribute(birthday: String?) {
        birthday?.let { identityHelper.setBirthdayAttribute(it) }
    }

    fun setPronoun(pronoun: String?) {
        pronoun?.let { identityHelper.setPronounAttribute(it) }
    }

    override fun logEvent(attributes: EngagementEvent) {
        // Each branch unwraps the event the same way; the cast throws ClassCastException if
        // getEvent() returns something that is not a BaseEvent.
        when (attributes) {
            is EngagementEvent.ActiveToday -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
            is EngagementEvent.AddPaymentCard -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
            is EngagementEvent.AddToCart -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
            is EngagementEvent.Checkout -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
            is EngagementEvent.Purchase -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
            is EngagementEvent.PurchaseRejection -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
            is EngagementEvent.ViewDetail -> sendEvent(attributes.eventParams.getEvent() as BaseEvent)
        }
    }

    override fun logScreen(screenEvent: ScreenEvent, screenInfo: Map<String, String>) {
        // When no user data is stored, the screen is neither logged nor sent.
        if (isUserSignedIn()) {
            logger.log(TAG, "logScreen ${screenEvent.screenName}")
            MParticle.getInstance()?.logScreen(screenEvent.screenName, screenInfo)
        }
    }

    /**
     * The older screens name their screen directly, with no extra info.
     */
    fun logScreen(screenName: String) {
        if (isUserSignedIn()) {
            logger.log(TAG, "logScreen $screenName")
            MParticle.getInstance()?.logScreen(screenName)
        }
    }

    private fun initPreferenceAndHelper(context: Context) {
        logger.log(TAG, "initPreferenceAndHelper")
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        identityHelper = FFMParticleIdentityHelper(preferences)
    }

    /**
     * The preferences and helper are rebuilt on every call, but the SDK starts only if it has no
     * instance yet, so repeated calls do not start it twice.
     */
    fun start(context: Context) {
        initPreferenceAndHelper(context)
        if (MParticle.getInstance() == null) {
            logger.log(TAG, "initialized")
            val mParticleOptions = MParticleOptions
                    .builder(context)
                    .credentials("MPARTICLE_API_KEY_PLACEHOLDER", "MPARTICLE_API_SECRET_PLACEHOLDER")
                    .environment(getEnvironment())
                    .attributionListener(this)
            // Success and failure of the first identify call both come back to this object,
            // through onSuccess and onFailure.
            MParticle.start(
                    mParticleOptions
                            .identify(identityHelper.getIdentityRequest())
                            .identifyTask(
                                    BaseIdentityTask()
                                            .addSuccessListener(this)
                                            .addFailureListener(this)
                            ).build()
            )

            // The identity listener is added after start because Identity() is only reachable once
            // the SDK has an instance.
            MParticle.getInstance()?.Identity()?.addIdentityStateListener(this)
        }
    }

    /**
     * Returns null, and sets nothing, when the SDK has no instance or no current user.
     */
    fun setupConsent(purposes: Map<String, Boolean>): Unit? {
        return MParticle.getInstance()?.Identity()?.currentUser?.let {
            val consentBuilder = ConsentState.builder()
            purposes.forEach { purpose ->
                logger.log(TAG, "Set Consent: ${purpose.key} : ${purpose.value}")
                // Each map entry becomes one GDPR consent purpose; for example, {"analytics":
                // true} records the purpose "analytics" as consented.
                consentBuilder.addGDPRConsentState(purpose.key, GDPRConsent.builder(purpose.value).build())
            }
            it.setConsentState(consentBuilder.build())
        }
    }

    private fun getEnvironment(): MParticle.Environment {
        // Both conditions must hold; for example, a production flavor with a debug build type
        // reports to Development.
        return if (BuildConfig.FLAVOR == "production" && BuildConfig.BUILD_TYPE == "release") {
            MParticle.Environment.Production
        } else MParticle.Environment.Development
    }

    override fun onSuccess(result: IdentityApiResult) {}

    /**
     * Login runs only when the helper says identification is needed, but the notification-enabled
     * attribute is updated on every call.
     */
    override fun identify() {
        if (identityHelper.isUserHasToBeIdentified()) {
            MParticle.getInstance()?.Identity()?.login(identityHelper.getIdentityRequest())
            identityHelper.updatePreferredLanguage()
        }
        identityHelper.updateNotificationEnabled()
    }

    override fun setLoginByFromSocial(connection: String) {
        // Unknown connection names are recorded as Other4 (mParticle 5.11.2 has no Other9).
        val identityType: MParticle.IdentityType = when (connection) {
            "google-oauth2" -> MParticle.IdentityType.Google
            "facebook" -> MParticle.IdentityType.Facebook
            else -> MParticle.IdentityType.Other4
        }
        // The stored integer is the identity type value that registration later reads back to name
        // the sign-in method.
        preferences.edit().putInt(FFMParticleConstants.PREFERENCE_KEY_LOGIN_BY, identityType.value).apply()
    }

    override fun loginByEmail() {
        preferences.edit().putInt(FFMParticleConstants.PREFERENCE_KEY_LOGIN_BY, MParticle.IdentityType.Email.value).apply()
    }

    override fun setUserFirstAndLastNameCachedAttributes() {
        identityHelper.setUserFirstAndLastNameCachedAttributes()
    }

    /**
     * Attribute syncing runs only for logged-in users; a change to an anonymous user does nothing
     * here.
     */
    override fun onUserIdentified(currentUser: MParticleUser, previousUser: MParticleUser?) {
        if (currentUser.isLoggedIn) {
            identityHelper.updatePreferredLanguage()
            identityHelper.updateNotificationEnabled()
            identityHelper.checkAttributeList()
        }
    }

    /**
     * A failed identify task is answered by calling identify again, which logs in again only if
     * the helper still reports that it is needed.
     */
    override fun onFailure(response: IdentityHttpResponse?) {
        identify()
    }

    override fun setMarketingAcceptedAttribute(isAccepted: Boolean) {
        identityHelper.setMarketingAcceptedAttribute(isAccepted)
    }

    override fun updateNotificationEnabled() {
        identityHelper.updateNotificationEnabled()
    }

    override fun registration() {
        // If no sign-in method was stored, the default 0 is passed to parseInt.
        val key = MParticle.IdentityType.parseInt(preferences.getInt(FFMParticleConstants.PREFERENCE_KEY_LOGIN_BY, 0))
        sendEvent(FFMParticleRegistrationEventObject(key.name).getEvent() as BaseEvent)
    }

    private fun sendEvent(event: BaseEvent) {
        // Events are dropped without notice when no user is signed in or the SDK has no instance.
        if (isUserSignedIn()) MParticle.getInstance()?.logEvent(event)
    }

    override fun logout(context: Context) {
        // The identity logout and the removal of the stored sign-in method come before
        // MParticle.reset, which runs last.
        MParticle.getInstance()?.Identity()?.logout()
        preferences.edit().remove(FFMParticleConstants.PREFERENCE_KEY_LOGIN_BY).apply()
        logger.log(TAG, "reset")
        MParticle.reset(context)
    }

    override fun onError(attributionError: AttributionError) {
        // Without a listener the error is ignored and any pending result is kept; with one, the
        // listener is told once and then both are cleared.
        if (attributionListener != null) {
            attributionListener?.onAttributionError()
            clearAttributionData()
        }
    }

    fun setAttributionListener(attributionListener: DeepLinkExecutor?) {
        this.attributionListener = attributionListener
        // If a deep link arrived before any listener was set, it is routed as soon as a listener
        // is supplied; passing null only replaces the listener.
        if (attributionResult != null && attributionListener != null) {
            processAttributionData()
        }
    }

    override fun onResult(attributionResult: AttributionResult) {
        // Results without deep_link_value are ignored, and a newer matching result replaces one
        // that is still pending.
        attributionResult.parameters?.let { parameters ->
            if (parameters.has(DEEP_LINK_VALUE_KEY)) {
                this.attributionResult = attributionResult
                if (attributionListener != null) {
                    processAttributionData()
                }
            }
        }
    }

    // Routes the pending deep link to the listener (signed-in users only), then drops the pending result and listener.
    private fun processAttributionData() {
        if (attributionResult != null && attributionListener != null) {
            if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) != null && UserStorage.getInstance().userData != null) {
                // A value that matches none of the constants, such as "orders", calls nothing, but
                // the pending data is still cleared afterwards.
                if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) == DEEP_LINK_REWARDS) {
                    attributionListener?.openRewards()
                } else if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) == DEEP_LINK_REWARDS_HISTORY) {
                    attributionListener?.showHistory()
                } else if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) == DEEP_LINK_CART) {
                    attributionListener?.showCart()
                } else if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) == DEEP_LINK_RECEIPTS) {
                    attributionListener?.showReceipts()
                } else if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) == DEEP_LINK_PICKUPS) {
                    attributionListener?.showPickups()
                } else if (attributionResult?.parameters?.get(DEEP_LINK_VALUE_KEY) == DEEP_LINK_SAVINGS) {
                    attributionListener?.showSavings()
                }
            }
            clearAttributionData()
        }
    }

    /**
     * The only signed-in check used here: a user counts as signed in when UserStorage holds
     * non-null user data.
     */
    private fun isUserSignedIn(): Boolean = UserStorage.getInstance().userData != null

    /**
     * Dropping the listener together with the result means each listener receives at most one
     * routed link or error.
     */
    private fun clearAttributionData() {
        attributionResult = null
        attributionListener = null
    }
}
