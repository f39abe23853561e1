/*
 * Declares the two consent-related flag checks that callers query as plain booleans.
 */
package com.belvevex.android.v3.helpers.features

interface CommonFeatureStatusProvider {
    fun isConsentFeatureOn(): Boolean
    fun isAccountDeletionViaKetchOn(): Boolean
}
