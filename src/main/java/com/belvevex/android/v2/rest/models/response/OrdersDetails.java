/*
 * Gson-parsed page of order details. The success object wraps both the list and its paging data,
 * and the two accessors reach into it so callers need not.
 */
package com.belvevex.android.v2.rest.models.response;

import com.belvevex.android.v2.rest.models.OrdersDetail;
import com.belvevex.android.v2.rest.models.Paging;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OrdersDetails implements Serializable {

    @SerializedName("success")
    @Expose
    private Success success;

    public Success getSuccess() {
        return success;
    }

    /**
     * With no success object this returns null instead of throwing.
     */
    public Paging getPaging() {
        return this.success != null ? this.success.paging : null;

    }

    /**
     * Without a success object this returns a new empty list. With one, it returns the parsed
     * list, which is still null if the JSON lacked orders_details.
     */
    public ArrayList<OrdersDetail> getOrdersDetails(){

        return this.success != null ? this.success.ordersDetails: new ArrayList<>();
    }

    public class Success implements Serializable {

        @SerializedName("orders_details")
        @Expose
        private ArrayList<OrdersDetail> ordersDetails = null;

        @SerializedName("paging")
        @Expose
        private Paging paging;
    }
}
