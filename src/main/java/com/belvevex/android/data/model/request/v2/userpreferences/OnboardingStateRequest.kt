/*
 * Onboarding status nested in the Android section: completion date and app version as plain
 * strings, plus whether the push-notification prompt was shown and accepted.
 */
package com.belvevex.android.data.model.request.v2.userpreferences

import com.google.gson.annotations.SerializedName

data class OnboardingStateRequest(
    @SerializedName("completed_date")
    val completedDate: String,
    @SerializedName("completed_app_version")
    val completedAppVersion: String,
    @SerializedName("push_notification_dialog_presented")
    val pushNotificationDialogPresented: Boolean,
    @SerializedName("push_notification_accepted")
    val pushNotificationAccepted: Boolean,
)
