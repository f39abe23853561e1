/*
 * Gson fills these private fields from the JSON keys named in @SerializedName. There are no
 * setters, so each getter returns what was parsed, or null for any key the answer left out.
 */
package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in partner associate and the store they post for.
 */
public class Associate {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("firstname")
    private String firstname;
    @Expose
    @SerializedName("lastname")
    private String lastname;
    /**
     * Only the store's id string arrives here, not a store object.
     */
    @Expose
    @SerializedName("store_id")
    private String storeId;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getStoreId() {
        return storeId;
    }
}
