/*
 * Keeps the add-EBT screen state in one StateFlow. Each edit to the card number goes through the
 * validator, and its result replaces the whole state. Saving streams repository view states into
 * addCardState. onSave sends whatever number the state holds at that moment.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvevex.android.v2.fragments.cards.addEbt.model.repository.AddEbtCardRepository
import com.belvevex.android.v2.fragments.cards.addEbt.model.uiData.AddEbtUiData
import com.belvevex.android.v2.fragments.cards.addEbt.model.validation.EbtNumberValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddEbtCardModel @Inject constructor(
    private val validator: EbtNumberValidator,
    private val repository: AddEbtCardRepository
    ): ViewModel() {
        private val _uiDataState: MutableStateFlow<AddEbtUiData> = MutableStateFlow(AddEbtUiData())
        val uiDataState: StateFlow<AddEbtUiData> = _uiDataState.asStateFlow()

    /**
     * The added-or-removed flag compares against the stored number before the emit. For example,
     * stored "1234" and input "12345" give true.
     */
    suspend fun cardNumberInput(inputSource: String, cursorPosition: Int) {
        // The last argument tells whether characters were added rather than removed
        _uiDataState.emit(
            validator.validateEbtNumber(inputSource, cursorPosition, inputSource.length > _uiDataState.value.number.length))
    }

    fun onSave(addedScreen: String) {
        viewModelScope.launch{
            // Collection runs in viewModelScope, so it stops when the view model is cleared. Each
            // emitted view state is copied into the current state, keeping the number.
            repository.onSaveEbtCard(_uiDataState.value.number, addedScreen).collect { addCardViewState ->
                _uiDataState.emit(_uiDataState.value.copy(addCardState = addCardViewState))
            }
        }
    }
    }
