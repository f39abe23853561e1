package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The result of refunding one order item.
 */
public class RefundItemResponse {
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

    public String getOrderItemId() {
        return orderItemId;
    }

    public Float getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public boolean isStateComplete() {
        return STATE_COMPLETE.equalsIgnoreCase(state);
    }
}
