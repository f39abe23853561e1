/*
 * Android section of the preferences payload; Gson writes version, device id and nested onboarding
 * state under snake_case keys.
 */
package com.belvevex.android.data.model.request.v2.userpreferences

import com.google.gson.annotations.SerializedName

data class AndroidRequest(
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("onboarding_state")
    val onboardingState: OnboardingStateRequest,
)
