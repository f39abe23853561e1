/*
 * Gson-filled result for a created payment method. The JSON key "ref" lands in paymentMethodId. A
 * missing balance or card object leaves an empty default instance instead of null.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ForagePaymentMethodResponse  constructor(
    @field:SerializedName("balance")
    @field:Expose
    val balance: EbtBalance = EbtBalance(),
    @field:SerializedName("card")
    @field:Expose
    val card: Card = Card(),
    @field:SerializedName("ref")
    @field:Expose
    val paymentMethodId: String = "",
    @field:SerializedName("type")
    @field:Expose
    val type: String = ""
) : Serializable
