/*
 * Deprecated wrapper whose companion object forwards FeatureProvider calls to a process-wide
 * delegate that each new instance installs in its init block, replacing any earlier one. While the
 * delegate reports ready, results are read from it and copied into two maps; otherwise those maps
 * answer, defaulting to false and "control". The instance is a lifecycle observer: create and
 * start call initialize, stop calls destroy.
 */
package com.belvevex.android.v3.helpers.features

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@Deprecated(message = "we are going to use FeatureStatusProvider implementation instead")
class FeatureFlagProvider(provider: FeatureProvider) : LifecycleObserver {

    companion object : FeatureProvider {
        private var featureProvider: FeatureProvider? = null
        private val cachedFeaturesOld = hashMapOf<String, Boolean>()
        private val cachedFeatureStatusOld = hashMapOf<String, String>()

        override fun isFeatureAvailable(feature: String): Boolean {
            // Status is resolved first, so a "control" status (including no delegate and nothing
            // cached) makes the feature count as available.
            return if (getFeatureStatus(feature) == FeatureStatus.UNKNOWN) {
                true
            } else if (featureProvider?.readyStatus() == true) {
                // The delegate is asked twice, once to fill the cache and once for the return
                // value.
                cachedFeaturesOld[feature] = featureProvider?.isFeatureAvailable(feature) ?: true
                featureProvider?.isFeatureAvailable(feature) ?: true
            } else {
                // A feature that was never cached while the delegate was ready yields false here.
                cachedFeaturesOld[feature] ?: false
            }
        }

        override fun getFeatureStatus(feature: String): String {
            return if (featureProvider?.readyStatus() == true) {
                cachedFeatureStatusOld[feature] = featureProvider?.getFeatureStatus(feature) ?: FeatureStatus.UNKNOWN
                featureProvider?.getFeatureStatus(feature) ?: FeatureStatus.UNKNOWN
            } else {
                cachedFeatureStatusOld[feature] ?: FeatureStatus.UNKNOWN
            }
        }

        override fun initialize() {
            featureProvider?.initialize()
        }

        override fun destroy() {
            featureProvider?.destroy()
        }

        override fun readyStatus(): Boolean? {
            return featureProvider?.readyStatus()
        }

        override fun reinitialize() {
            featureProvider?.reinitialize()
        }
    }

    init {
        featureProvider = provider
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onAppCreate() {
        initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStarts() {
        initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStops() {
        destroy()
    }
}
