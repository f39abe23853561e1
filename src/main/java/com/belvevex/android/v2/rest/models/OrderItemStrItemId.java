/*
 * Order item model whose JSON item_id stays a String and which provides no food record.
 */
package com.belvevex.android.v2.rest.models;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Order item whose {@link OrderItemStrItemId#itemId} is a String.
 */
public class OrderItemStrItemId extends OrderItemBase implements Serializable {

    @Expose
    @SerializedName("item_id")
    private String itemId;

    @Override
    public String getItemId() {
        return itemId;
    }

    /**
     * Logs an error and always returns null, so callers must handle a missing food.
     */
    @Override
    public FoodBaseData getFood() {
        new Throwable();
        Log.e("TAG", "EXCEPTION");
        return null;
    }
}
