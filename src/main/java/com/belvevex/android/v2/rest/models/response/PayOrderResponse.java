/*
 * Gson-parsed payment reply: success carries order and transaction strings, exposed through the
 * two getters, while error holds failure text.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOrderResponse implements Serializable {
    @Expose
    @SerializedName("success")
    private Success success;
    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }

    /**
     * Precondition: success must have been present in the JSON, since it is read without a null
     * check; getOrder has the same rule.
     */
    public String getTransaction() {
        return success.transaction;
    }

    public String getOrder() {
        return success.order;
    }

    public class Success implements Serializable {
        @SerializedName("order")
        private String order;
        @SerializedName("transaction")
        private String transaction;

    }
}
