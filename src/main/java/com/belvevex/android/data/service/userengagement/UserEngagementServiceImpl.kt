/*
 * Single entry point for user engagement. Push, identity and login calls go straight to Iterable
 * or the FFMParticle singleton. Event, screen, location and device-info calls pick a backend
 * through get by EngagementServiceType, and calls without a type go to mParticle. Push
 * registration is compared against the last status kept in UserStorage, so the stored value
 * changes only when the permission changes.
 */
package com.belvevex.android.data.service.userengagement

import android.content.Context
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.utils.FFJsonParser
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.manager.UserStorage
import com.iterable.iterableapi.IterableApi
import com.mparticle.MParticle
import org.json.JSONException

class UserEngagementServiceImpl (
    private val context: Context,
    private val iterableApi: IterableApi,
    private val userStorage: UserStorage,
    private val logger: Logger,
    private val jsonParser: FFJsonParser
) : UserEngagementService {

    companion object {
        private val TAG: String = UserEngagementServiceImpl::class.java.name
    }

    /**
     * Returns false when MParticle has no instance yet; otherwise it asks whether the kit with
     * that id is active.
     */
    override fun isMParticleAppsFlyerKitInitialized(): Boolean = MParticle.getInstance()?.isKitActive(92) ?: false

    /**
     * A JSONException from building the email JSON reaches the caller after setUserId has already
     * run.
     */
    @Throws(JSONException::class)
    override fun updateIterableUserInfo(
        userEmail: String?,
        userId: String?
    ) {
        logger.log(TAG, "updateIterableUserInfo")
        iterableApi.setUserId(userId)

        // Update email
        val iterableUserEmail = jsonParser.createEmailJson(userEmail)
        iterableApi.updateUser(iterableUserEmail)
    }

    private fun shouldUpdatePushRegistration(granted: Boolean): Boolean {
        val lastPushRegistrationStatusSaved = userStorage.getPushRegistrationLastStatusSaved()
        // Example: stored true and granted true gives false, so the update is skipped; stored true
        // and granted false gives true.
        return lastPushRegistrationStatusSaved != granted
    }

    override fun updatePushRegistration(granted: Boolean) {
        // Iterable is called on every call, even when the permission matches the stored status;
        // only the storage write and the log depend on the comparison.
        if (granted) iterableApi.registerForPush()
        else iterableApi.disablePush()

        if (shouldUpdatePushRegistration(granted)) {
            logger.log(TAG, "updatePushRegistration: $granted")
            userStorage.setPushRegistrationLastStatusSaved(granted)
        } else {
            logger.log(TAG, "skipping update preferences")
        }
    }

    override fun loginByEmail() {
        FFMParticle.getInstance().loginByEmail()
    }

    override fun setLoginByFromSocial(connection: String) {
        FFMParticle.getInstance().setLoginByFromSocial(connection)
    }

    override fun updateLocationAttributes(type: EngagementServiceType) {
        get(type)?.updateLocationAttributes()
    }

    override fun updateDeviceInfo(type: EngagementServiceType, appVersion: String, date: String) {
        get(type)?.updateDeviceInfo(appVersion, date)
    }

    /**
     * Each ITERABLE lookup builds a new IterableService, while MPARTICLE returns the shared
     * FFMParticle instance. Any other type logs and yields null, so callers using ?. do nothing.
     */
    fun get(type: EngagementServiceType): EngagementServiceProtocol?{
        when(type) {
            EngagementServiceType.MPARTICLE -> return FFMParticle.getInstance()
            EngagementServiceType.ITERABLE -> return IterableService()
            else -> {
                Logger().log(TAG, "Unable to find initialized service of type: ${type.name}")
                return null
            }
        }
    }

    override fun logEvent(event: EngagementEvent) {
        get(EngagementServiceType.MPARTICLE)?.logEvent(event)
    }

    override fun logEvent(event: EngagementEvent, toService: EngagementServiceType) {
        get(toService)?.logEvent(event)
    }

    override fun logScreen(screen: ScreenEvent, screenInfo: Map<String, String>) {
        get(EngagementServiceType.MPARTICLE)?.logScreen(screen, screenInfo)
    }

    /**
     * Overload with an explicit target. Because screenInfo has a default before it, callers that
     * leave screenInfo out must pass toService by name.
     */
    fun logScreen(
        screen: ScreenEvent,
        screenInfo: Map<String, String> = emptyMap(),
        toService: EngagementServiceType
    ) {
        get(toService)?.logScreen(screen, screenInfo)
    }

    override fun identify() {
        FFMParticle.getInstance().identify()
    }

    override fun setUserFirstAndLastNameCachedAttributes() {
        FFMParticle.getInstance().setUserFirstAndLastNameCachedAttributes()
    }

    override fun startMParticle() {
        FFMParticle.getInstance().start(context)
    }

    override fun registration() {
        FFMParticle.getInstance().registration()
    }

}
