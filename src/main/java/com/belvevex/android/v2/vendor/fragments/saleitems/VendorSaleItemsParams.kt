/*
 * Carries a single mutable provider id as a plain parameter object.
 */
package com.belvevex.android.v2.vendor.fragments.saleitems

class VendorSaleItemsParams(
    var providerId: String
)
