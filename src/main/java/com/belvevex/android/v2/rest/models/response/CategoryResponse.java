/*
 * Gson model for the list of categories under the "category" key; because the list starts empty,
 * an absent key yields an empty list rather than null.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryResponse {
    @SerializedName("category")
    @Expose
    private ArrayList<Category> category = new ArrayList<>();

    public ArrayList<Category> getCategory() {
        return category;
    }
}
