package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.User;
import com.google.gson.annotations.SerializedName;

public class SettingsResponse extends ErrorResponse {

    /**
     * The whole "success" object is parsed as the User.
     */
    @SerializedName("success")
    private User user;

    public SettingsResponse() {
        // ErrorResponse takes both values; the parsed "error" and "message" replace them.
        super("", "");
    }

    public User getUser() {
        return user;
    }
}
