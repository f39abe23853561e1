/*
 * Gson fills the token and user from a sign-up reply; private setters leave callers read-only
 * access.
 */
package com.belvevex.android.v3.rest.models

import com.belvevex.android.v2.rest.models.User
import com.google.gson.annotations.SerializedName

class SignUpResponse {
    @SerializedName("token")
    var token: String? = null
        private set

    @SerializedName("user")
    var user: User? = null
        private set
}
