package com.belvevex.android.v3.helpers.features

import com.belvevex.android.v2.utils.bus.SplitStateEvent

import org.greenrobot.eventbus.EventBus

/**
 * Mock [FeatureProvider] for Split feature flags.
 */
class MockFeatureProvider : FeatureProvider {
    override fun initialize() {
        mockInitialize()
    }

    override fun reinitialize() {
        mockInitialize()
    }

    override fun isFeatureAvailable(feature: String): Boolean {
        // Every feature is reported as unavailable.
        return false
    }

    override fun getFeatureStatus(feature: String): String {
        // Only partnerLoginButtonRouting gets a status other than "off".
        return when (feature) {
            "partnerLoginButtonRouting" -> "legacy"
            else -> "off"
        }
    }

    override fun destroy() {
        // Purposefully no action required here
    }

    // Ready once mockInitialize has run.
    override fun readyStatus(): Boolean? = SplitSDK.isSdkReady

    private fun mockInitialize() {
        // Both initialize and reinitialize set the flag before posting, so subscribers reading
        // SplitSDK.isSdkReady see true.
        SplitSDK.isSdkReady = true
        // Post State on Event bus
        EventBus.getDefault().post(SplitStateEvent(SplitSDK.isSdkReady))
    }
}
