/*
 * Gson model that maps the JSON success key onto a User, which only deserialization can set.
 */
package com.belvevex.android.v2.rest.models.response

import com.belvevex.android.v2.rest.models.User
import com.google.gson.annotations.SerializedName

class ShopperProfileResponse {
    @SerializedName("success")
    var user: User? = null
        private set
}
