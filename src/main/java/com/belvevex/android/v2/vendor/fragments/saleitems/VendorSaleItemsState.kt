/*
 * Saves one provider id into a Bundle under a fixed key and rebuilds the state from it on restore.
 */
package com.belvevex.android.v2.vendor.fragments.saleitems

import android.os.Bundle

class VendorSaleItemsState {
    constructor(providerId: String) {
        this.providerId = providerId
    }

    val providerId: String

    fun store(outState: Bundle?) {
        outState?.putString(DataProviderId, providerId)
    }

    companion object {

        /**
         * Returns null when the bundle is null or holds no id under the key, so callers must
         * handle a missing state.
         */
        fun restore(inState: Bundle?): VendorSaleItemsState? {
            if (inState == null) return null

            val providerId = inState.getString(DataProviderId, null)
            return providerId?.let {
                VendorSaleItemsState(providerId)
            }
        }

        private const val DataProviderId = "DataProviderId"
    }
}
