/*
 * Groups the order, payment and referral details of a payment reply with its transaction id and
 * status string. Every property has a default, so building it with no arguments gives an empty
 * instance.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentResponse(@SerializedName("order_details") val orderDetails: OrderDetails = OrderDetails(),
                           @SerializedName("payment_details") val paymentDetails: PaymentDetails = PaymentDetails(),
                           @SerializedName("referral_details") val referralDetails: ReferralDetails = ReferralDetails(),
                           @SerializedName("transaction_id") val transaction: String = "",
                           @SerializedName("status") val status: String = ""
                            ) : Serializable
