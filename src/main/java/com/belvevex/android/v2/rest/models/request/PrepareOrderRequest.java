/*
 * Gson body that nests an order under a store id. The order holds bags, and each bag pairs a store
 * id with its food item and quantity entries; the order's total is sent as a string. Build the
 * FoodItemPrepareOrder entries first, wrap them in PreOrder bags, then in an Order, then pass that
 * here.
 */
package com.belvevex.android.v2.rest.models.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class  PrepareOrderRequest{

    /**
     * qty is a primitive int, so it is always written, including 0.
     */
    public static class FoodItemPrepareOrder {

        @SerializedName("food_item_id")
        private String itemId;
        @SerializedName("qty")
        private int qty;
        public FoodItemPrepareOrder(String itemId, int qty) {
            this.itemId = itemId;
            this.qty = qty;

        }
    }

    public static class PreOrder {
        @SerializedName("store_id")
        private String storeId;
        @SerializedName("food_items")
        private ArrayList<FoodItemPrepareOrder> foodItems;

        public PreOrder(String storeId, ArrayList<FoodItemPrepareOrder> foodItems){
            this.storeId= storeId;
            this.foodItems = foodItems;
        }
    }

    public static class Order {
        @SerializedName("bags")
        private ArrayList<PreOrder> bags;
        /**
         * total is a String, so it is sent exactly as the caller formatted it.
         */
        @SerializedName("total")
        private String total;

        public Order(ArrayList<PreOrder> bags, String total){
            this.bags = bags;
            this.total = total;
        }

    }

    public PrepareOrderRequest(String storeId, Order order) {
        this.storeId = storeId;
        this.order = order;
    }

    @SerializedName("store_id")
    private String storeId;

    @SerializedName("order")
    private Order order;

}
