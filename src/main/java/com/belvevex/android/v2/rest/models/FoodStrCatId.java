package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A food item whose category_id arrives as a plain id string rather than a category object.
 */
public class FoodStrCatId extends FoodBase implements Serializable {
    @SerializedName("category_id")
    @Expose
    private String categoryId;

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void setCategoryId(String id) {
        this.categoryId = id;
    }

    /**
     * Only the id is known here, so the default category name is shown.
     */
    @Override
    public String getCategoryName() {
        return "Grocery";
    }
}
