/*
 * Holds the order-confirmation screen state in a StateFlow that the UI observes. Callers first
 * push the full screen data with setupData. setupEbtBalance then reads the EBT order reference
 * from that state and merges each fetched balance section back into it. Building the item list is
 * passed straight to the repository.
 */
package com.belvevex.android.v2.fragments.thanksscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepository
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.OrderConfirmationUiData
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.UserStorage

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(private val repository: ThankRepository, private val userStorage: UserStorage) : ViewModel()  {
    private val _uiThankDataStateFlow = MutableStateFlow(OrderConfirmationUiData())
    val uiThankDataStateFlow: StateFlow<OrderConfirmationUiData> = _uiThankDataStateFlow.asStateFlow()

    /**
     * Replaces the whole state; later balance updates are copied onto whatever this stored.
     */
    fun setupData(uiData: OrderConfirmationUiData) {
        viewModelScope.launch {
            _uiThankDataStateFlow.emit(uiData)
        }
    }

    fun setupEbtBalance() {
        viewModelScope.launch {
            // Uses the reference present at call time, so if setupData has not run yet the default
            // value is sent; each emitted balance replaces only ebtBalanceSection.
            repository.fetchEbtBalance(_uiThankDataStateFlow.value.ebtOrderRef).collect {
                _uiThankDataStateFlow.emit(_uiThankDataStateFlow.value.copy(ebtBalanceSection = it))
            }
        }
    }

    fun getOrdersList(orderList: ArrayList<CartManager.FoodCounter>, isEbtEnabledOnStore: Boolean) : ArrayList<ItemType> {
        return repository.createCorrectListOfItems(orderList, isEbtEnabledOnStore)
    }
}
