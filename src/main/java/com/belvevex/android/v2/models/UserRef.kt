/*
 * User record that Gson maps to the JSON keys named in @SerializedName, with @Expose on every
 * field. Every property has a default, so a no-argument construction works. Only authToken is
 * nullable and starts as null. email, names and authToken are var, so they can be changed after
 * parsing.
 */
package com.belvevex.android.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserRef(
    @Expose @SerializedName ("_id") val id: String = "",
    @Expose @SerializedName("identity_provider_id") val identityProviderId: String = "",
    @Expose @SerializedName("username") val username: String = "",
    @Expose @SerializedName("email") var email: String = "",
    @Expose @SerializedName("lastname") var lastname : String = "",
    @Expose @SerializedName("firstname") var firstname : String = "",
    @Expose @SerializedName ("referral_code") val referralCode: String = "",
    @Expose @SerializedName("auth_token") var authToken: String? = null
):Serializable
