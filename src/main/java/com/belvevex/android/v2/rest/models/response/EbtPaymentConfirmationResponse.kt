/*
 * Wraps the PaymentStatus under the JSON data key, defaulting to an argument-free PaymentStatus().
 */
package com.belvevex.android.v2.rest.models.response

import com.google.gson.annotations.SerializedName

data class EbtPaymentConfirmationResponse(@SerializedName("data") val statusData: PaymentStatus = PaymentStatus())
