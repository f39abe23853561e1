/*
 * Gson model of a vendor's food items split into sold-out, expired and active lists, which merge
 * can extend in place.
 */
package com.belvevex.android.v2.rest.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VendorSaleItems {

    @Expose
    @SerializedName("SoldOut")
    val soldOutItems: ArrayList<Food> = ArrayList()

    @Expose
    @SerializedName("Expired")
    val expiredItems: ArrayList<Food> = ArrayList()

    @Expose
    @SerializedName("Active")
    val activeItems: ArrayList<Food> = ArrayList()

    val isEmpty: Boolean
        get() = soldOutItems.isEmpty() && expiredItems.isEmpty() && activeItems.isEmpty()

    val isNotEmpty: Boolean
        get() = !isEmpty

    /**
     * Counts items across all three lists.
     */
    fun getTotalSize() = soldOutItems.size + expiredItems.size + activeItems.size

    /**
     * Appends the argument's lists to this object's lists without removing duplicates, leaves the
     * argument unchanged, and returns this for chaining.
     */
    fun merge(saleItems: VendorSaleItems): VendorSaleItems {
        soldOutItems.addAll(saleItems.soldOutItems)
        expiredItems.addAll(saleItems.expiredItems)
        activeItems.addAll(saleItems.activeItems)
        return this
    }
}
