/*
 * Deprecated FeatureProvider backed by a Split client built from the API key and user id that
 * setupConfig stores in the companion, so both are null unless setupConfig ran before initialize.
 * Queries go straight to the client with no caching: with no client they return false and
 * "control". Readiness flags live in the companion and are shared by every instance.
 */
package com.belvevex.android.v3.helpers.features

import android.content.Context
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask

@Deprecated(message = "we are going to use FeatureStatusProvider implementation instead")
class SplitSDK(appContext: Context) : FeatureProvider {

    private val appContext: Context = appContext
    var client: SplitClient? = null

    companion object {
        /**
         * Because these are shared, one instance preparing or ready makes setupClient skip on any
         * other instance.
         */
        var isSdkReady = false
        var isSdkPreparing = false
        private var splitConfig: SplitConfig? = null
        fun setupConfig(config: SplitConfig) {
            splitConfig = config
        }
    }

    override fun isFeatureAvailable(feature: String): Boolean {
        return client?.getTreatment(feature) == "on"
    }

    override fun getFeatureStatus(feature: String): String {
        return client?.getTreatment(feature) ?: "control"
    }

    override fun initialize() {
        setupClient()
    }

    /**
     * Clears the shared flags so the next initialize builds a fresh client.
     */
    override fun destroy() {
        isSdkReady = false
        isSdkPreparing = false
        client?.destroy()
        client = null
    }

    override fun readyStatus(): Boolean? {
        return client?.isReady
    }

    /**
     * Tears down the current client and builds a new one from the config stored at that moment.
     */
    override fun reinitialize() {
        destroy()
        isSdkPreparing = false
        initialize()
    }

    private fun setupClient() {
        if (!isSdkPreparing && !isSdkReady) {
            isSdkPreparing = true
            val config: SplitClientConfig = SplitClientConfig.builder().build()
            try {
                client = SplitFactoryBuilder.build(
                    splitConfig?.apiKey,
                    Key(splitConfig?.userId, null),
                    config,
                    appContext
                ).client()
                client?.on(SplitEvent.SDK_READY,
                    object : SplitEventTask() {
                        override fun onPostExecutionView(splitClient: SplitClient) {
                            // Readiness is only marked for the client still held, ignoring events
                            // from a destroyed one.
                            if (splitClient == client) {
                                isSdkReady = true
                                isSdkPreparing = false
                            }
                        }
                    })
            } catch (e: Exception) {
                print("Exception: ${e.message}")
                // Flags reset so a later initialize can retry.
                isSdkPreparing = false
                isSdkReady = false
            }
        }
    }

    data class SplitConfig(val apiKey: String, val userId: String)
}
