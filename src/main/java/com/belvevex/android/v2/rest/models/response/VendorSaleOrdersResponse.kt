/*
 * Gson model for a response whose success object is read as VendorSaleOrders and exposed through
 * saleOrders; if the JSON has no success key, the field keeps an empty instance.
 */
package com.belvevex.android.v2.rest.models.response

import com.belvevex.android.v2.rest.models.VendorSaleOrders
import com.google.gson.annotations.Expose
import com.newrelic.com.google.gson.annotations.SerializedName

class VendorSaleOrdersResponse {

    @Expose
    @SerializedName("success")
    private val success: VendorSaleOrders? = VendorSaleOrders()
    val saleOrders: VendorSaleOrders?
        get() = success
}
