/*
 * Holds one food listing as read from JSON by Gson: each @Expose/@SerializedName field maps one
 * key, and the getters add derived values on top. Latitude and longitude are read lazily from the
 * two-element loc list and cached. The best-before string is parsed to a Date on each call, and
 * the frozen flag is computed from the storage-treatment text. The same-day and SNAP Booleans fall
 * back to false when absent. Subclasses supply the category accessors, and equals and hashCode
 * cover the same subset of fields so they stay consistent.
 */
package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

abstract public class FoodBase implements Serializable {

    /**
     * Item-type values; only PRODUCE_BOX_ITEM_TYPE is compared against in this class, by
     * isProduceBox.
     */
    public static final String REGULAR_ITEM_TYPE = "Regular";
    public static final String PRODUCE_BOX_ITEM_TYPE = "Combo";

    @Expose
    @SerializedName("article_number")
    private String articleNumber;
    @Expose
    @SerializedName("partneritem_id")
    private String partnerItemId;
    @Expose
    @SerializedName("unit_of_measure")
    private String unitOfMeasure;

    public static final String COMBO_FRUITS_TYPE = "Fruit";
    public static final String COMBO_VEGGIES_TYPE = "Vegetable";
    public static final String COMBO_BOTH_TYPE = "Mixed Produce";

    @Expose
    @SerializedName("item_type")
    protected String itemType;

    @Expose
    @SerializedName("combo_type")
    protected String comboType;
    @Expose
    @SerializedName("combo_number")
    protected String comboNumber;

    @Expose
    @SerializedName("department")
    protected String department;

    @Expose
    @SerializedName("_id")
    protected String _id;
    @Expose
    @SerializedName("upc")
    protected String upc;
    @Expose
    @SerializedName("store_id")
    protected String storeId;
    /**
     * Coordinates are ordered longitude first and latitude second, as read by getLng (index 0) and
     * getLat (index 1). The list starts null, so either getter throws NullPointerException if
     * called before loc is set and nothing is cached yet.
     */
    @Expose
    @SerializedName("loc")
    protected List<Double> loc = null;

    private Double lat;
    private Double lng;
    @Expose
    @SerializedName("__v")
    protected Integer v;
    @Expose
    @SerializedName("is_removed")
    protected Boolean isRemoved;
    @Expose
    @SerializedName("intime")
    protected Date intime;
    @Expose
    @SerializedName("sale_over_datetime")
    protected Date saleOverDatetime;
    /**
     * Kept as raw text in yyyy-MM-dd form; getBestBeforeDate parses it anew on every call and
     * getBestBeforeDateRaw returns it untouched.
     */
    @Expose
    @SerializedName("best_before_date")
    protected String bestBeforeDate;

    @Expose
    @SerializedName("same_day_sale")
    protected Boolean isSameDaySale;

    /**
     * Starts as an empty list, but deserializing an explicit JSON null or calling
     * setImageGallery(null) leaves it null; getImageGallery then installs a fresh empty list.
     */
    @Expose
    @SerializedName("image_gallery")
    protected ArrayList<String> imageGallery = new ArrayList<>();

    @Expose
    @SerializedName("image_url")
    protected String imageUrl;

    @Expose
    @SerializedName("sold_qty")
    protected Integer soldQty;

    @Expose
    @SerializedName("total_qty")
    protected Integer totalQty;

    /**
     * Defaults to 0. Gson writes this field directly, so the 9999 ceiling in setAvailableQty
     * applies only to setter calls.
     */
    @Expose
    @SerializedName("available_qty")
    protected Long availableQty = 0L;

    @Expose
    @SerializedName("unit_type")
    protected String unitType;

    @Expose
    @SerializedName("unit_value")
    protected Integer unitValue;

    @Expose
    @SerializedName("discounted_price")
    protected Float discountedPrice;

    @Expose
    @SerializedName("original_price")
    protected Float originalPrice;
    @Expose
    @SerializedName("is_taxable")
    protected Boolean isTaxable;

