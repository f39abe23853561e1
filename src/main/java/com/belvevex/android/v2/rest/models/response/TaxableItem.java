/*
 * Serializable Gson model that links one item id to its tax types and a single tax tag.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TaxableItem implements Serializable {
    @SerializedName("item_id")
    @Expose
    public String itemId;

    /**
     * Starts as an empty list, so getTaxTypes returns an empty list rather than null when
     * "tax_types" is missing from the JSON.
     */
    @SerializedName("tax_types")
    @Expose
    private ArrayList<String> taxTypes = new ArrayList<>();

    @SerializedName("tax_tag")
    @Expose
    private String taxTag;

    public String getItemId() {
        return itemId;
    }

    public ArrayList<String> getTaxTypes() {
        return taxTypes;
    }

    public String getTaxTag() {
        return taxTag;
    }
}
