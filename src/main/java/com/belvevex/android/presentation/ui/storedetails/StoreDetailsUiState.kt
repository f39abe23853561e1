package com.belvevex.android.presentation.ui.storedetails

import com.belvevex.android.presentation.UiText
import com.google.android.gms.maps.model.LatLng

/**
 * A sealed class representing the different states of a store details screen.
 *
 * The [Loading] state represents a state where the store data is being loaded.
 *
 * The [Success] state represents a state where the store data has been successfully loaded.
 * It includes the store's location and zoom level.
 *
 * The [Error] state represents a state where an error has occurred while loading the store data.
 * It includes an error message.
 */
sealed class StoreDetailsUiState {
    /**
     * Loading carries no data, so one shared object serves. Success and Error are data classes and
     * compare by field values.
     */
    object Loading : StoreDetailsUiState()
    data class Success(val storeLocation: LatLng, val zoomLevel: Float) : StoreDetailsUiState()
    data class Error(val errorMessage: UiText) : StoreDetailsUiState()
}
