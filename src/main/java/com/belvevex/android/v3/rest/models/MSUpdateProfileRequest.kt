/*
 * Builds the profile-update request body, where each field maps to a JSON key and any field may be
 * null. Its two factories fill disjoint sets of fields, so one request changes either the names,
 * email and marketing flag, or only the language.
 */
package com.belvevex.android.v3.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MSUpdateProfileRequest(
        @Expose
        @SerializedName("given_name")
        var firstName: String?,

        @Expose
        @SerializedName("family_name")
        var lastName: String?,

        @Expose
        @SerializedName(value = "email")
        var email: String?,

        @Expose
        @SerializedName(value = "marketing_accepted")
        var marketingAccept: Boolean?,

        @Expose
        @SerializedName(value = "user_metadata")
        var userMetadata: MSUserMetadata?
) {

    companion object {
        /**
         * Leaves userMetadata null, and marketing defaults to null, so under Gson's default
         * null-skipping only the keys given here are sent.
         */
        fun emailAndNames(firstName: String, lastName: String, email: String, marketing: Boolean? = null): MSUpdateProfileRequest {
            return MSUpdateProfileRequest(firstName = firstName, lastName = lastName, email = email, marketingAccept = marketing, userMetadata = null)
        }

        fun preferredLanguage(language: String): MSUpdateProfileRequest {
            // For example, "fr" gives {"user_metadata":{"preferredLanguage":"fr"}} under default
            // Gson settings, because the other fields are null.
            return MSUpdateProfileRequest(firstName = null, lastName = null, email = null, marketingAccept = null, userMetadata = MSUserMetadata(language))
        }
    }

}
