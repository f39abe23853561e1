/*
 * Maps the profile JSON's snake_case keys, such as given_name and marketing_accepted, onto Kotlin
 * properties for Gson to read.
 */
package com.belvevex.android.v3.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each property is nullable, so a key missing from the JSON leaves null rather than failing.
 */
data class MSProfileInfo(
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
        var marketing: Boolean?
)
