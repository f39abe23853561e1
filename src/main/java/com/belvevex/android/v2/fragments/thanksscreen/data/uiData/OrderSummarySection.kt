/*
 * Holds order totals, item count, taxes, savings, a tax list and a service fee string in one
 * Serializable value, with every field defaulting to zero or empty.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import com.belvevex.android.v2.rest.models.response.TaxDetail
import java.io.Serializable

/**
 * taxList cannot be reassigned, but its ArrayList can still have entries added or removed.
 */
data class OrderSummarySection (
    var total : Float = 0.0f,
    var subtotal : Float = 0.0f,
    var qty : Int = 0,
    var taxes : Float = 0.0f,
    var savings : Float = 0.0f,
    val taxList: java.util.ArrayList<TaxDetail> = arrayListOf<TaxDetail>(),
    var snapTotal: Float = 0.0f,
    var nonSnapTotal: Float = 0.0f,
    var serviceFee: String = ""): Serializable
