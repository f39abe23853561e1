/*
 * Contract each analytics backend implements to report a completed registration.
 */
package com.belvevex.android.v2.analytics

interface AnalyticsClient {
    fun trackRegistration()
}
