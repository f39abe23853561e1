/*
 * Keeps local feature flags in a private SharedPreferences file; the only flag controls whether
 * account deletion uses the API, and it is read on demand and flipped by toggling.
 */
package com.belvevex.android.data.repository

import android.content.Context

import androidx.core.content.edit

import com.belvevex.android.data.repository.interfaces.FeatureProviderRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class FeatureProvideRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
) : FeatureProviderRepository {

    companion object {
        private const val APP_FEATURE_PREFERENCES_KEY = "app_feature_preferences_key"

        // Feature Flags
        const val FF_ACCOUNT_DELETION_USING_API = "ff_account_deletion_using_api"
    }

    private var featurePreference = context.getSharedPreferences(
        APP_FEATURE_PREFERENCES_KEY,
        Context.MODE_PRIVATE
    )

    /**
     * Reads the preference on every access, so it reflects the latest toggle, and it is false when
     * never set.
     */
    override val accountDeletionByApiLocalFeatureFlag: Boolean
        get() = featurePreference.getBoolean(FF_ACCOUNT_DELETION_USING_API, false)

    override fun toggleAccountDeletionByApiLocalFeatureFlag() {
        featurePreference.edit {
            // The getter reads the stored value before this write, so false becomes true and true
            // becomes false; edit applies asynchronously by default.
            putBoolean(FF_ACCOUNT_DELETION_USING_API, !accountDeletionByApiLocalFeatureFlag)
        }
    }

}
