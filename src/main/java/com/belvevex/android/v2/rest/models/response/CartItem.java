/*
 * Serializable Gson model of one cart entry with its id and price, so it can be both parsed from
 * JSON and passed through Java serialization.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItem implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Boxed Float, so it stays null when the price key is absent.
     */
    @SerializedName("price")
    @Expose
    private Float price;

    public String getId() {
        return id;
    }

    public Float getPrice() {
        return price;
    }
}
