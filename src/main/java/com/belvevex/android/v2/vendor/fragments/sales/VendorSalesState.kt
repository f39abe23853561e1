/*
 * Holds the vendor's sales search query and sale method and round-trips them through a Bundle:
 * store writes the query as a string and the method as its integer identifier, and restore reads
 * both back, returning null when no bundle or no usable method is found.
 */
package com.belvevex.android.v2.vendor.fragments.sales

import android.os.Bundle

import com.belvevex.android.models.FoodFeature.SaleMethod

class VendorSalesState(
    // Search Query entered by the vendor
    var query: String = "",
    // Current Sale Method
    var salesType: SaleMethod){
    companion object {
        private const val SearchQueryKey = "SearchQuery"
        private const val SaleTypeKey = "SaleType"
        fun restore(savedState: Bundle?): VendorSalesState? {
            if (savedState == null) {
                return null
            }

            val query = savedState.getString(SearchQueryKey, "")
            val type : SaleMethod? = try {
                // A missing key yields -1, and any negative id or any throw from fromId turns into
                // a null type, so a non-null bundle without a valid id gives null rather than a
                // state with a default method.
                val saleType = savedState.getInt(SaleTypeKey, -1)
                if (saleType < 0) null else SaleMethod.fromId(saleType)
            } catch (t: Throwable) {
                null
            }

            return type?.let{ VendorSalesState(query, it) }
        }
    }
    fun store(bundle: Bundle?) {
        bundle?.putString(SearchQueryKey, query)
        bundle?.putInt(SaleTypeKey, salesType.identifier)
    }
}
