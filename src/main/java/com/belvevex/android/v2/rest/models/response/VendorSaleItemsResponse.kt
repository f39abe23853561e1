/*
 * Gson model for a response whose success object is read as VendorSaleItems and exposed through
 * saleItems; if the JSON has no success key, the field keeps an empty instance.
 */
package com.belvevex.android.v2.rest.models.response

import com.belvevex.android.v2.rest.models.VendorSaleItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VendorSaleItemsResponse {

    @Expose
    @SerializedName("success")
    private val success: VendorSaleItems? = VendorSaleItems()
    val saleItems: VendorSaleItems?
        get() = success
}
