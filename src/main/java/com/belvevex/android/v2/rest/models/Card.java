package com.belvevex.android.v2.rest.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A payment card saved for the user: a credit card kept by Stripe, or an EBT card (card brand
 * "EBT").
 */
public class Card implements Serializable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("card_id")
    private String cardId;
    @Expose
    @SerializedName("user_id")
    private String ffUserId;
    @Expose
    @SerializedName("stripe_customer_id")
    private String stripeCustomerId;
    @Expose
    @SerializedName("stripe_card_id")
    private String stripeCardId;
    @Expose
    @SerializedName("card_brand")
    private String cardBrand = "";
    @Expose
    @SerializedName(value = "last4", alternate = {"last_4"})
    private String last4 = "";
    @Expose
    @SerializedName("exp_month")
    private Integer expMonth;
    @Expose
    @SerializedName("exp_year")
    private Integer expYear;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName(value = "default", alternate = {"is_default"})
    private boolean isDefault;

    public String getId() {
        return id;
    }

    public String getCardId() {
        return cardId;
    }

    public String getFfUserId() {
        return ffUserId;
    }

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    public String getStripeCardId() {
        return stripeCardId;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getLast4() {
        return last4;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getCountry() {
        return country;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Cards issued in Canada; the country is the two-letter code of the issuing country.
     */
    public boolean isCanadaCountry() {
        return "CA".equalsIgnoreCase(country);
    }

    public boolean isUSACountry() {
        return "US".equalsIgnoreCase(country);
    }

    /**
     * A card stays valid through the last day of its expiry month; a card without an expiry date
     * is not taken as expired.
     */
    public boolean isCardExpired() {
        if (expMonth == null || expYear == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        return expYear < year || (expYear == year && expMonth < month);
    }
}
