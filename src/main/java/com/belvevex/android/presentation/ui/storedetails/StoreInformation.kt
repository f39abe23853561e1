/*
 * Holds the display-ready store summary that StoreDetailsViewModel builds and publishes through
 * its storeInformation flow.
 */
package com.belvevex.android.presentation.ui.storedetails

import com.belvevex.android.models.StoreOpenHour
import com.google.android.gms.maps.model.LatLng

data class StoreInformation(
    val name: String,
    val description: String,
    val address: String,
    val weekHours: ArrayList<StoreOpenHour>,
    val location: LatLng,
    val hasItems: Boolean
)
