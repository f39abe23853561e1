/*
 * Models a registration response with either a Success payload holding a token and user, or an
 * error string.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.User;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse {

    @SerializedName("success")
    private Success success;

    @SerializedName("error")
    private String error;


    public User getUser() {
        // Returns null instead of throwing when the "success" object is absent, such as on an
        // error response.
        return success == null ? null : success.user;
    }

    public String getError() {
        return error;
    }

    public class Success {

        @SerializedName("token")
        private String token;

        @SerializedName("user")
        private User user;
    }
}
