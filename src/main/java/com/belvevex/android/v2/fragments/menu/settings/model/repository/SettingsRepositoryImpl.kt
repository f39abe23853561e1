/*
 * Backs the settings screen by combining remote calls, local permission checks and a feature flag.
 * Both email-preference methods read the current user id from UserStorage, call FFApiClientV2, and
 * unwrap a SuccessResponse into MarketingEmailPreferences, turning any failure into a plain
 * Exception that carries a displayable message. Account deletion instead uses RestFactory's
 * callback API, bridged into a suspend call on the injected IO dispatcher. The notification and
 * privacy checks are synchronous and need no user id.
 */
package com.belvevex.android.v2.fragments.menu.settings.model.repository

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.belvevex.android.R
import com.belvevex.android.data.NetworkHelper
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.model.response.v2.SuccessResponse
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences
import com.belvevex.android.v3.helpers.features.CommonFeatureStatusProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SettingsRepositoryImpl @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context,
    private val userStorage: UserStorage,
    private val ffApiClientV2: FFApiClientV2,
    private val resourceProvider: ResourceProvider,
    private val commonFeatureStatusProvider: CommonFeatureStatusProvider,
) : SettingsRepository {
    /**
     * Any failure becomes an Exception whose message is the HTTP error text, or the generic string
     * when that is null. This includes a missing user id (the !! throws), a non-success response
     * (the first cast throws) and data of the wrong type (the second cast throws).
     */
    override suspend fun getEmailPreferences(): MarketingEmailPreferences =
        try {
            val userResponse =
                ffApiClientV2.getEmailPreferences(
                    userStorage.userData.id!!,
                ) as SuccessResponse<*>

            userResponse.data as MarketingEmailPreferences
        } catch (e: Exception) {
            throw Exception(
                NetworkHelper.getHttpErrorMessage(e) ?: resourceProvider.getString(R.string.generic_error_message),
            )
        }

    /**
     * Uses the same error mapping as getEmailPreferences, and the returned preferences are taken
     * from the response data rather than built from isEnabled.
     */
    override suspend fun updateEmailPreferences(isEnabled: Boolean): MarketingEmailPreferences {
        try {
            val userResponse =
                ffApiClientV2.updateEmailPreferences(
                    userStorage.userData.id!!,
                    SettingMarketingRequest(isEnabled),
                ) as SuccessResponse<*>

            return userResponse.data as MarketingEmailPreferences
        } catch (e: Exception) {
            throw Exception(
                NetworkHelper.getHttpErrorMessage(e) ?: resourceProvider.getString(R.string.generic_error_message),
            )
        }
    }

    /**
     * On API 32 and below, the system-wide notification setting decides the result. From API 33
     * (TIRAMISU) the runtime POST_NOTIFICATIONS grant decides instead. The mParticle update runs
     * first on every call.
     */
    override fun getNotificationEnabled(): Boolean {
        FFMParticle.getInstance().updateNotificationEnabled()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun isFeatureFlagForPrivacyOn(): Boolean = commonFeatureStatusProvider.isConsentFeatureOn()

    override suspend fun onDeleteAccount(): Boolean {
        return withContext(ioDispatcher) {
            // suspendCoroutine allows only one resume, and each callback resumes exactly once. A
            // response body maps to true, while both a network failure and an HTTP error code map
            // to false.
            suspendCoroutine {
                RestFactory.enqueue(
                    RestFactory.getInstance().client.deleteUserAccount(),
                    object : RestFactory.CallbackResponse<ResponseBody>() {
                        override fun result(data: ResponseBody) {
                            it.resume(true)
                        }

                        override fun onFailure(t: Throwable) {
                            it.resume(false)
                        }

                        override fun onFailureHTTPCode(code: Int) {
                            it.resume(false)
                        }
                    },
                    context,
                )
            }
        }
    }
}
