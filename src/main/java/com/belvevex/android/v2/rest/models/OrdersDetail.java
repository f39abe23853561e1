/*
 * Groups the data for one order as Gson reads it: bag, refunds, items, order, store and
 * transaction, all in public fields. getItemsNearestDate scans the items for the earliest
 * sale-over date. equals and hashCode compare only the bag, items, order and store.
 */
package com.belvevex.android.v2.rest.models;

import com.example.example.Transaction;
import com.belvevex.android.v2.rest.models.response.RefundItemResponse;
import com.belvevex.android.v2.rest.models.response.Refunds;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Orders Pojo model
 */
public class OrdersDetail implements Serializable{

    @SerializedName("order_bag") @Expose public OrderBag orderBag;
    @SerializedName("refunds_detail") @Expose public Refunds refunds_receipt;
    @SerializedName("refunds") @Expose public ArrayList<RefundItemResponse> refunds = new ArrayList<>();
    @SerializedName("order_items") @Expose public ArrayList<OrderItem> orderItems = new ArrayList<>();
    @SerializedName("order") @Expose public Order order;
    @SerializedName("store") @Expose public Store store;
    @SerializedName("transaction") @Expose public Transaction transaction;

    /**
     * To get nearest sale over datetime
     */
    public Date getItemsNearestDate() {
        // Requires at least one item, since get(0) throws on an empty list, and every item needs a
        // non-null sale-over date. For example, items on days 5, 3 and 7 give day 3, and the
        // strict before keeps the first of equal dates.
        Date minDate = orderItems.get(0).getSaleOverDatetime();
        for (OrderItem item : orderItems) {
            if (item.getSaleOverDatetime().before(minDate)) {
                minDate = item.getSaleOverDatetime();
            }
        }
        return minDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrdersDetail that = (OrdersDetail) o;

        // refunds, refunds_receipt and transaction are left out, so details differing only there
        // are equal. orderItems are compared by ArrayList.equals, element by element in order.
        if (orderBag != null ? !orderBag.equals(that.orderBag) : that.orderBag != null)
            return false;
        if (orderItems != null ? !orderItems.equals(that.orderItems) : that.orderItems != null)
            return false;
        if (order != null ? !order.equals(that.order) : that.order != null)
            return false;
        return store != null ? store.equals(that.store) : that.store == null;

    }

    @Override
    public int hashCode() {
        int result = orderBag != null ? orderBag.hashCode() : 0;
        result = 31 * result + (orderItems != null ? orderItems.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (store != null ? store.hashCode() : 0);
        return result;
    }
}
