/*
 * A response wrapper in which Gson fills vendor from the "success" key and error from the "error"
 * key. Either field stays null when its key is absent.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.Vendor;
import com.google.gson.annotations.SerializedName;

public class VendorLoginResponse {
    @SerializedName("success")
    private Vendor vendor;
    @SerializedName("error")
    private String error;

    public Vendor getVendor() {
        return vendor;
    }

    public String getError() {
        return error;
    }
}
