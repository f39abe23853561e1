/*
 * Decides, for the stored user, whether consent management and account deletion through it are on,
 * by asking the injected FeatureStatusProvider about keys from Features. Each check passes the
 * user's email in a one-entry map and needs both the availability call and the status call to
 * report the flag on.
 */
package com.belvevex.android.v3.helpers.features

import android.content.Context
import com.belvevex.android.utils.AppVersionHelper
import com.belvevex.android.v2.manager.UserStorage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CommonFeatureStatusProviderImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureStatusProvider: FeatureStatusProvider,
    private val userStorage: UserStorage,
    private val appVersionHelper: AppVersionHelper
) : CommonFeatureStatusProvider {
    override fun isConsentFeatureOn(): Boolean = isFeatureOn(
        featureKey = if (appVersionHelper.isVersion237x(context)) {
            Features.CONSENT_MANAGEMENT_FEATURE_237x
        } else {
            Features.CONSENT_MANAGEMENT_FEATURE
        }
    )

    override fun isAccountDeletionViaKetchOn(): Boolean =
        isConsentFeatureOn() && isFeatureOn(Features.CONSENT_MANAGEMENT_ACCOUNT_DELETE_VIA_KETCH)

    private fun isFeatureOn(featureKey: String): Boolean {
        val userEmail = mapOf("email" to (userStorage.getUserData()?.email.orEmpty()))
        return featureStatusProvider.isFeatureAvailableByUser(
            feature = featureKey,
            userEmail = userEmail
        ) && featureStatusProvider.getFeatureStatusByUser(
            feature = featureKey,
            userEmail = userEmail
        ) == FeatureStatus.ON
    }
}
