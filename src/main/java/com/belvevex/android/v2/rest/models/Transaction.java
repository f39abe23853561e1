/*
 * A transaction record holding amounts, card details and ids. Gson fills it from the JSON keys
 * named in each SerializedName, and Java serialization can carry it because it is Serializable.
 * Only getCreditsConvertedToCents derives a value. Every other getter returns its field unchanged.
 */
package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Transaction implements Serializable {
    /**
     * Numeric fields use boxed types, so each getter returns null when the JSON lacked that key,
     * except credits, which has an initial value.
     */
    @Expose
    @SerializedName("savings")
    private Float savings;
    @Expose
    @SerializedName("last4")
    private String last4;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("transaction_name")
    private String transactionName;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("order_id")
    private String orderId;
    @Expose
    @SerializedName("stripeid")
    private String stripeid;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("intime")
    public String intime;
    @Expose
    @SerializedName("qty")
    private Integer qty;
    @Expose
    @SerializedName("num_locations")
    private Integer numLocations;
    @Expose
    @SerializedName("total")
    private Float total;
    @Expose
    @SerializedName("gift")
    private Float gift;
    /**
     * Starts at 0, so an instance built without a credits value reports 0 rather than null.
     */
    @Expose
    @SerializedName("credits")
    private Float credits = 0F;
    @Expose
    @SerializedName("subtotal")
    private Float subtotal;
    @Expose
    @SerializedName("taxes")
    private Float taxes;
    @Expose
    @SerializedName("__v")
    private Integer v;

    public String getId() {
        return id;
    }

    public Integer getV() {
        return v;
    }

    public String getIntime() {
        return intime;
    }

    public Integer getQty() {
        return qty;
    }

    public Integer getNumLocations() {
        return numLocations;
    }


    public Float getTotal() {
        return total;
    }

    public Float getGift() {
        return gift;
    }

    public Float getCredits() {
        return credits;
    }

    /**
     * @return the credit value divided by 100, or 0 if there are no credits
     */
    public Float getCreditsConvertedToCents() {
        // Covers credits explicitly set to null, returning 0 instead of throwing on unboxing.
        if (credits == null) {
            return 0F;
        }

        // The stored value is divided by 100, so 250 gives 2.5 and 5 gives 0.05.
        return credits / 100;
    }

    public String getStripeid() {
        return stripeid;
    }

    public Float getTaxes() {
        return taxes;
    }

    public Float getSavings() {
        return savings;
    }

    public Float getSubtotal() {
        return subtotal;
    }

    public String getLast4() {
        return last4;
    }

    public String getBrand() {
        return brand;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrderId() {
        return orderId;
    }

}
