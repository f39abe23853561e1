/*
 * Gson fills the shared protected fields of an order item from its JSON, while each subclass
 * supplies getFood and getItemId from however its item_id arrived. Only status and quantity have
 * setters, so they can be changed on a parsed item; every other field stays as parsed.
 */
package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields every order item carries; subclasses differ in how item_id arrives (a food object or
 * a plain id).
 */
public abstract class OrderItemBase implements Serializable {
    @SerializedName("_id") @Expose protected String id;
    @SerializedName("__v") @Expose protected Long v;
    @SerializedName("item_status") @Expose protected String itemStatus;
    /**
     * Prices are boxed Floats, so an absent price is null rather than 0 and must be checked before
     * unboxing.
     */
    @SerializedName("discounted_price") @Expose protected Float discountedPrice;
    @SerializedName("original_price") @Expose protected Float originalPrice;
    @SerializedName("bag_id") @Expose protected String bagId;
    @SerializedName("store_id") @Expose protected String storeId;
    /**
     * An absent qty reads as null and would throw if unboxed into an int.
     */
    @SerializedName("qty") @Expose protected Integer qty;
    @SerializedName("order_id") @Expose protected String orderId;

    public abstract FoodBaseData getFood();

    public abstract String getItemId();

    public String getId() {
        return id;
    }

    public Long getV() {
        return v;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public Float getDiscountedPrice() {
        return discountedPrice;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public String getBagId() {
        return bagId;
    }

    public String getStoreId() {
        return storeId;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getOrderId() {
        return orderId;
    }
}
