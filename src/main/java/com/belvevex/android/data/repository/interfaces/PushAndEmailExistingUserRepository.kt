/*
 * Mirrors PushAndEmailRepository and adds getEmailPreferences, so current marketing email settings
 * can be read before updateEmailPreferences changes them.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences

interface PushAndEmailExistingUserRepository {

    fun userDeclineRationale()

    fun getNotificationEnabled(): Boolean

    suspend fun getEmailPreferences(): MarketingEmailPreferences

    suspend fun updateEmailPreferences(
        isEnabled: Boolean
    ): MarketingEmailPreferences
}
