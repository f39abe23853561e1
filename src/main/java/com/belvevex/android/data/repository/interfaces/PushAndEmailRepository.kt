/*
 * Records a declined rationale and reads the notification flag synchronously, then suspends while
 * updating the email opt-in and returns the resulting preferences.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences

interface PushAndEmailRepository {

    fun userDeclineRationale()

    fun getNotificationEnabled(): Boolean

    suspend fun updateEmailPreferences(
        isEnabled: Boolean
    ): MarketingEmailPreferences
}
