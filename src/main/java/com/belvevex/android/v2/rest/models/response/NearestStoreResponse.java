/*
 * Gson model that reads the single nearest store from the "success" key.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.Store;
import com.google.gson.annotations.SerializedName;

public class NearestStoreResponse {
    @SerializedName("success")
    private Store store;

    public Store getStore() {
        return store;
    }
}
