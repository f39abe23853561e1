/*
 * Holds one food item, deserialized by Gson from snake_case JSON keys. Read-only derived
 * properties sit on top of the raw fields: a frozen flag from the storage text, a best-before date
 * parsed from the raw string, and an English-name alias. toString yields the name, or empty text
 * when there is none.
 */
package com.belvevex.android.v2.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Data of a food item.
 */
data class FoodBaseData (
    @Expose
    @SerializedName("_id")
    var id: String? = null,

    @Expose
    @SerializedName("upc")
    var upc: String? = null,

    @Expose
    @SerializedName("store_id")
    var storeId: String? = null,

    @Expose
    @SerializedName("intime")
    var intime: Date? = null,

    @Expose
    @SerializedName("sale_over_datetime")
    var saleOverDatetime: Date? = null,

    @Expose
    @SerializedName("best_before_date")
    private var bestBeforeDateRaw: String? = null,

    @Expose
    @SerializedName("image_gallery")
    var imageGallery : ArrayList<String> = ArrayList(),

    @Expose
    @SerializedName("image_url")
    var imageUrl : String? = null,

    @Expose
    @SerializedName("is_snap_eligible")
    var isSnapEligible: Boolean = false,

    @Expose
    @SerializedName("available_qty")
    var availableQty: Long = 0,

    @Expose
    @SerializedName("discounted_price")
    var discountedPrice: Float = 0.0f,

    @Expose
    @SerializedName("original_price")
    var originalPrice: Float = 0.0f,

    @Expose
    @SerializedName("name_fr")
    var nameFr: String? = null,

    @Expose
    @SerializedName("name_en")
    var name: String? = null,

    @Expose
    @SerializedName("storage_treatment")
    var frozenItemString: String? = ""): Serializable {

    /**
     * True only for the text fresh to frozen, in any case; null or the default empty string give
     * false.
     */
    val frozenItemFlag: Boolean
        get() = frozenItemString.equals("fresh to frozen", ignoreCase = true)

    /**
     * The raw value is parsed again on every read. A null, empty or malformed value yields null
     * because every exception is swallowed, and the lenient parser rolls an out-of-range day into
     * the next month.
     */
    val bestBeforeDate: Date?
        get() {
        var bestBeforeDate: String?
        var date : Date? = null
        try {
            bestBeforeDate = this.bestBeforeDateRaw
            date = SimpleDateFormat("yyyy-MM-dd").parse(bestBeforeDate)
        } catch (e: Exception) {

        }
        return date
    }

    /**
     * Alias for name, which is filled from the name_en key.
     */
    val nameEn: String?
        get() = name

    /**
     * This property is declared in the class body, so it is left out of the data class's equals,
     * hashCode, copy and component functions.
     */
    @Expose
    @SerializedName("category_name")
    var categoryName: String? = null

    override fun toString(): String {
        // Empty when name is null.
        return name ?: ""
    }
}
