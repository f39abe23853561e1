/*
 * Gson fills the three fields from the JSON keys named in their annotations, and the getters
 * return them as stored.
 */
package com.belvevex.android.v2.vendor.rest;

import com.belvevex.android.v2.rest.models.Food;
import com.belvevex.android.v2.rest.models.Paging;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a partner store's items; message is empty on success.
 */
public class FoodPagingResponse {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("paging")
    private Paging paging;
    /**
     * Starts empty, so a reply without a foods key yields an empty list, not null.
     */
    @Expose
    @SerializedName("foods")
    private ArrayList<Food> foodArrayList = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public Paging getPaging() {
        return paging;
    }

    public ArrayList<Food> getFoodArrayList() {
        return foodArrayList;
    }
}
