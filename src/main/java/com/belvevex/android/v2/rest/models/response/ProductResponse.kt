/*
 * Gson model that reads the product object from the product key; it stays null when that key is
 * absent.
 */
package com.belvevex.android.v2.rest.models.response

import com.belvevex.android.v2.rest.models.Product
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductResponse {
    @SerializedName("product")
    @Expose
    val product: Product? = null
}
