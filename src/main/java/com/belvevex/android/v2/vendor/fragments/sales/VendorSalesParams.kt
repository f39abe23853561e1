/*
 * Carries the sale method that VendorSalesFragment.create uses as the initial sale type.
 */
package com.belvevex.android.v2.vendor.fragments.sales

import com.belvevex.android.models.FoodFeature.SaleMethod

class VendorSalesParams(val salesMethod: SaleMethod)