    @Expose
    @SerializedName("description_fr")
    protected String descriptionFr;
    @Expose
    @SerializedName("description_en")
    protected String descriptionEn;

    @Expose
    @SerializedName("name_fr")
    protected String nameFr;
    @Expose
    @SerializedName("name_en")
    protected String nameEn;

    @Expose
    @SerializedName("is_snap_eligible")
    protected Boolean isSnapEligible;

    // storage treatment; "fresh to frozen" marks a frozen item
    @Expose
    @SerializedName("storage_treatment")
    protected String frozenItemString = "";

    private Boolean frozenItemFlag;

    /**
     * Separate from _id: getSpecialId and setSpecialId use this field, while getId uses _id.
     * Product.adoptModel fills it from productId, and it has no JSON mapping of its own.
     */
    protected String id;

    public String getSpecialId() {
        return this.id;
    }

    public void setSpecialId(String id) {
        this.id = id;
    }

    public FoodBase() {

    }

    /**
     * Computes the flag from frozenItemString on each call with a case-insensitive match, so
     * "Fresh To Frozen" yields true. Any other text, including the default empty string, yields
     * false, and a null string throws NullPointerException.
     */
    public Boolean getFrozenItemFlag() {
        if (frozenItemString.equalsIgnoreCase("fresh to frozen")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the server key _id, not the id field behind getSpecialId.
     */
    public String getId() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<Double> getLoc() {
        return loc;
    }

    public void setLoc(List<Double> loc) {
        this.loc = loc;
    }

    /**
     * Reads index 1 once and caches it; for loc [-73.5, 45.5] this returns 45.5 and getLng returns
     * -73.5. A list shorter than two elements throws IndexOutOfBoundsException.
     */
    public Double getLat() {
        if (lat == null) {
            lat = loc.get(1);
        }
        return lat;
    }

    public Double getLng() {
        if (lng == null) {
            lng = loc.get(0);
        }
        return lng;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Boolean getRemoved() {
        return isRemoved;
    }

    public void setRemoved(Boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public Date getIntime() {
        return intime;
    }

    public void setIntime(Date intime) {
        this.intime = intime;
    }

    /**
     * Although deprecated, saleOverDatetime still takes part in equals and hashCode.
     */
    @Deprecated
    public Date getSaleOverDatetime() {
        return saleOverDatetime;
    }

    @Deprecated
    public void setSaleOverDatetime(Date saleOverDatetime) {
        this.saleOverDatetime = saleOverDatetime;
    }

    public String getBestBeforeDateRaw() {
        return bestBeforeDate;
    }

    /**
     * Builds a new SimpleDateFormat per call, so no formatter state is shared between threads. A
     * null or unparsable string yields null instead of throwing. The parse is lenient by default
     * and reads only a leading match, so trailing text after the date is ignored. The Date is
     * midnight in the device's default time zone.
     */
    public Date getBestBeforeDate() {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(bestBeforeDate);
        } catch (Exception e) {
            return null;
        }
    }

    public void setBestBeforeDate(String bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    /**
     * Treats a missing value as false, unlike getTaxable, which can return null.
     */
    public Boolean getSameDaySale() {
        return isSameDaySale != null && isSameDaySale;
    }

    public void setSameDaySale(Boolean isSameDaySale) {
        this.isSameDaySale = isSameDaySale;
    }

    /**
     * Returns the live list, so a caller's edits change this object and its equality.
     */
    public ArrayList<String> getImageGallery() {
        if (imageGallery == null) {
            imageGallery = new ArrayList<>();
        }

        return imageGallery;
    }

    public void setImageGallery(ArrayList<String> imageGallery) {
        this.imageGallery = imageGallery;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getSoldQty() {
        return soldQty;
    }

    public void setSoldQty(Integer soldQty) {
        this.soldQty = soldQty;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(Integer totalQty) {
        this.totalQty = totalQty;
    }

    public Long getAvailableQty() {
        return availableQty;
    }

    /**
     * Ignores null and anything above 9999, keeping the previous value; for example,
     * setAvailableQty(10000L) leaves a fresh object at 0. Negative values are accepted.
     */
    public void setAvailableQty(Long availableQty) {
        if (availableQty != null && availableQty <= 9999) {
            this.availableQty = availableQty;
        }
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public Integer getUnitValue() {
        return unitValue;
    }

    public void setUnitValue(Integer unitValue) {
        this.unitValue = unitValue;
    }

    public Float getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Float discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * Returns the stored Boolean as is, so an absent key gives null, and unboxing that to boolean
     * throws NullPointerException.
     */
    public Boolean getTaxable() {
        return isTaxable;
    }

    public void setTaxable(Boolean taxable) {
        isTaxable = taxable;
    }

    public String getDescriptionFr() {
        return descriptionFr;
    }

    public void setDescriptionFr(String descriptionFr) {
        this.descriptionFr = descriptionFr;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    /**
     * Null, meaning the key was absent or null, reads as false.
     */
    public Boolean getIsSnapEligible() {
        return isSnapEligible != null ? isSnapEligible : false;
    }

    public void setIsSnapEligible(Boolean isSnapEligible) {
        this.isSnapEligible = isSnapEligible;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /**
     * Returns only the English name; the French name is never chosen here.
     */
    public String getName() {
        return nameEn;
    }

    /**
     * Subclasses define how the category id and name are stored and read.
     */
    public abstract String getCategoryId();

    public abstract void setCategoryId(String categoryId);

    public abstract String getCategoryName();

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getArticleNumber() {
        return articleNumber;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getPartnerItemId() {
        return partnerItemId;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public void setPartnerItemId(String partnerItemId) {
        this.partnerItemId = partnerItemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getComboNumber() {
        return comboNumber;
    }

    public void setComboNumber(String comboNumber) {
        this.comboNumber = comboNumber;
    }

    public String getComboType() {
        return comboType;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    /**
     * False when itemType is null; otherwise an exact, case-sensitive comparison with "Combo", so
     * "combo" does not count.
     */
    public boolean isProduceBox() {
        return getItemType() != null && getItemType().equals(PRODUCE_BOX_ITEM_TYPE);
    }

    public String getFrozenItemString() {
        return frozenItemString;
    }

    /**
     * Despite its name, this sets frozenItemString; passing null makes a later getFrozenItemFlag
     * call throw NullPointerException.
     */
    public void setFrozenItemFlag(String frozenItemString) {
        this.frozenItemString = frozenItemString;
    }

    /**
     * Requires the exact same runtime class, so two different subclasses are never equal even with
     * identical data. It compares _id, storeId, v, removal state, both timestamps, images,
     * quantities, unit data, prices, tax flag, descriptions, names and storage text. It ignores
     * articleNumber, partnerItemId, unitOfMeasure, the item and combo fields, department, upc,
     * loc, bestBeforeDate, the same-day and SNAP flags, and id. Float prices compare by bit
     * pattern, so 0.0f and -0.0f differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FoodBase foodBase = (FoodBase) o;
        if (_id != null ? !_id.equals(foodBase._id) : foodBase._id != null) {
            return false;
        }
        if (storeId != null ? !storeId.equals(foodBase.storeId) : foodBase.storeId != null) {
            return false;
        }
        if (v != null ? !v.equals(foodBase.v) : foodBase.v != null) {
            return false;
        }
        if (isRemoved != null ? !isRemoved.equals(foodBase.isRemoved) : foodBase.isRemoved != null) {
            return false;
        }
        if (intime != null ? !intime.equals(foodBase.intime) : foodBase.intime != null) {
            return false;
        }
        if (saleOverDatetime != null ? !saleOverDatetime.equals(foodBase.saleOverDatetime) : foodBase.saleOverDatetime != null) {
            return false;
        }
        // A null gallery and an empty one count as different, and calling getImageGallery turns
        // null into empty, so merely reading the gallery can change the result.
        if (imageGallery != null ? !imageGallery.equals(foodBase.imageGallery) : foodBase.imageGallery != null) {
            return false;
        }
        if (imageUrl != null ? !imageUrl.equals(foodBase.imageUrl) : foodBase.imageUrl != null) {
            return false;
        }
        if (soldQty != null ? !soldQty.equals(foodBase.soldQty) : foodBase.soldQty != null) {
            return false;
        }

        if (totalQty != null ? !totalQty.equals(foodBase.totalQty) : foodBase.totalQty != null) {
            return false;
        }

        if (availableQty != null ? !availableQty.equals(foodBase.availableQty) : foodBase.availableQty != null) {
            return false;
        }

        if (unitType != null ? !unitType.equals(foodBase.unitType) : foodBase.unitType != null) {
            return false;
        }
        if (unitValue != null ? !unitValue.equals(foodBase.unitValue) : foodBase.unitValue != null) {
            return false;
        }
        if (discountedPrice != null ? !discountedPrice.equals(foodBase.discountedPrice) : foodBase.discountedPrice != null) {
            return false;
        }
        if (originalPrice != null ? !originalPrice.equals(foodBase.originalPrice) : foodBase.originalPrice != null) {
            return false;
        }
        if (isTaxable != null ? !isTaxable.equals(foodBase.isTaxable) : foodBase.isTaxable != null) {
            return false;
        }
        if (descriptionFr != null ? !descriptionFr.equals(foodBase.descriptionFr) : foodBase.descriptionFr != null) {
            return false;
        }
        if (descriptionEn != null ? !descriptionEn.equals(foodBase.descriptionEn) : foodBase.descriptionEn != null) {
            return false;
        }
        if (frozenItemString != null ? !frozenItemString.equals(foodBase.frozenItemString) : foodBase.frozenItemString != null) {
            return false;
        }
        if (nameFr != null ? !nameFr.equals(foodBase.nameFr) : foodBase.nameFr != null) {
            return false;
        }
        return nameEn != null ? nameEn.equals(foodBase.nameEn) : foodBase.nameEn == null;
    }

    /**
     * Folds the same fields as equals with the usual multiply-by-31 scheme, with null contributing
     * 0, so equal objects hash equally; an instance with every compared field null hashes to 0.
     * All these fields are mutable, so changing one after storing the object in a hash-based
     * collection makes it unfindable there.
     */
    @Override
    public int hashCode() {
        int result = _id != null ? _id.hashCode() : 0;
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        result = 31 * result + (v != null ? v.hashCode() : 0);
        result = 31 * result + (isRemoved != null ? isRemoved.hashCode() : 0);
        result = 31 * result + (intime != null ? intime.hashCode() : 0);
        result = 31 * result + (saleOverDatetime != null ? saleOverDatetime.hashCode() : 0);
        result = 31 * result + (imageGallery != null ? imageGallery.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (soldQty != null ? soldQty.hashCode() : 0);

        result = 31 * result + (totalQty != null ? totalQty.hashCode() : 0);

        result = 31 * result + (availableQty != null ? availableQty.hashCode() : 0);

        result = 31 * result + (unitType != null ? unitType.hashCode() : 0);
        result = 31 * result + (unitValue != null ? unitValue.hashCode() : 0);
        result = 31 * result + (discountedPrice != null ? discountedPrice.hashCode() : 0);
        result = 31 * result + (originalPrice != null ? originalPrice.hashCode() : 0);
        result = 31 * result + (isTaxable != null ? isTaxable.hashCode() : 0);
        result = 31 * result + (descriptionFr != null ? descriptionFr.hashCode() : 0);
        result = 31 * result + (descriptionEn != null ? descriptionEn.hashCode() : 0);
        result = 31 * result + (nameFr != null ? nameFr.hashCode() : 0);
        result = 31 * result + (nameEn != null ? nameEn.hashCode() : 0);
        result = 31 * result + (frozenItemString != null ? frozenItemString.hashCode() : 0);
        return result;
    }

    /**
     * Shows only the English name, which is null when the key was absent.
     */
    @Override
    public String toString() {
        return nameEn;
    }
}
