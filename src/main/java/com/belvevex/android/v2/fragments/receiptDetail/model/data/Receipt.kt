/*
 * Gson model of one receipt that nests a Balance and keeps amounts, tax, last_4 and the creation
 * time as unparsed strings.
 */
package com.belvevex.android.v2.fragments.receiptDetail.model.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, which gives Gson a no-arg constructor and keeps the defaults for
 * absent keys. The properties are var, so a parsed receipt can be changed in place.
 */
data class Receipt(
    @SerializedName("ref_number")
    var refNumber: String = "",
    @SerializedName("is_voided")
    var isVoided: Boolean = false,
    @SerializedName("snap_amount")
    var snapAmount: String = "",
    @SerializedName("ebt_cash_amount")
    var ebtCashAmount: String = "",
    @SerializedName("other_amount")
    var otherAmount: String = "",
    @SerializedName("sales_tax_applied")
    var salesTaxApplied: String = "",
    @SerializedName("balance")
    var balance: Balance = Balance(),
    @SerializedName("last_4")
    var last4: String = "",
    @SerializedName("message")
    var message: String = "",
    @SerializedName("transaction_type")
    var transactionType: String = "",
    @SerializedName("created")
    var created: String = "",
)
