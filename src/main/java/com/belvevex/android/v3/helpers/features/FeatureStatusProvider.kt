/*
 * Flag queries answered for the app as a whole or for one user, whose email travels in a map;
 * implementations also observe the lifecycle.
 */
package com.belvevex.android.v3.helpers.features

import androidx.lifecycle.LifecycleObserver

interface FeatureStatusProvider : LifecycleObserver {
    fun isFeatureAvailable(feature: String): Boolean
    fun isFeatureAvailableByUser(feature: String, userEmail: Map<String, String>): Boolean
    fun getFeatureStatus(feature: String): String
    fun getFeatureStatusByUser(feature: String, userEmail: Map<String, String>): String
}
