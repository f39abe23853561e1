/*
 * Holds the token, associate and store returned for a vendor. createVendor builds it from a
 * JSONObject through the same serialize-then-Gson-parse path as StoreBaseStrCatId.createStore.
 */
package com.belvevex.android.v2.rest.models;

import com.belvevex.android.utils.DateUtilsLegacy;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Vendor {
    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("associate")
    private Associate associate;
    /**
     * Declared as StoreBaseStrCatId, so Gson builds the nested store with a string category id.
     * getStore still exposes it only as StoreBase.
     */
    @Expose
    @SerializedName("store")
    private StoreBaseStrCatId store;

    public Associate getAssociate() {
        return associate;
    }

    public StoreBase getStore() {
        return store;
    }

    public String getToken() {
        return token;
    }

    public static Vendor createVendor(JSONObject json) {
        Gson gson = DateUtilsLegacy.getGson();
        String jsonStr = json instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) json) : json.toString();
        Type type = new TypeToken<Vendor>() {
        }.getType();
        // The result is whatever Gson parsed, so fields missing from the JSON stay null.
        return (Vendor) (gson instanceof Gson ? GsonInstrumentation.fromJson(gson, jsonStr, type) : gson.fromJson(jsonStr, type));
    }
}
