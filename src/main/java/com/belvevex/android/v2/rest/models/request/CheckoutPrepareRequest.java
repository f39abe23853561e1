/*
 * Gson body for a checkout-prepare call: a user id, a list of item and quantity pairs, and a promo
 * code, each written under its snake_case JSON key.
 */
package com.belvevex.android.v2.rest.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckoutPrepareRequest {
    public static class CheckoutItem {
        @SerializedName("item_id")
        @Expose
        private String itemId;
        @SerializedName("qty")
        @Expose
        private Integer qty;

        public CheckoutItem(String itemId, Integer qty) {
            this.itemId = itemId;
            this.qty = qty;
        }
    }

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("items")
    @Expose
    private ArrayList<CheckoutItem> items;
    @SerializedName("promo_code")
    @Expose
    private String promoCode;

    public CheckoutPrepareRequest(String userId, ArrayList<CheckoutItem> checkoutItems, String promoCode) {
        this.userId = userId;
        this.items = checkoutItems;
        this.promoCode = promoCode;
    }
}
