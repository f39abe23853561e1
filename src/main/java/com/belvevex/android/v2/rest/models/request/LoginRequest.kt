/*
 * Gson writes this into the sign-in body under the email and password keys.
 */
package com.belvevex.android.v2.rest.models.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
)
