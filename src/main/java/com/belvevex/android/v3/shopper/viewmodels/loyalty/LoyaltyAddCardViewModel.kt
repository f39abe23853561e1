/*
 * Drives a screen for adding a loyalty card: the user picks a card type from a dialog, types a
 * number that is checked against that type's validation rules, and submits it through the
 * repository. Card types come from the repository cache or, if the cache is empty, from a
 * CardTypesRequestHandler request. The highlighted dialog index is held until onCardTypeSelected
 * turns it into a type, sets the input mask and enables the number field. Every number change
 * re-runs validation, which updates the error and hint texts and whether the create button is
 * enabled. Progress, error and no-network streams of both request handlers are merged into shared
 * MediatorLiveData.
 */
package com.belvevex.android.v3.shopper.viewmodels.loyalty

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.v3.models.LoyaltyCard
import com.belvevex.android.v3.models.LoyaltyCardType
import com.belvevex.android.v3.mvvm.SingleLiveEvent
import com.belvevex.android.v3.rest.DataHandler
import com.belvevex.android.v3.rest.DataLoadState
import com.belvevex.android.v3.rest.ErrorType
import com.belvevex.android.v3.shopper.navigations.LoyaltyNavigation
import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository

import javax.inject.Inject

class LoyaltyAddCardViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    /**
     * This init block runs before the handler fields below are initialized, so they receive the
     * injected repository. If loyaltyComponent is null, the repository stays uninitialized and
     * building the handlers throws UninitializedPropertyAccessException.
     */
    init {
        (getApplication<App>()).loyaltyComponent?.inject(this)
    }

    private var loyaltyNavigation: LoyaltyNavigation? = null
    private var selectedCardType: LoyaltyCardType? = null

    private val _cardTypeLiveData = MutableLiveData<String>()
    private val _createCardEnableLiveData = MutableLiveData<Boolean>()
    private val _cardNumberEnableLiveData = MutableLiveData<Boolean>()
    private val _cardNumberMessageLiveData = MutableLiveData<String>()
    private val _cardNumberValueLiveData = MutableLiveData<String>()
    private val _cardNumberErrorLiveData = MutableLiveData<String>()
    private val _cardNumberMaskLiveData = MutableLiveData<String>()

    private var lastSelectedCardTypeIndex = -1

    /**
     * Without this call, a successful create still emits the card but navigates nowhere, because
     * the handler's navigation calls are null-safe.
     */
    fun setNavigation(navigation: LoyaltyNavigation) {
        this.loyaltyNavigation = navigation
        createCardRequestHandler.setNavigationController(navigation)
        cardTypesRequestHandler.setNavigationController(navigation)
    }

    fun onRequestLoyaltyCardsDialog() {
        // Resets the index so a position from an earlier dialog cannot be applied to the new list.
        lastSelectedCardTypeIndex = -1
        if (loyaltyRepository.getCachedLoyaltyTypes().isEmpty()) {
            cardTypesRequestHandler.loadCardTypes()
        } else {
            // With a cached list, names are pushed straight into the handler's event, so the
            // dialog opens without a request.
            cardTypesLiveEvent.value =
                loyaltyRepository.getCachedLoyaltyTypes().map { it.name }
        }
    }

    fun onCardTypeDialogChanged(position: Int) {
        // Only records the highlighted row; nothing changes until onCardTypeSelected.
        lastSelectedCardTypeIndex = position
    }

    fun onCardTypeSelected(cardNumber: String) {
        // Checks the index against the list currently held by the event, so a stale or -1 index
        // (dialog cancelled) leaves the previous selection untouched.
        if (lastSelectedCardTypeIndex >= 0 && lastSelectedCardTypeIndex < (cardTypesLiveEvent.value?.size
                ?: 0)
        ) {
            val cardName = cardTypesLiveEvent.value?.get(lastSelectedCardTypeIndex) ?: ""
            // Maps the chosen name back to a cached type; if names repeat, the last match wins,
            // and no match leaves the type null.
            selectedCardType =
                loyaltyRepository.getCachedLoyaltyTypes().lastOrNull { it.name == cardName }
            _cardTypeLiveData.value = cardName
            updateCardMask(selectedCardType?.format ?: "")
            _cardNumberValueLiveData.value = ""
            _cardNumberEnableLiveData.value = true
        }
        lastSelectedCardTypeIndex = -1

        // Runs even when no new type was chosen, so the create button and texts reflect the
        // current number.
        validateCardNumber(cardNumber)
    }

    fun onCardNumberInputChanged(cardNumber: String) {
        validateCardNumber(cardNumber)
    }

    fun onCreateNewCardClicked(cardTypeName: String, cardNumber: String) {
        selectedCardType?.let {
            if (validateCardNumber(cardNumber)) {
                // Spaces are stripped before sending, e.g. "1234 5678" is sent as "12345678";
                // nothing is sent without a selected type or while validation fails.
                createCardRequestHandler.createNewCard(it, cardNumber.replace(" ", ""))
            }
        }
    }

    fun onViewStarted(cardTypeName: String, cardNumber: String) {
        // Restores field states when the view starts; the number field is enabled only once a type
        // has been chosen.
        _cardNumberEnableLiveData.value = selectedCardType != null
        if (cardTypeName.isNotEmpty()) {
            validateCardNumber(cardNumber)

            updateCardMask(selectedCardType?.format ?: "")
        } else {
            _createCardEnableLiveData.value = false
        }
    }

    /**
     * Returns false without touching any LiveData when no type is selected. For a non-empty
     * number, each rule's pattern must match the whole space-free string; the first failing rule
     * shows its message, clears the hint and disables create. With null validations, any non-empty
     * number passes.
     */
    private fun validateCardNumber(cardNumber: String): Boolean {
        var isValid = false
        val cardNumberValue = cardNumber.replace(" ", "")

        selectedCardType?.let { cardType ->
            if (cardNumberValue.isNotEmpty()) {
                cardType.validations?.forEach { rule ->
                    // validate it
                    if (!cardNumberValue.matches(Regex(cardType.getRegexPattern(rule)))) {
                        _cardNumberMessageLiveData.value = ""
                        _cardNumberErrorLiveData.value = cardType.getMessagePattern(rule)
                        _createCardEnableLiveData.value = false
                        return false
                    }
                }
                isValid = true
            } else {
                _cardNumberErrorLiveData.value = ""
                // For an empty number the hint states how many digits the type needs, counted as
                // the 'x' characters of its format; "xxxx xxxx" gives "8".
                val resources = getApplication<App>().applicationContext.resources
                _cardNumberMessageLiveData.value = resources.getString(
                    R.string.loyalty_input_required_count_of_digits_card_number,
                    cardType.format.count { it == 'x' }.toString(), cardType.name
                )
                _createCardEnableLiveData.value = false

            }
        }


        if (isValid) {
            // Success clears both the error and the hint and enables create.
            _cardNumberErrorLiveData.value = ""
            _cardNumberMessageLiveData.value = ""
            _createCardEnableLiveData.value = true
        }

        return isValid
    }

    /**
     * Each of these is fed by both request handlers, so the latest emission from either one wins.
     */
    private val _progressLiveData = MediatorLiveData<Boolean>()
    private val _errorLiveData = MediatorLiveData<String>()
    private val _noNetworkLiveData = MediatorLiveData<DataHandler<*>>()

    /**
     * Built during construction using the repository injected by the first init block.
     */
    private var createCardRequestHandler: CreateCardRequestHandler =
        CreateCardRequestHandler(loyaltyRepository)
    private var cardTypesRequestHandler: CardTypesRequestHandler =
        CardTypesRequestHandler(loyaltyRepository)

    fun onRetryClicked(dataHandler: DataHandler<*>) {
        // The view gets the handler to retry from noNetworkLiveData, so the retry reaches
        // whichever request failed.
        dataHandler.retry()
    }

    private fun addProgressForDataHandler(dataHandler: DataHandler<*>) {
        _progressLiveData.addSource(dataHandler.progressLiveData) { _progressLiveData.value = it }
    }

    private fun addErrorForDataHandler(dataHandler: DataHandler<*>) {
        _errorLiveData.addSource(dataHandler.errorLiveData) { _errorLiveData.value = it }
    }

    private fun addNoNetworkForDataHandler(dataHandler: DataHandler<*>) {
        _noNetworkLiveData.addSource(dataHandler.noNetworkLiveData) {
            _noNetworkLiveData.value = it
        }
    }
    /**
     * Turns each space-separated group of the format into a bracketed run of zeros: "xxxx xxxx"
     * becomes "[0000] [0000]"; trim removes the leading space added before the first group. An
     * empty format clears the mask.
     */
    private fun updateCardMask(format: String) {
        if (format.isEmpty()) {
            _cardNumberMaskLiveData.value = ""
        } else {
            var maskValue = ""
            format.split(" ").forEach {
                maskValue += " " + "[${it.replace('x', '0')}]"
            }
            _cardNumberMaskLiveData.value = maskValue.trim()
        }
    }

    /**
     * Besides emitting to the view, the handler's event keeps the current list of names that
     * onCardTypeSelected indexes into.
     */
    private val cardTypesLiveEvent get() = cardTypesRequestHandler.resultLiveData
    private val cardAddedLiveEvent get() = createCardRequestHandler.resultLiveData

    /**
     * Upcasts so the view observes without being able to set values.
     */
    val cardTypesLiveData get() = cardTypesLiveEvent as LiveData<List<String>>
    val cardAddedLiveData get() = cardAddedLiveEvent as LiveData<LoyaltyCard>

    val selectedCardTypeLiveData get() = _cardTypeLiveData as LiveData<String>
    val createCardEnableLiveData get() = _createCardEnableLiveData as LiveData<Boolean>
    val cardNumberErrorLiveData get() = _cardNumberErrorLiveData as LiveData<String>
    val cardNumberMessageLiveData get() = _cardNumberMessageLiveData as LiveData<String>
    val cardNumberEnableLiveData get() = _cardNumberEnableLiveData as LiveData<Boolean>
    val cardNumberValueLiveData get() = _cardNumberValueLiveData as LiveData<String>
    val cardNumberMaskLiveData get() = _cardNumberMaskLiveData as LiveData<String>

    val progressLiveData: LiveData<Boolean> get() = _progressLiveData
    val errorLiveData: LiveData<String> get() = _errorLiveData
    val noNetworkLiveData: LiveData<DataHandler<*>> get() = _noNetworkLiveData

    /**
     * Must follow the handler fields, which are initialized in declaration order; registering them
     * earlier would see null handlers.
     */
    init {
        addProgressForDataHandler(createCardRequestHandler)
        addProgressForDataHandler(cardTypesRequestHandler)

        addErrorForDataHandler(createCardRequestHandler)
        addErrorForDataHandler(cardTypesRequestHandler)

        addNoNetworkForDataHandler(createCardRequestHandler)
        addNoNetworkForDataHandler(cardTypesRequestHandler)
    }

    /**
     * Loads the card types through getLoyaltyTypes and, on success, publishes only their names for
     * the dialog.
     */
    class CardTypesRequestHandler constructor(
        private val loyaltyRepository: LoyaltyRepository
    ) :
        DataHandler<List<LoyaltyCardType>>() {
        private var navigationController: LoyaltyNavigation? = null
        var resultLiveData: SingleLiveEvent<List<String>> = SingleLiveEvent()

        fun setNavigationController(controller: LoyaltyNavigation) {
            navigationController = controller
        }

        override fun onSuccess(data: List<LoyaltyCardType>?) {
            resultLiveData.value = data?.map { it.name }
        }

        override fun onError(errorType: ErrorType?, message: String) {
        }

        override fun getRequestLiveData(): LiveData<DataLoadState<List<LoyaltyCardType>>> {
            return loyaltyRepository.getLoyaltyTypes()
        }

        fun loadCardTypes() {
            // Ignores repeated taps while a load is running.
            if (!inProgress()) {
                executeRequest()
            }
        }
    }

    /**
     * Saves one new card; createNewCard stores the type and number that getRequestLiveData reads
     * when executeRequest runs.
     */
    class CreateCardRequestHandler constructor(
        private val loyaltyRepository: LoyaltyRepository
    ) :
        DataHandler<LoyaltyCard>() {
        private var navigationController: LoyaltyNavigation? = null
        var resultLiveData: SingleLiveEvent<LoyaltyCard> = SingleLiveEvent()
        private var cardType: LoyaltyCardType? = null
        private var cardNumber: String = ""

        fun setNavigationController(controller: LoyaltyNavigation) {
            navigationController = controller
        }

        override fun onSuccess(data: LoyaltyCard?) {
            data?.let {
                resultLiveData.value = data
            }
            // With one or no cached cards, goes to the cards list; otherwise returns to the
            // previous screen.
            if (loyaltyRepository.getCachedLoyaltyCards().size <= 1) {
                navigationController?.goToCardsList()
            } else {
                navigationController?.goBack()
            }
        }

        override fun onError(errorType: ErrorType?, message: String) {
        }

        override fun getRequestLiveData(): LiveData<DataLoadState<LoyaltyCard>> {
            // The non-null assertions rely on createNewCard having set cardType before the request
            // runs.
            return loyaltyRepository.saveNewLoyaltyCards(cardType!!.id, cardType!!.name, cardNumber)
        }

        fun createNewCard(cardType: LoyaltyCardType, cardNumber: String) {
            // Calls made while a save is running are dropped, so the stored type and number cannot
            // change mid-request.
            if (!inProgress()) {
                this.cardType = cardType
                this.cardNumber = cardNumber
                executeRequest()
            }
        }
    }
}
