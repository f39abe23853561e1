/*
 * Contract for the deprecated flag backends: queries by name, plus client lifecycle and readiness.
 */
package com.belvevex.android.v3.helpers.features

interface FeatureProvider {
    fun isFeatureAvailable(feature: String): Boolean
    fun getFeatureStatus(feature: String): String
    fun initialize()
    fun destroy()
    fun readyStatus(): Boolean?
    fun reinitialize()
}
