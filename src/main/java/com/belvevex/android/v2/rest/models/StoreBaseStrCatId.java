/*
 * A store model whose category id is kept as a string, filled by Gson from the "category_id" key
 * on top of the StoreBase fields. getCategoryName turns that id into a display name through a
 * StoreCategoryNameProvider. createStore serializes the given JSONObject to text and parses it
 * back into this type with the Gson instance from DateUtilsLegacy, routing both steps through the
 * New Relic instrumentation wrappers.
 */
package com.belvevex.android.v2.rest.models;

import com.belvevex.android.utils.DateUtilsLegacy;
import com.belvevex.android.utils.StoreCategoryNameProvider;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class StoreBaseStrCatId extends StoreBase implements Serializable {
    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getCategoryName(StoreCategoryNameProvider category) {
        // A null id is passed on as an empty string, so the provider never receives null from this
        // method.
        return category.getStoreCategory(categoryId != null ? categoryId : "");
    }

    public static StoreBaseStrCatId createStore(JSONObject json) {
        Gson gson = DateUtilsLegacy.getGson();
        String jsonStr = json instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) json) : json.toString();
        // The anonymous TypeToken subclass captures the concrete type that Gson needs to build
        // this class.
        Type type = new TypeToken<StoreBaseStrCatId>() {
        }.getType();
        return (StoreBaseStrCatId) (gson instanceof Gson ? GsonInstrumentation.fromJson(gson, jsonStr, type) : gson.fromJson(jsonStr, type));
    }
}
