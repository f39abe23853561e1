/*
 * Gson maps the id, English name and image keys onto these fields, and an absent key leaves its
 * getter returning null. Being Serializable, a parsed category can be written with Java
 * serialization.
 */
package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A food category a partner can file an item under.
 */
public class Category implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name_en")
    private String nameEn;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
