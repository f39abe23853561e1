/*
 * Holds the receipt-detail screen state in one StateFlow and changes it only by copying the
 * current value, so each update keeps the fields it does not touch. setupData must run before
 * setupEbtBalance, because the balance request reads orderDetail from the state and force-unwraps
 * it. Each balance session state the repository emits replaces ebtBalanceReceiptSection in turn.
 * Building the order and refund lists is handed synchronously to the repository and does not touch
 * the state.
 */
package com.belvevex.android.v2.fragments.receiptDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvevex.android.data.model.response.v2.receipts.ReceiptOrderItem
import com.belvevex.android.v2.adapters.ItemType
import com.belvevex.android.v2.fragments.receiptDetail.model.repository.ReceiptDetailRepository
import com.belvevex.android.v2.fragments.receiptDetail.uiData.ReceiptDetailUiData
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class ReceiptDetailViewModel @Inject constructor(
    private val repository: ReceiptDetailRepository,
    private val ebtBalanceRepository: EbtBalanceRepository
) : ViewModel() {

    /**
     * Private mutable source; outside code sees only the read-only view below it.
     */
    private val _uiReceiptDetailDataStateFlow = MutableStateFlow(ReceiptDetailUiData())
    val uiReceiptDetailDataStateFlow: StateFlow<ReceiptDetailUiData> = _uiReceiptDetailDataStateFlow.asStateFlow()

    /**
     * The signed-in user's email, used as the user attribute of per-user feature flags.
     */
    val userEmail: String
        get() = repository.getEmail()

    /**
     * Copies only orderDetail from the given data into the current state; every other field of
     * uiData is ignored.
     */
    fun setupData(uiData: ReceiptDetailUiData) {
        viewModelScope.launch {
            // Runs inside a coroutine because emit is a suspend function; copy keeps
            // ebtBalanceReceiptSection as it was.
            _uiReceiptDetailDataStateFlow.emit(
                _uiReceiptDetailDataStateFlow.value.copy(
                    orderDetail = uiData.orderDetail
                )
            )
        }
    }

    /**
     * Optionally fetches the merchant account, then streams balance states into the state; a null
     * storeAccountId skips only the merchant step.
     */
    fun setupEbtBalance(storeAccountId: String?) {
        viewModelScope.launch {
            // Fetch the merchant account first when a store account id is given
            storeAccountId?.let {
                ebtBalanceRepository.fetchMerchantAccount(storeAccountId)
            }
            // Getting EBT balance
            repository.fetchEbtBalance(_uiReceiptDetailDataStateFlow.value.orderDetail!!.transaction.ebt.orderRef)
                .collect { ebtBalanceSessionState ->
                    _uiReceiptDetailDataStateFlow.emit(
                        _uiReceiptDetailDataStateFlow.value.copy(
                            ebtBalanceReceiptSection = ebtBalanceSessionState
                        )
                    )
                }
        }
    }

    /**
     * Hands the work entirely to the repository and passes ebtFlag through unchanged.
     */
    fun getOrdersList(
        orderList: ArrayList<ReceiptOrderItem>,
        ebtFlag: Boolean
    ): ArrayList<ItemType> {
        return repository.createCorrectListOfItems(orderList, ebtFlag)
    }

    /**
     * Runs the orders through repository.createRefundList first, then through the same builder
     * that getOrdersList uses, with ebtFlag unchanged.
     */
    fun getRefundList(orderList: ArrayList<ReceiptOrderItem>, ebtFlag: Boolean): ArrayList<ItemType> {
        return repository.createCorrectListOfItems(
            repository.createRefundList(orderList = orderList),
            ebtFlag
        )
    }

}
