package com.belvevex.android.data.service.userengagement

/**
 * What every engagement SDK bridge offers to UserEngagementService.
 */
interface EngagementServiceProtocol {
    fun serviceType(): EngagementServiceType
    fun logEvent(attributes: EngagementEvent)
    fun logScreen(screenEvent: ScreenEvent, screenInfo: Map<String, String>)
    fun updateLocationAttributes()
    fun updateDeviceInfo(appVersion: String, date: String)
}
