/*
 * Gson body with one boolean written as notify; as a primitive it is always serialized, false
 * included.
 */
package com.belvevex.android.v2.rest.models.request;

import com.google.gson.annotations.SerializedName;

public class NotifyRequest {
    @SerializedName("notify")
    private boolean notify;

    public NotifyRequest(boolean notify) {
        this.notify = notify;
    }
}
