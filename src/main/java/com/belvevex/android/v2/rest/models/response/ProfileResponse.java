/*
 * Models a profile response: a nested Success object holds the user, their cards and orders,
 * beside an optional error string. The convenience getters reach into Success directly.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.Card;
import com.belvevex.android.v2.rest.models.Order;
import com.belvevex.android.v2.rest.models.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileResponse {

    @SerializedName("success")
    private Success success;

    @SerializedName("error")
    private String error;

    public Success getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    /**
     * This getter and the two below dereference success with no null check, so call them only when
     * getSuccess() is non-null, or they throw NullPointerException.
     */
    public ArrayList<Card> getCards() {
        return success.cards;
    }

    public ArrayList<Order> getActiveOrders() {
        return success.activeOrders;
    }

    public User getUser() {
        return success.user;
    }

    public class Success {

        /**
         * The server's "orders" list is what this code calls activeOrders.
         */
        @SerializedName("orders")
        private ArrayList<Order> activeOrders;

        @SerializedName("cards")
        private ArrayList<Card> cards;

        @SerializedName("user")
        private User user;
    }
}
