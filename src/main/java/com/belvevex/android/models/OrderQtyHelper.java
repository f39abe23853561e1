/*
 * Pairs an order item with a chosen quantity and a running refund quantity, and carries all three
 * across Android parcels. The parcel constructor must read qty, refundQty and the item in the same
 * order that writeToParcel writes them, or the values land in the wrong fields.
 */
package com.belvevex.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvevex.android.v2.rest.models.OrderItemBase;

public class OrderQtyHelper implements Parcelable {
    public int qty = 1;
    /**
     * Starts at zero and changes only through setRefundQty or addRefundQty; neither checks it
     * against qty.
     */
    private int refundQty = 0;
    public OrderItemBase orderItem;

    public static final Creator<OrderQtyHelper> CREATOR = new Creator<OrderQtyHelper>() {
        @Override
        public OrderQtyHelper createFromParcel(Parcel in) {
            return new OrderQtyHelper(in);
        }

        @Override
        public OrderQtyHelper[] newArray(int size) {
            return new OrderQtyHelper[size];
        }
    };

    protected OrderQtyHelper(Parcel in) {
        qty = in.readInt();
        refundQty = in.readInt();
        orderItem = (OrderItemBase)in.readSerializable();
    }

    public OrderQtyHelper(OrderItemBase orderItem, int qty) {
        this.orderItem = orderItem;
        this.qty = qty;
    }

    public int getQty() {
        return qty;
    }

    public int getRefundQty() {
        return refundQty;
    }

    public void setRefundQty(int refundQty) {
        this.refundQty = refundQty;
    }

    /**
     * Adds a signed delta, so a negative value lowers the count; for example 2 followed by
     * addRefundQty(-1) leaves 1.
     */
    public void addRefundQty(int deltaQty) {
        this.refundQty += deltaQty;
    }

    public OrderItemBase getOrderItem() {
        return orderItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(qty);
        dest.writeInt(refundQty);
        dest.writeSerializable(orderItem);
    }
}
