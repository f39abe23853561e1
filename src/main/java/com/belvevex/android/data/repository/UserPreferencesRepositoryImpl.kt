/*
 * Keeps the user's preferences on the server in step with the state stored on the device. Four API
 * wrappers call FFApiClientV2 and turn any exception into a NetworkResult through processError.
 * fetchLocalPreferences builds a UserPreferences snapshot from the onboarding, push/email,
 * app-version and advertising-id sources. synchronizePreferences fetches the server copy and
 * compares it field by field with that snapshot. It updates the server only when a field differs,
 * or saves the snapshot when the fetch came back as a 404.
 */
package com.belvevex.android.data.repository

import android.content.Context
import com.belvevex.android.R
import com.belvevex.android.data.NetworkHelper
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.model.request.v2.userpreferences.AndroidRequest
import com.belvevex.android.data.model.request.v2.userpreferences.OnboardingStateRequest
import com.belvevex.android.data.model.request.v2.userpreferences.UserPreferences
import com.belvevex.android.data.model.request.v2.userpreferences.UserPreferencesRequest
import com.belvevex.android.data.model.response.v2.userpreferences.AndroidResponse
import com.belvevex.android.data.model.response.v2.userpreferences.DeleteUserPreferencesResponse
import com.belvevex.android.data.model.response.v2.userpreferences.OnboardingStateResponse
import com.belvevex.android.data.model.response.v2.userpreferences.UserPreferencesResponse
import com.belvevex.android.data.repository.interfaces.AdvertisingIdRepository
import com.belvevex.android.data.repository.interfaces.AppUserOnboardingRepository
import com.belvevex.android.data.repository.interfaces.PushAndEmailExistingUserRepository
import com.belvevex.android.data.repository.interfaces.UserPreferencesRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.utils.AppVersionHelper
import com.belvevex.android.utils.Logger
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.resources.ResourceProvider
import retrofit2.HttpException

/**
 * The context is used only to look up the app version; every other value comes from the injected
 * repositories and helpers.
 */
