/*
 * Holds UI state for the stores map: whether EBT applies.
 */
package com.belvevex.android.v2.fragments.storesMap.data.uiData

data class StoresMapUiData(
    val isEbtFeature: Boolean = false
)
