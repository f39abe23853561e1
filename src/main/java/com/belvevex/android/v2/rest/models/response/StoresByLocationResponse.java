/*
 * Gson model for stores found near a location: the list comes from "success" and a failure text
 * from "error". The constructor also lets code build a response from a list it already holds.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.Store;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoresByLocationResponse {
    @SerializedName("success")
    public ArrayList<Store> storeArrayList;

    @SerializedName("error")
    private String error;

    /**
     * Sets only the list; error stays null for responses built this way.
     */
    public StoresByLocationResponse(ArrayList<Store> storeArrayList) {
        this.storeArrayList = storeArrayList;
    }

    public ArrayList<Store> getStoreArrayList() {
        return storeArrayList;
    }

    public String getError() {
        return error;
    }
}
