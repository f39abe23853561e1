/*
 * Builds ApiRequest descriptions for ApiManager; get() returns a shared instance, but
 * foodItemByCode is static and uses no instance state. foodItemByCode makes a GET request whose
 * URL carries the vendor token, the code and a fixed store id as query parameters. Its mapper
 * reads the JSON reply and either throws with an error text or converts the nested product object
 * into a FoodStrCatId.
 */
package com.belvevex.android.components.api;

import android.net.Uri;

import com.belvevex.android.utils.DateUtilsLegacy;
import com.belvevex.android.utils.Rest;
import com.belvevex.android.v2.manager.UserStorage;
import com.belvevex.android.v2.rest.models.FoodStrCatId;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class ApiRequestProvider {

    private static ApiRequestProvider instance;

    public static ApiRequestProvider get() {

        if (instance == null) instance = new ApiRequestProvider();
        return instance;
    }

    public static ApiRequest
            <JSONObject,
                    FoodStrCatId>
    foodItemByCode(final String code) {

        // The token is read from UserStorage when the request is built, not when it is sent, so
        // vendor data must already be loaded.
        Uri.Builder builder = Uri.parse(Rest.GET_VENDOR_FOOD_ITEM_BY_CODE(code))
                .buildUpon()
                .appendQueryParameter("token", UserStorage.getInstance().getVendorData().getToken())
                .appendQueryParameter("code", code)
                .appendQueryParameter("store_id", "58594db6b45fc331f77ece1a");

        String route = builder.build().toString();

        ApiRequest<JSONObject, FoodStrCatId> request = new ApiRequest<>();

        request.route = route;
        request.method = ApiRequest.Method.GET;
        request.mapper = new ApiMapper<JSONObject, FoodStrCatId>() {
            @Override
            FoodStrCatId map(JSONObject object) throws Exception {

                // isNull is true for a missing key or a JSON null, so a reply with a non-null
                // message fails even when success is present: a reply with message "Out of stock"
                // and a success object fails with "Out of stock".
                if (!object.isNull("message")) {
                    final String msg = object.getString("message");
                    throw new Exception(msg);
                } else if (!object.isNull("error")) {
                    final String error = object.getString("error");
                    throw new Exception(error);
                } else if (!object.has("success")) {
                    throw new Exception("Product not found");
                } else {
                    final JSONObject success = object.getJSONObject("success");

                    if (!success.has("product")) {
                        throw new Exception("Product not found");
                    }

                    final JSONObject productObj = success.getJSONObject("product");
                    // The product is turned back into text and parsed with the Gson from
                    // DateUtilsLegacy rather than a default Gson.
                    final Gson gson = DateUtilsLegacy.getGson();
                    String json = !(productObj instanceof JSONObject) ? productObj.toString() : JSONObjectInstrumentation.toString(productObj);
                    final FoodStrCatId product = !(gson instanceof Gson) ? gson.fromJson(json, FoodStrCatId.class) : GsonInstrumentation.fromJson(gson, json, FoodStrCatId.class);
                    return product;
                }
            }
        };

        return request;
    }
}