class UserPreferencesRepositoryImpl(
    private val context: Context,
    private val ffApiClientV2: FFApiClientV2,
    private val resourceProvider: ResourceProvider,
    private val appUserOnboardingRepository: AppUserOnboardingRepository,
    private val pushAndEmailExistingUserRepository: PushAndEmailExistingUserRepository,
    private val appVersionHelper: AppVersionHelper,
    private val aaidRepository: AdvertisingIdRepository,
    private val logger: Logger,
    private val errorReportingService: ErrorReportingService
) : UserPreferencesRepository {

    companion object {
        const val TAG = "UserPreferencesRepositoryImpl"
    }

    override suspend fun saveUserPreferences(userPreferences: UserPreferences): NetworkResult<UserPreferencesResponse> {
        return try {
            val response = ffApiClientV2.savePreferences(UserPreferencesRequest(userPreferences))
            // If the response carries no data, the !! throws a NullPointerException. The catch
            // then hands it to processError like any other failure.
            NetworkResult.Success(response.data!!)
        } catch (e: Exception) {
            processError(e)
        }
    }

    override suspend fun updateUserPreferences(userPreferences: UserPreferences): NetworkResult<UserPreferencesResponse> {
        return try {
            val response = ffApiClientV2.updatePreferences(UserPreferencesRequest(userPreferences))
            NetworkResult.Success(response.data!!)
        } catch (e: Exception) {
            processError(e)
        }
    }

    override suspend fun deleteUserPreferences(): NetworkResult<DeleteUserPreferencesResponse> {
        return try {
            val response = ffApiClientV2.deletePreferences()
            NetworkResult.Success(response.data!!)
        } catch (e: Exception) {
            processError(e)
        }
    }

    override suspend fun fetchUserPreferences(): NetworkResult<UserPreferencesResponse> {
        return try {
            val response = ffApiClientV2.fetchPreferences()
            NetworkResult.Success(response.data!!)
        } catch (e: Exception) {
            processError(e)
        }
    }

    override suspend fun fetchLocalPreferences(): UserPreferences {

        val ffConsentPurposes = appUserOnboardingRepository.FF_CONSENT_PURPOSES
        // Keeps only the purposes whose value is true, in the map's iteration order. For example,
        // {a=true, b=false, c=true} gives [a, c], and a null map gives an empty list.
        val ketchResult = if (ffConsentPurposes != null) {
            ffConsentPurposes.filter { it.value }.map { it.key }
        } else {
            listOf()
        }

        val marketingEmailAccepted =
            pushAndEmailExistingUserRepository.getEmailPreferences().isAccepted

        val termsAndConditionsAccepted =
            appUserOnboardingRepository.FF_ONBOARDING_TERMS_AND_CONDITIONS_ACCEPTED

        val consentQuebecCompletedDate =
            appUserOnboardingRepository.FF_ONBOARDING_CONSENT_QUEBEC_COMPLETED

        val consentJurisdictionCode = appUserOnboardingRepository.FF_CONSENT_JURISDICTION_CODE ?: ""

        val appVersion = appVersionHelper.getAppVersion(context)
        // When no advertising id is available, the literal "N/A" is sent as the device id.
        // compareAndroid later checks it against the server's deviceId.
        val advertisingId = aaidRepository.getAndroidAdvertisingId() ?: "N/A"
        val onboardingState = OnboardingStateRequest(
            appUserOnboardingRepository.FF_ONBOARDING_COMPLETED,
            appUserOnboardingRepository.getFF_ONBOARDING_COMPLETED_APP_VERSION(),
            false,
            pushAndEmailExistingUserRepository.getNotificationEnabled()
        )
        // The app version, advertising id and onboarding state are nested under the android field,
        // which compareAndroid checks separately from the top-level fields.
        val android = AndroidRequest(appVersion, advertisingId, onboardingState)

        return UserPreferences(
            termsAndConditionsAccepted,
            consentQuebecCompletedDate,
            consentJurisdictionCode,
            ketchResult,
            marketingEmailAccepted,
            android
        )
    }

    /**
     * Reads the server copy first. Local state is read only after a successful fetch or a 404, so
     * a failed fetch never touches the local repositories.
     */
    override suspend fun synchronizePreferences() {
        try {
            val fetchResult = fetchUserPreferences()
            when (fetchResult) {
                is NetworkResult.Success -> {
                    // Any exception thrown in this branch, including this one, is caught by the
                    // outer catch and only logged.
                    val userPreferencesResponse = fetchResult.data
                        ?: throw Exception("No user preferences found in the response.")

                    logger.log(TAG, "User preferences found: $userPreferencesResponse")

                    // The snapshot is rebuilt on each sync, so any local change since the last
                    // sync shows up as a mismatch in comparePreferences.
                    val newPreferences = fetchLocalPreferences()

                    // compare
                    if (comparePreferences(userPreferencesResponse, newPreferences)) {
                        logger.log(TAG, "Preferences are same, skipping update")
                        return
                    }
                    // update
                    val updateResult = updateUserPreferences(newPreferences)
                    // The update result is only logged; a failed update is not retried within this
                    // call.
                    handlePreferencesResult(updateResult, "update preferences")
                }

                is NetworkResult.ServerError -> {
                    // In this class processError produces ServerError only for a 404, so other
                    // HTTP codes reach the else branch as Error. A 404 means the server holds no
                    // preferences yet, so the local snapshot is saved as a first copy.
                    if (fetchResult.httpCode == 404) {
                        // Handle the case when preferences are not found
                        val preferences = fetchLocalPreferences()
                        val savePreferenceResult = saveUserPreferences(preferences)
                        handlePreferencesResult(savePreferenceResult, "migration")
                    }
                }

                else -> {
                    // Fetch failures other than a 404 go to the error-reporting service instead of
                    // the local logger, and no save or update is attempted.
                    errorReportingService.logError(
                        Exception(fetchResult.message),
                        "Couldn't fetch user preferences"
                    )
                }
            }
        } catch (e: Exception) {
            // Exceptions from the local repositories, as well as the missing-data case, end here,
            // so a sync failure surfaces only in the log.
            logger.log(TAG, "operation failed: ${e.message}")
        }
    }

    /**
     * Returns true only when every top-level field and the nested android and onboarding fields
     * match, stopping at the first mismatch. Lists are compared with ==, which depends on order,
     * so [a, b] against [b, a] counts as different and triggers an update.
     */
    private fun comparePreferences(
        userPreferencesResponse: UserPreferencesResponse, newPreferences: UserPreferences
    ): Boolean {
        val response = userPreferencesResponse.preferences
        return response.consentKetchPurposes == newPreferences.consentKetchPurposes && response.termsAndConditionsAcceptedDate == newPreferences.termsAndConditionsAcceptedDate && response.consentQuebecCompletedDate == newPreferences.consentQuebecCompletedDate && response.consentJurisdictionCode == newPreferences.consentJurisdictionCode && response.marketingEmailAccepted == newPreferences.marketingEmailAccepted && compareAndroid(
            response.android, newPreferences.android
        )
    }

    private fun compareAndroid(
        androidResponse: AndroidResponse, androidRequest: AndroidRequest
    ): Boolean {
        // The local advertising id is compared against the server's deviceId field.
        return androidResponse.appVersion == androidRequest.appVersion && androidResponse.deviceId == androidRequest.deviceId && compareOnboardingState(
            androidResponse.onboardingState, androidRequest.onboardingState
        )
    }

    private fun compareOnboardingState(
        onboardingStateResponse: OnboardingStateResponse,
        onboardingStateRequest: OnboardingStateRequest
    ): Boolean {
        // All four onboarding fields must match exactly; any difference makes the whole comparison
        // false.
        return onboardingStateResponse.completedDate == onboardingStateRequest.completedDate && onboardingStateResponse.completedAppVersion == onboardingStateRequest.completedAppVersion && onboardingStateResponse.pushNotificationDialogPresented == onboardingStateRequest.pushNotificationDialogPresented && onboardingStateResponse.pushNotificationAccepted == onboardingStateRequest.pushNotificationAccepted
    }

    /**
     * The operation label appears only in the log text, for example "migration failed: <message>".
     */
    private fun handlePreferencesResult(result: NetworkResult<UserPreferencesResponse>, operation: String) {
        when (result) {
            is NetworkResult.Success -> logger.log(TAG, "$operation successful")
            else -> logger.log(TAG, "$operation failed: ${result.message}")
        }
    }

    /**
     * Prefers the HTTP error message from NetworkHelper and falls back to the generic string
     * resource when it returns null.
     */
    private fun getErrorMessage(e: Exception): String =
        NetworkHelper.getHttpErrorMessage(e) ?: resourceProvider.getString(R.string.generic_error_message)

    // A 404 is reported as ServerError so callers can tell missing preferences apart from other failures
    private fun <T> processError(e: Exception): NetworkResult<T> {
        // A 404 becomes ServerError(404, message), while a 500 or a non-HTTP exception becomes
        // Error with the message from getErrorMessage.
        return if (e is HttpException && e.code() == 404) {
            NetworkResult.ServerError(e.code(), e.message)
        } else {
            NetworkResult.Error(getErrorMessage(e))
        }
    }
}
