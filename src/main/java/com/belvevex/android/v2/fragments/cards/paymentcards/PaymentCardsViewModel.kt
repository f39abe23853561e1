/*
 * Holds the payment cards screen state as one PaymentCardsUiData inside a MutableStateFlow and
 * exposes it read-only; each action copies the current value with a few fields changed and
 * publishes the copy. Loading, deleting and the EBT balance steps collect flows from
 * PaymentCardsRepository inside viewModelScope, so that work is cancelled when the ViewModel is
 * cleared. Deleting a credit card depends on call order: showDeleteCreditDialog stores
 * cardIdForDelete, which deleteCard later looks up in listOfPaymentCards. The EBT balance flow
 * starts with onShowEbtBalance, continues with onPinCodeSessionSucceed or
 * onPinCodeSessionCancelled, and ends when hideEbtBalanceDialog or updateEbtStateToDefault sets
 * ebtBalanceState back to SessionDefault.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsRepository
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsUiData
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentCardsViewModel @Inject constructor(
    private val repository: PaymentCardsRepository,
) : ViewModel() {

    /**
     * Only this class writes this state, and the UI reads it through uiPaymentDataStateFlow.
     */
    private val _uiPaymentDataStateFlow = MutableStateFlow(
        PaymentCardsUiData()
    )
    val uiPaymentDataStateFlow: StateFlow<PaymentCardsUiData> =
        _uiPaymentDataStateFlow.asStateFlow()

    /**
     * Sets loading first, then splits each card list the repository emits. For example, cards
     * [VISA 1111, EBT 2222] give listOfCreditCards [VISA 1111] and ebtCardLast4 "2222". A list
     * with no EBT card gives an empty ebtCardLast4.
     */
    fun initList() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(loading = true)
            )
            // The collect runs once per emitted list, and each run resets variantOfCard to
            // UnKnown, so a choice made with setChoice is lost when the list refreshes.
            repository.getListOfPaymentCards().collect {
                _uiPaymentDataStateFlow.emit(
                    _uiPaymentDataStateFlow.value.copy(
                        loading = false,
                        listOfPaymentCards = it,
                        listOfCreditCards = it.filter { card -> card.cardBrand != "EBT" },
                        ebtCardLast4 = it.find { card -> card.cardBrand == "EBT" }?.last4 ?: "",
                        variantOfCard = UnKnown
                    )
                )
            }
        }
    }

    /**
     * Returns true only when initList or deleteEBTCard has stored non-empty last four digits,
     * because an empty string marks that there is no EBT card.
     */
    fun isEbtCardExist(): Boolean {
        return _uiPaymentDataStateFlow.value.ebtCardLast4 != ""
    }

    /**
     * If no card in listOfPaymentCards matches cardIdForDelete, this clears loading, sets the
     * "Can't find the card" message and returns before calling the repository. Exceptions from the
     * repository flow are caught and shown as the message, which is empty when the exception has
     * none.
     */
    fun deleteCard() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(loading = true)
            )
            try {
                val cardForDelete = _uiPaymentDataStateFlow.value
                    .listOfPaymentCards.find { it.id == _uiPaymentDataStateFlow.value.cardIdForDelete }
                    ?: run {
                        _uiPaymentDataStateFlow.emit(
                            _uiPaymentDataStateFlow.value.copy(loading = false, message = "Can't find the card")
                        )
                        return@launch
                    }
                // Each list the repository emits replaces both card lists, and the credit list
                // again leaves out cards whose brand is EBT.
                repository.deleteCard(cardForDelete).collect {
                    _uiPaymentDataStateFlow.emit(
                        _uiPaymentDataStateFlow.value.copy(
                            loading = false,
                            listOfCreditCards = it.filter { card -> card.cardBrand != "EBT" },
                            listOfPaymentCards = it
                        )
                    )
                }
            } catch (error: Throwable) {
                _uiPaymentDataStateFlow.emit(
                    _uiPaymentDataStateFlow.value.copy(loading = false, message = error.message.orEmpty())
                )
            }
        }
    }

    /**
     * Takes the id of the first EBT-branded card instead of cardIdForDelete, so
     * showDeleteEbtDialog does not need to store an id.
     */
    fun deleteEBTCard() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(loading = true)
            )
            val ebtCardId = _uiPaymentDataStateFlow.value
                .listOfPaymentCards.find { it.cardBrand == "EBT" }?.id
                ?: run {
                    _uiPaymentDataStateFlow.emit(
                        _uiPaymentDataStateFlow.value.copy(loading = false, message = "Can't find the card")
                    )
                    return@launch
                }
            repository.deleteEBTCard(ebtCardId).collect {
                // When the pair's first element is true, its second element is shown as a message.
                // Otherwise the second element becomes the new ebtCardLast4.
                if (it.first) {
                    _uiPaymentDataStateFlow.emit(
                        _uiPaymentDataStateFlow.value.copy(
                            loading = false, message = it.second
                        )
                    )
                    // Clear the message shortly after it has been published
                    delay(100)
                    // A StateFlow drops a value equal to the current one, so setting the message
                    // back to empty lets the same text be published again later.
                    _uiPaymentDataStateFlow.value = _uiPaymentDataStateFlow.value.copy(
                        message = ""
                    )
                } else {
                    // The EBT card is removed from the local list instead of being reloaded.
                    // listOfCreditCards already leaves out EBT cards, so it stays as it is.
                    val listOfCards = _uiPaymentDataStateFlow.value
                        .listOfPaymentCards.filter { it.cardBrand != "EBT" }
                    _uiPaymentDataStateFlow.emit(
                        _uiPaymentDataStateFlow.value.copy(
                            loading = false,
                            isEbtCardDeleted = true,
                            listOfPaymentCards = listOfCards,
                            ebtCardLast4 = it.second,
                            variantOfCard = UnKnown
                        )
                    )
                    // Reset the one-shot update flag shortly after it has been published
                    delay(100)
                    _uiPaymentDataStateFlow.value = _uiPaymentDataStateFlow.value.copy(
                        isEbtCardDeleted = false
                    )
                }
            }
        }
    }

    /**
     * Runs synchronously without a coroutine, so the choice is visible in the state as soon as the
     * method returns.
     */
    fun setChoice(choice: CardType) {
        _uiPaymentDataStateFlow.value = _uiPaymentDataStateFlow.value.copy(variantOfCard = choice)
    }

    fun saveChoice() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value
            )
        }
    }

    /**
     * Stores the id that deleteCard will look up later, so this must run before deleteCard.
     */
    fun showDeleteCreditDialog(cardId: String) {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(
                    showDeleteCreditDialogFlag = true,
                    cardIdForDelete = cardId
                )
            )
        }
    }

    fun showDeleteEbtDialog() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(showDeleteEbtDialogFlag = true)
            )
        }
    }

    fun hideDeleteCreditDialog() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(showDeleteCreditDialogFlag = false)
            )
        }
    }

    fun hideDeleteEbtDialog() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(showDeleteEbtDialogFlag = false)
            )
        }
    }

    /**
     * Each session state the repository emits replaces ebtBalanceState and clears loading.
     */
    fun onShowEbtBalance() {
        viewModelScope.launch {
            repository.initPinCodeCheckingSession().collect {
                _uiPaymentDataStateFlow.emit(
                    _uiPaymentDataStateFlow.value.copy(
                        loading = false,
                        ebtBalanceState = it
                    )
                )
            }
        }
    }

    fun hideEbtBalanceDialog() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(
                    ebtBalanceState = SessionDefault
                )
            )
        }
    }

    /**
     * Records the cancellation as a SessionError holding a new Throwable with a fixed message.
     */
    fun onPinCodeSessionCancelled() {
        viewModelScope.launch {
            _uiPaymentDataStateFlow.emit(
                _uiPaymentDataStateFlow.value.copy(
                    loading = false,
                    ebtBalanceState = SessionError(Throwable("Ebt pin code session cancelled"))
                )
            )
        }
    }

    /**
     * After the PIN step succeeds, each balance session state from the repository replaces
     * ebtBalanceState.
     */
    fun onPinCodeSessionSucceed() {
        viewModelScope.launch {
            repository.initBalanceCheckingSession().collect {
                _uiPaymentDataStateFlow.emit(
                    _uiPaymentDataStateFlow.value.copy(
                        loading = false,
                        ebtBalanceState = it
                    )
                )
            }
            println("")
        }
    }

    /**
     * Has the same result as hideEbtBalanceDialog, but sets the state directly on the caller's
     * thread instead of in a launched coroutine.
     */
    fun updateEbtStateToDefault() {
        _uiPaymentDataStateFlow.value = _uiPaymentDataStateFlow.value.copy(
            ebtBalanceState = SessionDefault
        )
    }

}
