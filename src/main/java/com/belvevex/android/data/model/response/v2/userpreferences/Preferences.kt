/*
 * Holds a user's consent and marketing choices plus the nested Android record, with each property
 * read by Gson from the JSON key in its annotation.
 */
package com.belvevex.android.data.model.response.v2.userpreferences

import com.google.gson.annotations.SerializedName

/**
 * Only consentQuebecCompletedDate is declared nullable, so Kotlin callers must handle it being
 * absent.
 */
data class Preferences (
    @SerializedName("consent_ketch_purposes") val consentKetchPurposes: List<String>,
    @SerializedName("_id") val id: String,
    @SerializedName("terms_and_conditions_accepted_date") val termsAndConditionsAcceptedDate: String,
    @SerializedName("consent_quebec_completed_date") val consentQuebecCompletedDate: String?,
    @SerializedName("consent_jurisdiction_code") val consentJurisdictionCode: String,
    @SerializedName("marketing_email_accepted") val marketingEmailAccepted: Boolean,
    @SerializedName("android") val android: AndroidResponse,
    @SerializedName("id") val idAlias: String
)
