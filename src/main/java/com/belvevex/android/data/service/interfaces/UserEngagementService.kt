/*
 * Declares the engagement calls that screens make without touching an SDK directly. The overloads
 * that take an EngagementServiceType aim a call at one SDK.
 */
package com.belvevex.android.data.service.interfaces

import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.data.service.userengagement.EngagementServiceType
import com.belvevex.android.data.service.userengagement.ScreenEvent

/**
 * One entry point for the engagement SDKs (mParticle for events and identity, Iterable for user
 * attributes and push).
 */
interface UserEngagementService {
    fun isMParticleAppsFlyerKitInitialized(): Boolean
    fun updateIterableUserInfo(userEmail: String?, identifier: String?)
    fun updatePushRegistration(granted: Boolean)
    fun loginByEmail()
    fun setLoginByFromSocial(connection: String)
    fun updateLocationAttributes(type: EngagementServiceType)
    fun updateDeviceInfo(type: EngagementServiceType, appVersion: String, date: String)
    /**
     * Takes no target type, so which SDKs receive the event is left to the implementation.
     */
    fun logEvent(event: EngagementEvent)
    fun logEvent(event: EngagementEvent, toService: EngagementServiceType)
    fun logScreen(screen: ScreenEvent, screenInfo: Map<String, String>)
    fun identify()
    fun setUserFirstAndLastNameCachedAttributes()
    fun startMParticle()
    fun registration()
}
