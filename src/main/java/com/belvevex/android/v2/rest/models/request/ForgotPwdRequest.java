/*
 * Gson body carrying only an email address, written under the key email.
 */
package com.belvevex.android.v2.rest.models.request;

import com.google.gson.annotations.SerializedName;

public class ForgotPwdRequest {

    @SerializedName("email")
    private String email;

    public ForgotPwdRequest(String email){
        this.email = email;
    }
}
