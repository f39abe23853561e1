/*
 * Holds the thank-you screen state in a StateFlow that starts as a default ThankUiData and is
 * replaced whole by setupData. setupEbtBalance then patches only the EBT balance section.
 * setupEbtBalance reads ebtOrderRef from the current state, so setupData has to run first, or the
 * repository is queried with the default reference. getOrdersList passes the cart and store flag
 * straight to the repository and keeps no state.
 */
package com.belvevex.android.v2.fragments.thanksscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.fragments.thanksscreen.data.ThankRepository
import com.belvevex.android.v2.fragments.thanksscreen.data.uiData.ThankUiData
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.UserStorage
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ThankViewModel @Inject constructor(
    private val repository: ThankRepository,
    private val userStorage: UserStorage
) : ViewModel() {

    private val _uiThankDataStateFlow = MutableStateFlow(ThankUiData())
    val uiThankDataStateFlow = _uiThankDataStateFlow.asStateFlow()

    fun setupData(uiData: ThankUiData) {
        viewModelScope.launch {
            _uiThankDataStateFlow.emit(uiData)
        }
    }

    fun setupEbtBalance() {
        viewModelScope.launch {
            repository.fetchEbtBalance(_uiThankDataStateFlow.value.ebtOrderRef)
                .collect {
                    // Each balance state the repository emits is copied into the latest value, so
                    // sections set by setupData survive; reading and emitting are separate steps,
                    // not one atomic update.
                    _uiThankDataStateFlow.emit(_uiThankDataStateFlow.value.copy(ebtBalanceSection = it))
                }
        }
    }

    fun getOrdersList(
        orderList: ArrayList<CartManager.FoodCounter>,
        isEbtEnabledOnStore: Boolean
    ): ArrayList<ItemType> {
        return repository.createCorrectListOfItems(orderList, isEbtEnabledOnStore)
    }

}
