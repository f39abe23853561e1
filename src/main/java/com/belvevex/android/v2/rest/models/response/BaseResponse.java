package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The v1 answer envelope: the result in success, or an error text.
 */
public class BaseResponse<T> {
    @Expose
    @SerializedName("success")
    private T success;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("message")
    private String message;

    public T getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
