/*
 * Preference fields of the request body, each under its snake_case key; android has no
 * @SerializedName, so Gson uses the field name itself as its key.
 */
package com.belvevex.android.data.model.request.v2.userpreferences

import com.google.gson.annotations.SerializedName

data class UserPreferences(
    @SerializedName("terms_and_conditions_accepted_date")
    val termsAndConditionsAcceptedDate: String,
    @SerializedName("consent_quebec_completed_date")
    val consentQuebecCompletedDate: String,
    @SerializedName("consent_jurisdiction_code")
    val consentJurisdictionCode: String,
    @SerializedName("consent_ketch_purposes")
    val consentKetchPurposes: List<String>,
    @SerializedName("marketing_email_accepted")
    val marketingEmailAccepted: Boolean,
    val android: AndroidRequest
)
