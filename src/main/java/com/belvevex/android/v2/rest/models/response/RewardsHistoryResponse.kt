/*
 * Gson fills this response with a page of credits history entries plus its paging data.
 */
package com.belvevex.android.v2.rest.models.response

import com.belvevex.android.v2.rest.models.CreditsHistory
import com.belvevex.android.v2.rest.models.Paging
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RewardsHistoryResponse {
    @SerializedName("creditsHistory") @Expose
    var creditsHistory: ArrayList<CreditsHistory>? = null
        /**
         * Gson writes the backing field by reflection, so Kotlin callers can only read it.
         */
        private set

    @SerializedName("paging") @Expose
    var paging: Paging? = null
        private set
}
