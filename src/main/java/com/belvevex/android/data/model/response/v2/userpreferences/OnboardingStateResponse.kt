/*
 * Holds one device's onboarding progress: the completion date and app version, plus whether the
 * push notification dialog was shown and whether it was accepted.
 */
package com.belvevex.android.data.model.response.v2.userpreferences

import com.google.gson.annotations.SerializedName

/**
 * The keys "_id" and "id" fill separate properties, id and idAlias.
 */
data class OnboardingStateResponse (
    @SerializedName("_id") val id: String,
    @SerializedName("completed_date") val completedDate: String,
    @SerializedName("completed_app_version") val completedAppVersion: String,
    @SerializedName("push_notification_dialog_presented") val pushNotificationDialogPresented: Boolean,
    @SerializedName("push_notification_accepted") val pushNotificationAccepted: Boolean,
    @SerializedName("id") val idAlias: String
)
