/*
 * Serializable holder for a single brand string read from the brand key.
 */
package com.belvevex.android.data.model.response.v2.receipts

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Image(
    @SerializedName("brand")
    val brand: String
) :Serializable{
}
