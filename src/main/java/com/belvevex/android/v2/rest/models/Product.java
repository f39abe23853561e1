/*
 * Maps a catalog product whose JSON keys differ from FoodBase's own, then copies it into the
 * inherited fields so the rest of the app reads it through FoodBase getters. After Gson fills
 * productId, title, image, images and price details, adoptModel must run before the inherited
 * name, image, gallery and price getters return those values. getUniqueImages separately gathers
 * image URLs from the images list, one size tier at a time.
 */
package com.belvevex.android.v2.rest.models;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Product extends FoodStrCatId implements Serializable {

    @Expose
    @SerializedName("productId")
    private String productId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("image")
    private Image image = null;

    @Expose
    @SerializedName("images")
    private ArrayList<Image> images = null;

    @Expose
    @SerializedName("regularPriceDetails")
    private RegularPriceDetails regularPriceDetails;

    @Expose
    @SerializedName("offerPriceDetails")
    private OfferPriceDetails offerPriceDetails;


    /**
     * Sets the special id and English name, then picks one image URL by preference: thumbnail,
     * then marketing, then original. It leaves imageUrl unchanged when all three are empty. The
     * gallery is replaced by galleryUrls, so a null argument throws NullPointerException. With an
     * offer amount of 5.0, the original price becomes 5.0 and the discounted price 2.5; without an
     * offer amount, both become 0.
     */
    public void adoptModel(List<String> galleryUrls) {
        this.id = productId;
        this.nameEn = title;
        if (image != null) {
            if (!TextUtils.isEmpty(image.getThumbnail())) {
                this.imageUrl = image.thumbnail;
            } else if (!TextUtils.isEmpty(image.getMarketing())) {
                this.imageUrl = image.marketing;
            } else if (!TextUtils.isEmpty(image.getOriginal())) {
                this.imageUrl = image.original;
            }
        }

        if (this.imageGallery == null) {
            this.imageGallery = new ArrayList<>();
        } else {
            this.imageGallery.clear();
        }

        this.imageGallery.addAll(galleryUrls);

        if (offerPriceDetails != null && offerPriceDetails.amount != null) {
            this.originalPrice = offerPriceDetails.amount;
            this.discountedPrice = offerPriceDetails.amount / 2;
        } else {
            this.originalPrice = 0f;
            this.discountedPrice = 0f;
        }
    }

    //To get only unique urls
    public HashSet<String> getUniqueImages() {
        final HashSet<String> galleryUrls = new HashSet<>();
        if (images != null) {
            for (Image img : images) {
                if (!TextUtils.isEmpty(img.getThumbnail())) {
                    galleryUrls.add(img.thumbnail);
                }
            }
            if (galleryUrls.isEmpty()) {
                for (Image img : images) {
                    if (!TextUtils.isEmpty(img.getMarketing())) {
                        galleryUrls.add(img.marketing);
                    }
                }
            }
            if (galleryUrls.isEmpty()) {
                for (Image img : images) {
                    if (!TextUtils.isEmpty(img.getOriginal())) {
                        galleryUrls.add(img.original);
                    }
                }
            }
        }
        return galleryUrls;
    }

    /**
     * Holds the URL variants of one image; adoptModel and getUniqueImages read thumbnail,
     * marketing and original, not url.
     */
    public class Image implements Serializable {
        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("thumbnail")
        private String thumbnail;

        @Expose
        @SerializedName("marketing")
        private String marketing;

        @Expose
        @SerializedName("original")
        private String original;

        public String getUrl() {
            return url;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getMarketing() {
            return marketing;
        }

        public String getOriginal() {
            return original;
        }
    }

    /**
     * Only amount is read, by adoptModel, and it is null when the key is absent.
     */
    public class OfferPriceDetails implements Serializable {
        @Expose
        @SerializedName("symbol")
        private String symbol;

        @Expose
        @SerializedName("amount")
        private Float amount;

        @Expose
        @SerializedName("text")
        private String text;

        public String getSymbol() {
            return symbol;
        }

        public Float getAmount() {
            return amount;
        }

        public String getText() {
            return text;
        }
    }

    public class RegularPriceDetails implements Serializable {
        @Expose
        @SerializedName("symbol")
        private String symbol;

        @Expose
        @SerializedName("amount")
        private Float amount;

        @Expose
        @SerializedName("text")
        private String text;

        public String getSymbol() {
            return symbol;
        }

        public Float getAmount() {
            return amount;
        }

        public String getText() {
            return text;
        }
    }
}
