/*
 * Holds the provider id that create() passes to the sale orders fragment.
 */
package com.belvevex.android.v2.vendor.fragments.saleorders

class VendorSaleOrdersParams(var providerId: String)
