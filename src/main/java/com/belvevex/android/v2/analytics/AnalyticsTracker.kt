/*
 * Keeps one process-wide list of analytics clients, in the order added; adding the same client
 * twice stores it twice.
 */
package com.belvevex.android.v2.analytics

object AnalyticsTracker {
    private val analyticsClients = arrayListOf<AnalyticsClient>()

    fun addAnalyticsClient(client: AnalyticsClient) {
        analyticsClients.add(client)
    }
}
