/*
 * Updates the current user's marketing-email opt-in through the v2 API and reports whether the app
 * may show notifications. The update resolves the user id from UserStorage, sends the new flag and
 * casts the response data, rethrowing any failure as a plain Exception with a NetworkHelper or
 * generic message. The notification check and rationale decline are synchronous and do not call
 * the API.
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
import com.belvevex.android.data.repository.interfaces.PushAndEmailRepository
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences

class PushAndEmailRepositoryImpl(
    private val context: Context,
    private val ffApiClientV2: FFApiClientV2,
    private val resourceProvider: ResourceProvider,
    private val userStorage: UserStorage
)  : PushAndEmailRepository {
    override suspend fun updateEmailPreferences(isEnabled: Boolean): MarketingEmailPreferences {
        return try {
            // !! throws when no id is stored, which ends up in the catch below.
            val userId = userStorage.getUserData().id!!
            val request = SettingMarketingRequest(isEnabled)
            // A null or mistyped data field makes the cast throw and is reported the same way.
            ffApiClientV2.updateEmailPreferences(userId, request).data as MarketingEmailPreferences
        } catch (ex: Exception) {
            val errorResponse = NetworkHelper.getHttpErrorMessage(ex)
            // Callers get only the message text; the original exception is not kept as a cause.
            throw Exception(
                errorResponse ?: resourceProvider.getString(R.string.generic_error_message)
            )
        }
    }

    override fun getNotificationEnabled(): Boolean {
        // Runs before the check on every call, so analytics is refreshed even on older SDKs.
        FFMParticle.getInstance().updateNotificationEnabled()
        // Below API 33 the app-level notification toggle decides; from 33 on, the
        // POST_NOTIFICATIONS runtime grant decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }
    /**
     * Only delegates; UserStorage decides how the decline is stored.
     */
    override fun userDeclineRationale() {
        userStorage.userDeclineRationale()
    }
}
