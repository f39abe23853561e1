/*
 * Maps a response whose "success" value is kept as a string and whose "error" key carries a user
 * object.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.User;
import com.google.gson.annotations.SerializedName;

public class CheckSNResponse {

    @SerializedName("success")
    private String success;

    /**
     * Filled from the "error" key, not a "user" key; getUser returns null when that key is absent.
     */
    @SerializedName("error")
    private User user;

    public User getUser() {
        return user;
    }

    public String getSuccess() {
        return success;
    }
}
