/*
 * Gson-parsed reply to order preparation: success holds an order and a number, products lists
 * FoodBaseData entries, and error holds failure text. getNumber and getOrder read straight through
 * success.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PrepareOrderResponse {
    @SerializedName("error")
    private String error;
    @SerializedName("products")
    private ArrayList<FoodBaseData> products;
    @Expose
    @SerializedName("success")
    private Success success;

    public String getError() {
        return error;
    }

    public ArrayList<FoodBaseData> getProducts() {
        return products;
    }

    public Success getSuccess() {
        return success;
    }

    /**
     * Precondition: success must be non-null, as for getOrder below.
     */
    public String getNumber() {
        return success.number;
    }

    public String getOrder() {
        return success.order;
    }

    public class Success {
        @SerializedName("number")
        private String number;
        @SerializedName("order")
        private String order;

    }
}
