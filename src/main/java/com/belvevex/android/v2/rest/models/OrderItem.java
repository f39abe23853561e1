/*
 * Represents one line of an order, adding refund, tax and food fields to OrderItemBase. It can be
 * read by Gson and written to and rebuilt from an Android Parcel. isRefundable, foodBase and
 * snapFlags are not parcelled, so after unparcelling they are null, null and false. The food comes
 * from item_id when present, otherwise from foodBase set by setOrderItem, and getItemId and
 * getSaleOverDatetime both read through that choice.
 */
package com.belvevex.android.v2.rest.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class OrderItem extends OrderItemBase implements Serializable, Parcelable {

    @SerializedName("isRefundable") @Expose private Boolean isRefundable;

    @SerializedName("qty_refunded") @Expose private Integer qtyRefunded;
    @SerializedName("tax_types") @Expose private ArrayList<String> taxTypes = new ArrayList<>();
    @SerializedName("tax_tag") @Expose private String taxTag;
    /**
     * Since this field is written with writeSerializable, FoodBaseData has to be Serializable.
     */
    @SerializedName("item_id") @Expose private FoodBaseData itemFood;

    private FoodBaseData foodBase;
    private Boolean snapFlags = false;


    /**
     * Android calls createFromParcel to rebuild an item from a parcel, and newArray to allocate
     * typed arrays.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };

    public OrderItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable number is
     * preceded by a byte, 0 for null and 1 for a value. Adding or moving a field means changing
     * both methods together.
     */
    protected OrderItem(Parcel in) {
        id = in.readString();
        if (in.readByte() == 0) {
            v = null;
        } else {
            v = in.readLong();
        }
        itemStatus = in.readString();
        if (in.readByte() == 0) {
            discountedPrice = null;
        } else {
            discountedPrice = in.readFloat();
        }
        if (in.readByte() == 0) {
            originalPrice = null;
        } else {
            originalPrice = in.readFloat();
        }
        bagId = in.readString();
        storeId = in.readString();
        if (in.readByte() == 0) {
            qty = null;
        } else {
            qty = in.readInt();
        }
        if (in.readByte() == 0) {
            qtyRefunded = null;
        } else {
            qtyRefunded = in.readInt();
        }
        orderId = in.readString();
        // Gives null if a null list was written, so taxTypes can be null here even though it
        // starts empty.
        taxTypes = in.createStringArrayList();
        taxTag = in.readString();
        itemFood = (FoodBaseData) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Presence flag: v = 5 writes byte 1 then long 5, while v = null writes only byte 0, which
        // the reader maps back to null.
        if (v == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(v);
        }
        dest.writeString(itemStatus);
        if (discountedPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(discountedPrice);
        }
        if (originalPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(originalPrice);
        }
        dest.writeString(bagId);
        dest.writeString(storeId);
        if (qty == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(qty);
        }
        if (qtyRefunded == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(qtyRefunded);
        }
        dest.writeString(orderId);
        dest.writeStringList(taxTypes);
        dest.writeString(taxTag);
        dest.writeSerializable(itemFood);
    }

    @Override
    public FoodBaseData getFood() {
        // falls back to the food set through setOrderItem when item_id is absent
        return itemFood == null ? foodBase : itemFood;
    }

    public FoodBaseData getItemFood() {
        return itemFood;
    }

    /**
     * Requires that either item_id or setOrderItem has supplied a food. With neither, getFood
     * returns null and this call fails.
     */
    @Override
    public String getItemId() {
        // Falls back to foodBase when item_id was absent, as getFood does.
        return getFood().getId();
    }

    public ArrayList<String> getTaxTypes() {
        return taxTypes;
    }

    public String getTaxTag() {
        return taxTag;
    }

    /**
     * Reads through getFood, so for an item filled by setOrderItem the date comes from that food.
     */
    public Date getSaleOverDatetime() {
        // The sale-over date is the food's (item_id).
        return getFood().getSaleOverDatetime();
    }

    /**
     * Set OrderItem from the given food with a quantity of one.
     */
    public void setOrderItem(FoodBaseData food) {
        // Replaces any earlier id and quantity. itemFood is left as is, so if item_id was set,
        // getFood still prefers it over this food.
        id = food.getId();
        foodBase = food;
        qty = 1;
    }

    public Boolean getSnapFlags() {
        return snapFlags;
    }

    public void setSnapFlags(Boolean flags) {
        snapFlags = flags;
    }

    public Integer getQtyRefunded() {
        return qtyRefunded;
    }

    public void setQtyRefunded(Integer qty) {
        qtyRefunded = qty;
    }

}
