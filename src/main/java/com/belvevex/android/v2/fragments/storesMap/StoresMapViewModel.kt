/*
 * Keeps the stores map screen state in a StateFlow and launches two independent coroutines in the
 * view model scope. One applies a store's EBT setup to that state, and the other requests the
 * merchant account for the selected store.
 */
package com.belvevex.android.v2.fragments.storesMap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.utils.Logger
import com.belvevex.android.v2.fragments.storesMap.data.StoresMapRepository
import com.belvevex.android.v2.fragments.storesMap.data.uiData.StoresMapUiData
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StoresMapViewModel @Inject constructor(
    private val repository: StoresMapRepository,
    private val ebtBalanceRepository: EbtBalanceRepository,
    private val userStorage: UserStorage,
    private val logger: Logger
) : ViewModel() {

    private val _uiStoresDataStateFlow = MutableStateFlow(StoresMapUiData())
    val uiStoresDataStateFlow: StateFlow<StoresMapUiData> = _uiStoresDataStateFlow.asStateFlow()

    fun setupEbtFeature(lastCheckedStore: Store) {
        viewModelScope.launch {
            // The setup result replaces only the first constructor field of StoresMapUiData
            // through copy, and every other field keeps its current value.
            _uiStoresDataStateFlow.emit(
                _uiStoresDataStateFlow.value.copy(repository.setupEbtForStore(lastCheckedStore))
            )
        }
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the merchant account request.
     */
    fun startCheckout(): Job = viewModelScope.launch {
        val storeId = userStorage.selectedStoreAccountId
        // Without a selected store account id, no request is made and only a log entry is written.
        if (storeId == null) {
            logger.log(StoresMapViewModel::class.toString(),"Store Id is required for fetching the merchant account")
        } else {
            ebtBalanceRepository.fetchMerchantAccount(
                storeId
            )
        }
    }
}
