/*
 * Gson-parsed reply holding the object under success and an error string; any field absent from
 * the JSON stays null.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutSummaryResponse {
    @Expose
    @SerializedName("success")
    private CheckoutSummary summary;
    @SerializedName("error")
    private String error;

    public CheckoutSummary getSummary() {
        return summary;
    }

    public String getError() {
        return error;
    }
}
