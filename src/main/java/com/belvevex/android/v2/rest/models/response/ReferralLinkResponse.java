/*
 * Holds the url field of a referral reply; Gson fills it on parse, and the constructor lets code
 * build one directly.
 */
package com.belvevex.android.v2.rest.models.response;

import com.google.gson.annotations.SerializedName;

public class ReferralLinkResponse {
    @SerializedName("url")
    private String referralUrl;

    public ReferralLinkResponse(String referralUrl) {
        this.referralUrl = referralUrl;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

}
