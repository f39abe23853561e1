package com.belvevex.android.v3.models

import com.google.android.gms.maps.model.LatLng

/*
Model class for Map Markers
 */
data class StoreItem(var images: ArrayList<String> = ArrayList(),
                     var name: String = "",
                     var latLng: LatLng = LatLng(0.0, 0.0)
)
