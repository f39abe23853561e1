/*
 * Gson-mapped store category record holding an id, English and French names, an image URL and a
 * numeric v field. It is Serializable so it can travel through Java serialization. Equality and
 * hash code use id, name, imageUrl and v but leave out nameFr, so two categories that differ only
 * in their French name compare equal and hash alike.
 */
package com.belvevex.android.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreCategory implements Serializable {

    @SerializedName("_id")
    private String id;

    @SerializedName("name_en")
    private String name;

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("__v")
    public Integer v;

    @SerializedName("name_fr")
    public String nameFr;


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the other setters, this returns this, so calls can be chained.
     */
    public StoreCategory setName(String name) {
        this.name = name;
        return this;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreCategory category = (StoreCategory) o;

        if (id != null ? !id.equals(category.id) : category.id != null) return false;
        if (name != null ? !name.equals(category.name) : category.name != null) return false;
        if (imageUrl != null ? !imageUrl.equals(category.imageUrl) : category.imageUrl != null)
            return false;
        return v != null ? v.equals(category.v) : category.v == null;
    }

    @Override
    public int hashCode() {
        // Fields are folded with a 31 multiplier, and a null field adds 0. For example, with all
        // four fields null the hash is 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (v != null ? v.hashCode() : 0);
        return result;
    }
}
