/*
 * Holds the Android record inside preferences, pairing app version and device id with an
 * onboarding state that Gson decodes from nested JSON.
 */
package com.belvevex.android.data.model.response.v2.userpreferences

import com.google.gson.annotations.SerializedName

data class AndroidResponse (
    @SerializedName("_id") val id: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("onboarding_state") val onboardingState: OnboardingStateResponse,
    @SerializedName("id") val idAlias: String
)
