/*
 * Pairs an OrderItem with a running quantity, fullItemQty, that starts at the item's qty and grows
 * as items with the same itemId are merged in; the pair can be written to and rebuilt from a
 * Parcel.
 */
package com.belvevex.android.v3.shopper.models

import android.os.Parcel
import android.os.Parcelable
import com.belvevex.android.v2.rest.models.OrderItem

class PickupOrderItem(
    var orderItem: OrderItem
) : Parcelable {
    var fullItemQty: Int = orderItem.qty

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(OrderItem::class.java.classLoader)
            ?: throw NullPointerException("null cannot be cast to non-null type com.belvevex.android.v2.rest.models.OrderItem")
    ) {
        // Replaces the qty-based starting value with the saved total; reads must follow the
        // writeToParcel order, OrderItem first and then the int.
        fullItemQty = parcel.readInt()
    }

    fun mergeWith(orderItem: OrderItem) {
        // Items with a different itemId are ignored; e.g. a qty of 2 merged with a same-id item of
        // qty 3 gives 5.
        if (this.orderItem.itemId == orderItem.itemId) {
            fullItemQty += orderItem.qty
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(orderItem, flags)
        parcel.writeInt(fullItemQty)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickupOrderItem> {
        override fun createFromParcel(parcel: Parcel): PickupOrderItem = PickupOrderItem(parcel)

        override fun newArray(size: Int): Array<PickupOrderItem?> = arrayOfNulls(size)
    }
}
