/*
 * A food item whose category is a nested StoreCategory object, read from the JSON category_id key,
 * rather than a plain id string.
 */
package com.belvevex.android.v2.rest.models;

import com.belvevex.android.models.StoreCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Food extends FoodBase implements Serializable {
    @SerializedName("category_id")
    @Expose
    private StoreCategory storeCategory;

    public StoreCategory getStoreCategory() {
        return storeCategory;
    }

    public void setStoreCategory(StoreCategory category) {
        this.storeCategory = category;
    }

    @Override
    public String getCategoryId() {
        return (storeCategory == null) ? null : storeCategory.getId();
    }

    @Override
    public void setCategoryId(String id) {
        storeCategory.setId(id);
    }

    @Override
    public String getCategoryName() {
        // Without a category, the display name falls back to "Grocery" while the category id is
        // null.
        return (storeCategory == null) ? "Grocery" : storeCategory.getName();
    }

}
