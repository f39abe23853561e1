/*
 * Request body for adding an EBT card, reusable and typed "ebt" by default.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.data

data class AddEbtPaymentMethodRequest constructor(
    val card: Card,
    val reusable: Boolean = true,
    val type: String = "ebt",
    val customer_id: String = ""
) {
    data class Card (
        val number:String
    )
}
