/*
 * Gson reads the refunded item's id, price, state and quantity. isStateComplete compares state
 * with STATE_COMPLETE ignoring case, so "Complete" also counts, and a null state gives false.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The result of refunding one order item.
 */
public class RefundItemResponse implements Serializable {
    public static final String STATE_COMPLETE = "complete";

    @Expose
    @SerializedName("order_item_id")
    private String orderItemId;
    @Expose
    @SerializedName("price")
    private Float price;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * qty is a primitive int, so a missing key reads as 0, unlike the boxed price, which reads as
     * null.
     */
    @Expose
    @SerializedName("qty")
    private int qty;

    public String getOrderItemId() {
        return orderItemId;
    }

    public Float getPrice() {
        return price;
    }

    /**
     * How many units of the order item this refund covers.
     */
    public int getQty() {
        return qty;
    }

    public String getState() {
        return state;
    }

    public boolean isStateComplete() {
        return STATE_COMPLETE.equalsIgnoreCase(state);
    }
}
