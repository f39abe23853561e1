/*
 * Holds the pickup screen state as a StateFlow of PickupsData, which is filled by a load through
 * PickupsRepository. A load first sets isLoading, then emits either the store pickups with the
 * counter or an error text, and resetUiData puts the defaults back.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.presentation.UiText
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v3.shopper.models.StorePickups
import com.belvevex.android.v3.shopper.repositories.PickupsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PickupsViewModel @Inject constructor(
    private val pickupsRepository: PickupsRepository
) : ViewModel() {

    private val _uiDataState: MutableStateFlow<PickupsData> = MutableStateFlow(PickupsData())
    val uiDataState: StateFlow<PickupsData> = _uiDataState.asStateFlow()

    /**
     * Returns the launched Job so that callers can cancel or wait on the load. It runs in
     * viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun loadTransactedOrders(): Job =
        viewModelScope.launch {
            _uiDataState.emit(_uiDataState.value.copy(isLoading = true))

            // Page 0 is requested, and the repository keeps fetching until the last page, so this
            // is the full list.
            when (val pickups = pickupsRepository.getPickupsPage(0)) {
                is NetworkResult.Success -> {
                    pickups.data?.let {
                        // copy keeps the other current fields, and counter is read only after the
                        // fetch finishes.
                        val data = _uiDataState.value.copy(
                            storePickups = convertReceiptsToPickups(it),
                            isLoading = false,
                            error = null,
                            counter = pickupsRepository.getCounter()
                        )
                        _uiDataState.emit(data)
                    }
                }
                is NetworkResult.Error -> pickups.message?.let {
                    // On error the previous storePickups stay, and only the loading flag and the
                    // error change.
                    _uiDataState.emit(
                        _uiDataState.value.copy(
                            isLoading = false,
                            error = UiText.DynamicString(
                                it
                            )
                        )
                    )
                }
                else -> {
                    // Any other result shows the generic error resource.
                    _uiDataState.emit(
                        _uiDataState.value.copy(
                            isLoading = false,
                            error = UiText.StringResource(
                                R.string.generic_error_message
                            )
                        )
                    )
                }
            }
        }

    private fun convertReceiptsToPickups(data: ArrayList<ReceiptResponseData>): List<StorePickups> =
        data.map {
            // Each merged store receipt becomes one StorePickups with its summed items, its
            // earliest order date and its store.
            StorePickups(it.receiptOrderItems, it.order.orderLocalizedDate, it.store)
        }

    fun resetUiData() {
        // Replaces the whole state, which drops the loaded pickups and counter as well as the
        // error.
        _uiDataState.value = PickupsData(
            error = null
        )
    }
}
