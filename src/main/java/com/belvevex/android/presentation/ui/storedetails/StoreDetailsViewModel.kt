/*
 * Loads one store by id through the repository, in guest or signed-in mode, and splits the result
 * into state flows the screen observes: a load state, store information, contact details, pickup
 * instructions, a geo URI and the raw store. Both fetch methods set Loading and then pass the
 * result to handleResult. On success it sets Success before calling loadStore, which fills the
 * detail flows. loadReceiptStore fills the same detail flows from a receipt's store but never sets
 * Success or the raw store flow. A null store passed to either load method shows the generic
 * error.
 */
package com.belvevex.android.presentation.ui.storedetails

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptStore
import com.belvevex.android.data.repository.interfaces.StoreRepository
import com.belvevex.android.models.StoreOpenHour
import com.belvevex.android.presentation.UiState
import com.belvevex.android.presentation.UiText
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.rest.models.Store
import com.google.android.gms.maps.model.LatLng
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StoreDetailsViewModel @Inject constructor(private val storeRepository: StoreRepository) :
    ViewModel() {

    /**
     * Stays null until the first fetch starts, so observers can tell that nothing has been
     * requested from an actual Loading state.
     */
    private val _uiState = MutableStateFlow<UiState?>(null)
    val uiState: StateFlow<UiState?> = _uiState.asStateFlow()

    private val _storeInformation = MutableStateFlow<StoreInformation?>(null)
    val storeInformation: StateFlow<StoreInformation?> = _storeInformation.asStateFlow()

    private val _contactInformation = MutableStateFlow<ContactInformation?>(null)
    val contactInformation: StateFlow<ContactInformation?> = _contactInformation.asStateFlow()

    private val _pickupInstructions = MutableStateFlow<Instructions?>(null)
    val pickupInstructions: StateFlow<Instructions?> = _pickupInstructions.asStateFlow()

    private val _gmmIntentUri = MutableStateFlow<String?>(null)
    val gmmIntentUri: StateFlow<String?> = _gmmIntentUri.asStateFlow()

    private val _store = MutableStateFlow<Store?>(null)
    val store: StateFlow<Store?> = _store.asStateFlow()

    fun fetchStoreDetailsInGuestMode(storeId: String, context: Context) =
        viewModelScope.launch {
            // Loading is published before the suspending repository call, so the screen shows
            // progress for the whole request.
            _uiState.value = UiState.Loading
            val res = storeRepository.fetchStoreInGuestMode(storeId)
            handleResult(res, context)
        }

    fun fetchStoreDetails(storeId: String, context: Context) = viewModelScope.launch {
        _uiState.value = UiState.Loading
        val res = storeRepository.fetchStore(storeId)
        handleResult(res, context)
    }

    private fun handleResult(res: NetworkResult<Store>, context: Context) {
        // An Error with a message shows that text as a dynamic string. An Error whose message is
        // null, or any other result type, falls back to the generic string resource.
        when (res) {
            is NetworkResult.Success -> {
                // Success is set before loadStore runs. If the data is null, loadStore then
                // replaces Success with the generic error, so the last value is Error.
                _uiState.value = UiState.Success
                loadStore(res.data, context)
            }

            is NetworkResult.Error -> res.message?.let {
                _uiState.value = UiState.Error(UiText.DynamicString(it))
            } ?: showGenericErrorMessage()

            else -> showGenericErrorMessage()
        }
    }

    fun loadReceiptStore(store: ReceiptStore?, context: Context) {
        store?.apply {
            // The description field receives the closing-time text, which is built from the
            // distance to the store's latLng(). Receipt stores always report hasItems as true.
            _storeInformation.value = getStoreInformation(
                name,
                addr1,
                addr2,
                getCloseTimeOfStore(context, LocationManager.inst().calculateDistance(latLng()).toString()),
                getStoreOpenHours(context),
                latLng(),
                true
            )

            _contactInformation.value = getContactInformation(contactPhone, email, webSite)

            _pickupInstructions.value = getPickupInstruction(
                checkout = instructionsCheckout,
                pickup = instructionsPickup
            )

            // The map URI takes its coordinates from storeLocation, not from the latLng() used for
            // distance above.
            _gmmIntentUri.value =
                getGmmIntentUI(storeLocation.latitude, storeLocation.longitude, name)

        } ?: run { showGenericErrorMessage() }
    }

    fun loadStore(store: Store?, context: Context) {
        store?.apply {
            // Only this path publishes the raw Store. The flow is set before the derived values,
            // which are built from the same object.
            _store.value = this
            _storeInformation.value = getStoreInformation(
                name,
                addr1,
                addr2,
                getCloseTimeOfStore(context, LocationManager.inst().calculateDistance(latLng).toString()),
                getStoreOpenHours(context),
                latLng,
                isStoreHasItems
            )

            _contactInformation.value = getContactInformation(contactPhone, email, website)

            _pickupInstructions.value = getPickupInstruction(
                checkout = instructionsCheckout,
                pickup = instructionsPickup
            )

            _gmmIntentUri.value = getGmmIntentUI(lat, lng, name)
        } ?: run { showGenericErrorMessage() }
    }

    private fun getPickupInstruction(checkout: String, pickup: String) = Instructions(
        pickup = pickup,
        checkout = checkout
    )

    private fun getStoreInformation(
        storeName: String,
        address1: String,
        address2: String,
        description: String,
        weekHours: ArrayList<StoreOpenHour>,
        location: LatLng,
        hasItems: Boolean
    ) = StoreInformation(
        name = storeName,
        description = description,
        address = getCombinedAddress(address1, address2),
        weekHours = weekHours,
        location = location,
        hasItems = hasItems
    )

    /**
     * For latitude 1.5, longitude 2.0 and name "A B", this gives geo:1.5,2.0?q=A%20B. Uri.encode
     * escapes spaces and reserved characters in the name.
     */
    private fun getGmmIntentUI(latitude: Double, longitude: Double, name: String) =
        "geo:$latitude,$longitude?q=${Uri.encode(name)}"

    /**
     * The two address lines are always joined with a line break, even when the second line is
     * blank.
     */
    private fun getCombinedAddress(address1: String, address2: String) = "$address1\n$address2"

    private fun getContactInformation(phone: String, email: String, website: String) =
        ContactInformation(phone, email, website)

    private fun showGenericErrorMessage() {
        // Used whenever no usable message or store is available, so the screen always has an error
        // text to show.
        _uiState.value = UiState.Error(UiText.StringResource(R.string.generic_error_message))
    }
}
