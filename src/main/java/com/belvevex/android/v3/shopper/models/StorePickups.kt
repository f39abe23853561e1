/*
 * Groups the receipt order items for one store with an optional pickup date, and is Serializable
 * so it can travel as an extra.
 */
package com.belvevex.android.v3.shopper.models

import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.data.model.response.v2.receipts.ReceiptStore

import java.io.Serializable
import java.util.Date

data class StorePickups(
    var orderItems: MutableList<ReceiptOrderItem> = mutableListOf(),
    var nearestPickupDate: Date? = null,
    var store: ReceiptStore
) : Serializable
