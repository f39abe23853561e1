/*
 * Holds how an order was paid: card, EBT and promotion parts plus credit and savings totals. Java
 * serialization of it needs each nested type to be serializable too.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentDetails(@SerializedName("credit_card") val creditCardDetails: CreditCardDetails = CreditCardDetails(),
                          @SerializedName("credits_total") val credits: Float = 0.0f,
                          @SerializedName("ebt") val ebt: Ebt = Ebt(),
                          @SerializedName("promotion") val promotion: Promotion = Promotion(),
                          @SerializedName("savings") val savings: Float = 0.0f) : Serializable
