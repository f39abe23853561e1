/*
 * Reads a payment status string from the JSON key paymentStatus, or empty by default.
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class PaymentStatus(@SerializedName("paymentStatus") val status: String = "")
