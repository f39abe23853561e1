/*
 * Serializable Gson model for a savings reply: the figures arrive as an object under "success",
 * and a failure message arrives under "error". Either part may be null, depending on which key the
 * reply carries.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavingsResponse implements Serializable {
    @SerializedName("success")
    @Expose
    public Success success;

    @SerializedName("error")
    @Expose
    public String error;

    public Success getSuccess() {
        return success;
    }

    /**
     * Static, so Gson and Java serialization can create it without an outer SavingsResponse
     * instance.
     */
    public static class Success implements Serializable{
        @SerializedName("_id")
        @Expose
        public String id;

        @SerializedName("user_id")
        @Expose
        public String userId;

        /**
         * The amounts are boxed Floats and stay null when their key is absent, so unboxing them
         * needs a null check first.
         */
        @SerializedName("total_savings")
        @Expose
        public Float totalSavings;

        @SerializedName("co2_emission_savings")
        @Expose
        public Float co2EmissionSavings;

        @SerializedName("yearly_savings_estimates")
        @Expose
        public Float yearlySavingsEstimates;

        @SerializedName("__v")
        @Expose
        public Integer v;
    }
}
