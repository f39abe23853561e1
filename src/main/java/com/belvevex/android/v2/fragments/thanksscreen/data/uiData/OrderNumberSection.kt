/*
 * Holds the order number and pickup date, which defaults to construction time.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import java.io.Serializable
import java.util.Date

data class OrderNumberSection(
    var orderNumber: String = "",
    var pickUpDate: Date = Date()
) : Serializable
