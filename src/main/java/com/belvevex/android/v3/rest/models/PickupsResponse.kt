/*
 * Holds the orders_details list from a Gson response; it stays null when the key is absent.
 */
package com.belvevex.android.v3.rest.models

import com.belvevex.android.v2.rest.models.OrdersDetail
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PickupsResponse {
    @SerializedName("orders_details")
    @Expose
    var ordersDetails: ArrayList<OrdersDetail>? = null
        private set
}
