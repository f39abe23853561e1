/*
 * Product details for one receipt item, plus two derived properties that are worked out again on
 * every read. One is a fresh-to-frozen flag taken from the storage treatment string; the other is
 * the best-before string parsed into a Date. Because Gson skips the constructor, an absent
 * storage_treatment leaves frozenItemString null, not empty.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class ReceiptOrderItemDetails(
        @SerializedName("id")
        val id: String,
        @SerializedName("best_before_date")
        val bestBeforeDate: String,
        @SerializedName("discounted_price")
        val discountedPrice: Float,
        @SerializedName("image_gallery")
        val imageGallery: List<String>,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("name_en")
        val nameEn: String,
        @SerializedName("original_price")
        val originalPrice: Float,
        @Expose
        @SerializedName("storage_treatment")
        var frozenItemString: String? = "",
        @Expose
        @SerializedName("sale_over_datetime")
        var saleOverDatetime: Date? = null
) : Serializable {
        /**
         * Case-insensitive whole-string match, so any capitalisation of "fresh to frozen" gives
         * true, while null or any other text gives false.
         */
        val isFreshToFrozen: Boolean
                get() = frozenItemString.equals("fresh to frozen", ignoreCase = true)

        val bestBeforeDate_2:Date?
        get() {
                var theDate: Date? = null
                try {
                        // Builds a new lenient formatter with the default locale on each read, so
                        // out-of-range month or day values roll over. A null or unparseable string
                        // throws, the catch swallows it, and the result is null.
                        theDate = SimpleDateFormat("yyyy-MM-dd").parse(bestBeforeDate)
                } catch (ignored: Exception) {
                }

                return theDate
        }
}
