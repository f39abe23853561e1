/*
 * Gson model for a store's food listing, with items and stores nested under the "success" key. The
 * outer getters read through the nested block, so callers need not touch it directly.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.FoodBaseData;
import com.belvevex.android.v2.rest.models.Store;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FoodByStoreResponse {

    @SerializedName("success")
    @Expose
    private Success success;

    /**
     * Holds the nested payload: the food items under "items" and the stores under "stores".
     */
    public class Success {
        @SerializedName("items")
        @Expose
        public ArrayList<FoodBaseData> foodArray = new ArrayList<>();

        /**
         * Starts as null, unlike the item list, so getStores returns null when the "stores" key is
         * missing.
         */
        @SerializedName("stores")
        @Expose
        public ArrayList<Store> stores = null;

        public ArrayList<FoodBaseData> getFoodArray() {
            return foodArray;
        }

        public ArrayList<Store> getStores() {
            return stores;
        }
    }

    /**
     * Returns a new empty list when the success block or its item list is missing, so callers can
     * iterate the result without a null check.
     */
    public ArrayList<FoodBaseData> getFoodArray() {
        return success != null && success.getFoodArray() != null ? success.getFoodArray() : new ArrayList<>();
    }

    public ArrayList<Store> getStores() {
        return success.getStores();
    }
}
