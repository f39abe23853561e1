/*
 * Answers flag queries from a Split client that lifecycle events build and tear down: create and
 * start call setupClient, stop calls destroy. Results read while the client reports ready are
 * stored in two maps, keyed by flag name or, for per-user calls, by flag name plus the email
 * value. Those maps answer whenever the client is absent or not ready. The maps are never cleared,
 * so answers from an earlier client outlive destroy.
 */
package com.belvevex.android.v3.helpers.features

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import dagger.hilt.android.qualifiers.ApplicationContext
import io.split.android.client.SplitClient
import io.split.android.client.SplitFactoryBuilder
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import java.lang.ref.WeakReference
import javax.inject.Inject

class FeatureStatusProviderImpl @Inject constructor(
    @ApplicationContext context: Context
) : FeatureStatusProvider {

    /**
     * Held weakly so this long-lived object does not keep the context alive.
     */
    private val contextRef = WeakReference(context)
    private var isSdkReady = false
    private var isSdkPreparing = false
    private var client: SplitClient? = null
    private val cachedFeatures = hashMapOf<String, Boolean>()
    private val cachedFeatureStatus = hashMapOf<String, String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onAppCreate() = setupClient()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarts() {
        setupClient()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStops() {
        destroy()
    }

    private fun setupClient() {
        // Both ON_CREATE and ON_START land here; the flags keep the second call from building
        // another client while one is preparing or ready.
        if (!isSdkPreparing && !isSdkReady) {
            isSdkPreparing = true
            try {
                client = SplitFactoryBuilder.build(
                    "YOUR_SPLIT_API_KEY",
                    Key("dev", null),
                    contextRef.get()
                ).client()
                client?.on(
                    SplitEvent.SDK_READY,
                    object : SplitEventTask() {
                        override fun onPostExecutionView(splitClient: SplitClient) {
                            // Only the current client may mark readiness; after destroy sets
                            // client to null, a late event from the old one is ignored.
                            if (splitClient == client) {
                                isSdkReady = true
                                isSdkPreparing = false
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                print("Exception: ${e.message}")
                // Resetting both flags lets the next ON_START try again.
                isSdkPreparing = false
                isSdkReady = false
            }
        }
    }

    override fun isFeatureAvailable(feature: String): Boolean {
        // With a "control" status, for example no ready client and no cached status, the feature
        // counts as available.
        val isControlFeature = if (getFeatureStatus(feature) == FeatureStatus.UNKNOWN) {
            when (feature) {
                Features.AUTH0_FEATURE -> true
                Features.AUTH0_MIGRATION_FEATURE -> true
                else -> true
            }
        } else if (client?.isReady == true) {
            cachedFeatures[feature] = client?.getTreatment(feature) == FeatureStatus.ON
            client?.getTreatment(feature) == FeatureStatus.ON
        } else {
            // Reached when a cached status exists but the client is not ready now, such as after
            // destroy.
            cachedFeatures[feature] ?: false
        }
        return isControlFeature
    }

    override fun isFeatureAvailableByUser(feature: String, userEmail: Map<String, String>): Boolean {
        // The gate uses the status for the flag alone, not the per-user status.
        val isControlFeature = if (getFeatureStatus(feature) == FeatureStatus.UNKNOWN) {
            true
        } else if (client?.isReady == true) {
            // Key example: flag "android_consent_management" with email "x" becomes
            // "android_consent_managementx"; a map without "email" appends "null".
            cachedFeatures[feature + userEmail["email"]] =
                client?.getTreatment(feature, userEmail) == FeatureStatus.ON
            client?.getTreatment(feature, userEmail) == FeatureStatus.ON
        } else {
            cachedFeatures[feature + userEmail["email"]] ?: false
        }
        return isControlFeature
    }

    override fun getFeatureStatus(feature: String): String {
        val featureStatus = if (client?.isReady == true) {
            cachedFeatureStatus[feature] = client?.getTreatment(feature) ?: FeatureStatus.UNKNOWN
            client?.getTreatment(feature) ?: FeatureStatus.UNKNOWN
        } else {
            cachedFeatureStatus[feature] ?: FeatureStatus.UNKNOWN
        }
        return featureStatus
    }

    override fun getFeatureStatusByUser(feature: String, userEmail: Map<String, String>): String {
        val featureStatus = if (client?.isReady == true) {
            cachedFeatureStatus[feature + userEmail["email"]] =
                client?.getTreatment(feature, userEmail) ?: FeatureStatus.UNKNOWN
            client?.getTreatment(feature, userEmail) ?: FeatureStatus.UNKNOWN
        } else {
            cachedFeatureStatus[feature + userEmail["email"]] ?: FeatureStatus.UNKNOWN
        }
        return featureStatus
    }

    private fun destroy() {
        isSdkReady = false
        isSdkPreparing = false
        client?.destroy()
        client = null
    }
}
