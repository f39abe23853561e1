/*
 * Backs the add-card screen: one state flow holds the whole form state, and each user action
 * replaces a single part of it through copy on the current value. Text input goes through the
 * validator, whose returned view state is stored as is. The billing country dialog keeps a pending
 * choice and a confirmed choice in the country data, and confirming moves the pending one across.
 * Saving reads the number, date, CVV and country back out of that state, so inputs and a confirmed
 * country are needed before onSavePressed. The repository's progress states are copied into the
 * progress slot as they arrive.
 */
package com.belvevex.android.v2.fragments.cards.addcard

import android.text.Editable
import android.util.DisplayMetrics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.R
import com.belvevex.android.v2.fragments.cards.addcard.data.AddPaymentCardRepository
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddPaymentCardUiData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardBillingCountryData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardCvvData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardDateData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.CardNumberData
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateError
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateOk
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.addcard.data.validation.AddPaymentCardValidator
import com.stripe.android.model.CardParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddPaymentCardModel @Inject constructor(
    private val repository: AddPaymentCardRepository,
    private val validator: AddPaymentCardValidator
): ViewModel() {

    /**
     * Every update reads value and emits a copy, so later reads, including the one made on save,
     * see the latest field state.
     */
    private val _uiDataStateFlow = MutableStateFlow(AddPaymentCardUiData())
    val uiDataStateFlow: StateFlow<AddPaymentCardUiData> = _uiDataStateFlow.asStateFlow()

    /**
     * Screen width and height in pixels, passed to the card number validator; stays (0, 0) until
     * setMetrics is called.
     */
    private var metrics = Pair(0,0)

    init {
        viewModelScope.launch {
            _uiDataStateFlow.value = AddPaymentCardUiData()
        }
    }

    fun onSavePressed(addedScreen: String) {
        // Progress goes to StateShow before any field is read, so the screen shows loading even
        // when the save then fails at once.
        viewModelScope.launch(Dispatchers.Main) {
            _uiDataStateFlow.emit(
                _uiDataStateFlow.value.copy(
                    cardAddCardProgress = StateShow()
                )
            )
            try {
                val cardNumber =
                    (_uiDataStateFlow.value.cardNumberAddCardViewState.data as? CardNumberData)?.inputNumber
                val month = (_uiDataStateFlow.value.cardDateViewState.data as? CardDateData)?.month
                val year = (_uiDataStateFlow.value.cardDateViewState.data as? CardDateData)?.year
                val cvv = (_uiDataStateFlow.value.cardCvvViewState.data as? CardCvvData)?.cvvToShow
                // The code is the second half of the confirmed choice, not the pending one, so a
                // country picked but never confirmed through onSaveCountry gives null here.
                val countryCode = (_uiDataStateFlow.value.cardCountryViewState.data as? CardBillingCountryData)?.chousenCountry?.second

                // Missing card fields fail here and fall through to the generic error state
                val cardParams = CardParams(cardNumber!!,month!!,year!!,cvv)
                // Each state the repository flow emits replaces the progress slot in turn, and the
                // last one emitted stays.
                repository.onSave(cardParams, countryCode!!, addedScreen).collect {
                    _uiDataStateFlow.emit(
                        _uiDataStateFlow.value.copy(
                            cardAddCardProgress = it
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception, whether from a missing field or from the repository, ends as the
                // same unknown-error message.
                _uiDataStateFlow.emit(
                    _uiDataStateFlow.value.copy(
                        cardAddCardProgress = StateError(repository.getString(R.string.error_msg_unknown_error))
                    )
                )
            }
        }
    }

    fun onBillingCountryPressed() {
        viewModelScope.launch {
            // Countries are fetched from the repository only when the list is null or empty, then
            // kept in the country data for later openings.
            if(getCountryData().cardBillingCountries.isNullOrEmpty()) {
               getCountryData().cardBillingCountries = repository.billingCountries
            }

            _uiDataStateFlow.emit(
                _uiDataStateFlow.value.copy(
                    cardCountryViewState = StateShow(getCountryData())
                )
            )
        }
    }

    fun setChosenCountry(choseCountryIndex: Int) {
        // The index must be valid for repository.billingCountries, and the choice stays pending
        // until onSaveCountry copies it over.
        getCountryData().tempCountry = Pair(choseCountryIndex, repository.billingCountries[choseCountryIndex])
    }

    // Falls back to empty country data when the current state holds none
    private fun getCountryData(): CardBillingCountryData {
        return try {
            // The cast returns the object held in state, so callers that assign its fields change
            // the current state in place without emitting; with no stored data, each call makes a
            // new instance.
            _uiDataStateFlow.value.cardCountryViewState.data as CardBillingCountryData
        } catch (e: Exception) {
            CardBillingCountryData()
        }
    }

    fun onSaveCountry() {
        viewModelScope.launch {
            // Copying the choice before emitting lets StateOk carry the confirmed country.
            onSaveCountryChoice()
            _uiDataStateFlow.emit(
                _uiDataStateFlow.value.copy(
                    cardCountryViewState = StateOk(getCountryData())
                )
            )
        }
    }

    fun onCloseCountryDialog() {
        viewModelScope.launch {
            _uiDataStateFlow.emit(
                _uiDataStateFlow.value.copy(
                    cardCountryViewState = StateHide(getCountryData())
                )
            )
        }
    }

    private fun onSaveCountryChoice() {
        getCountryData().chousenCountry = getCountryData().tempCountry
    }

    fun getPresetCountryIndexIfExist(): Int {
        // Gives the pending index, or -1 when no country has been picked yet, as on the dialog's
        // first opening.
        return if (getCountryData().tempCountry.second != null) {
            getCountryData().tempCountry.first
        } else {
            -1
        }
    }

    fun setMetrics(displayMetrics: DisplayMetrics) {
        metrics = Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    suspend fun cardNumberInput(source: Editable, cursorPosition: Int) {
        // The last argument is true when the text grew past the shown number, e.g. 6 shown
        // characters and a 7-character source; with no number data yet, it compares against 0, so
        // any non-empty input counts as growth.
        _uiDataStateFlow.emit(
            _uiDataStateFlow.value.copy(
                cardNumberAddCardViewState = validator.validateCardNumber(
                    source.toString(),
                    metrics,
                    cursorPosition,
                    source.length > (_uiDataStateFlow.value.cardNumberAddCardViewState.data as? CardNumberData)?.numberToShow?.length ?: 0
                )
            )
        )
    }

    /**
     * Uses the same growth check as the card number, measured against the shown date text.
     */
    suspend fun cardExpireDateInput(source: Editable, cursorPosition: Int) {
        _uiDataStateFlow.emit(
            _uiDataStateFlow.value.copy(
                cardDateViewState = validator.validateCardExpDate(
                    source.toString(),
                    cursorPosition,
                    source.length > (_uiDataStateFlow.value.cardDateViewState.data as? CardDateData)?.dateToShow?.length ?: 0
                )
            )
        )
    }

    suspend fun cardCvvInput(source: Editable, cursorPosition: Int) {
        _uiDataStateFlow.emit(
            _uiDataStateFlow.value.copy(
                cardCvvViewState = validator.validateCardCvv(source.toString(), cursorPosition)
            )
        )
    }

    /**
     * Resets the progress slot to StateHide, which clears any shown progress or error state.
     */
    fun dropStateOfErrorDialog() {
        viewModelScope.launch {
            _uiDataStateFlow.emit(
                _uiDataStateFlow.value.copy(
                    cardAddCardProgress = StateHide()
                )
            )
        }
    }
}
