/*
 * Reports a completed registration to Branch by logging its standard completion event against the
 * context given at construction.
 */
package com.belvevex.android.v2.analytics

import android.content.Context
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchEvent

class BranchIOAnalytics(private val context: Context) : AnalyticsClient {
    override fun trackRegistration() {
        BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION).logEvent(context)
    }
}
