package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.User;
import com.google.gson.annotations.SerializedName;

public class SettingsResponse extends ErrorResponse {

    /**
     * The whole "success" object is parsed as the User.
     */
    @SerializedName("success")
    private User user;

    public User getUser() {
        return user;
    }
}
