/*
 * Saves a provider id under one Bundle key and restores it when fragment state comes back.
 */
package com.belvevex.android.v2.vendor.fragments.saleorders

import android.os.Bundle

class VendorSaleOrdersState(val providerId: String) {
    fun store(bundle: Bundle?) {
        bundle?.putString(DataProviderId, this.providerId)
    }

    companion object {
        fun restore(bundle: Bundle?): VendorSaleOrdersState? {
            if (bundle == null) {
                return null
            }

            // Returns null when the bundle has no string under the key, which makes restoreState
            // fall back to params.
            return bundle.getString(DataProviderId, null)
                    ?.let { providerId ->
                        VendorSaleOrdersState(providerId)
                    }
        }
        private const val DataProviderId = "DataProviderId"
    }
}
