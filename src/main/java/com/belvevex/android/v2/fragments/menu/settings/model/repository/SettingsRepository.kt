/*
 * Contract for settings data: remote marketing-email preferences, local notification and
 * privacy-flag checks, and account deletion reported as a Boolean.
 */
package com.belvevex.android.v2.fragments.menu.settings.model.repository

import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences

interface SettingsRepository {
    suspend fun getEmailPreferences(): MarketingEmailPreferences
    suspend fun updateEmailPreferences(isEnabled: Boolean): MarketingEmailPreferences
    fun getNotificationEnabled(): Boolean
    fun isFeatureFlagForPrivacyOn(): Boolean
    suspend fun onDeleteAccount(): Boolean
}
