/*
 * Reads and updates the current user's marketing-email opt-in through the v2 API and reports
 * whether the app may show notifications. The two suspend methods take the user id from
 * UserStorage, call the API and cast the response data. Any failure there, including a missing id
 * or null or mistyped data, is rethrown as a plain Exception whose message comes from
 * NetworkHelper or the generic error string. The notification check and rationale decline run
 * synchronously and make no API call.
 */
package com.belvevex.android.data.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.belvevex.android.R
import com.belvevex.android.data.NetworkHelper
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences

class PushAndEmailExistingUserRepositoryImpl(
    private val context: Context,
    private val ffApiClientV2: FFApiClientV2,
    private val resourceProvider: ResourceProvider,
    private val userStorage: UserStorage
) : PushAndEmailExistingUserRepository {
    override suspend fun getEmailPreferences(): MarketingEmailPreferences {
        return try {
            // !! throws when the stored user has no id; the catch turns that into the rethrown
            // Exception like any network error.
            val userId = userStorage.getUserData().id!!
            // Null or differently typed data makes the cast throw, handled by the same catch.
            ffApiClientV2.getEmailPreferences(userId).data as MarketingEmailPreferences
        } catch (ex: Exception) {
            val errorResponse = NetworkHelper.getHttpErrorMessage(ex)
            // Only the message is passed on; the original exception is not attached as a cause.
            throw Exception(errorResponse ?: resourceProvider.getString(R.string.generic_error_message))
        }
    }

    override suspend fun updateEmailPreferences(isEnabled: Boolean): MarketingEmailPreferences {
        return try {
            val userId = userStorage.getUserData().id!!
            val request = SettingMarketingRequest(isEnabled)
            // The method returns whatever preferences the API sends back, not a value built
            // locally from isEnabled.
            ffApiClientV2.updateEmailPreferences(userId, request).data as MarketingEmailPreferences
        } catch (ex: Exception) {
            val errorResponse = NetworkHelper.getHttpErrorMessage(ex)
            throw Exception(errorResponse ?: resourceProvider.getString(R.string.generic_error_message))
        }
    }

    override fun getNotificationEnabled(): Boolean {
        // Analytics is refreshed on every call, before the state is read and whatever the SDK
        // level.
        FFMParticle.getInstance().updateNotificationEnabled()
        // Before API 33 there is no runtime notification permission, so the app-level notification
        // toggle decides; from 33 on, the POST_NOTIFICATIONS grant decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun userDeclineRationale() {
        // Recording the decline is left entirely to UserStorage.
        userStorage.userDeclineRationale()
    }
}
