/*
 * Backs the loyalty cards list screen. On start it shows the repository's cached cards or, if the
 * cache is empty, loads them through CardsRequestHandler; a confirmed removal goes through
 * RemoveCardRequestHandler. Progress, error and no-network signals from both handlers are merged
 * into one mediator each, so the view observes three streams instead of six. Call setNavigation
 * early, because both handlers skip their redirects while they hold no navigation.
 */
package com.belvevex.android.v3.shopper.viewmodels.loyalty

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.belvevex.android.App
import com.belvevex.android.v3.models.LoyaltyCard
import com.belvevex.android.v3.rest.DataHandler
import com.belvevex.android.v3.rest.DataLoadState
import com.belvevex.android.v3.rest.ErrorType
import com.belvevex.android.v3.shopper.navigations.LoyaltyNavigation
import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository
import javax.inject.Inject

class LoyaltyCardsViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    /**
     * This getter and the next one read the handlers' own fields, so they are only valid once init
     * has assigned the handlers.
     */
    private val cardsResultLiveData: MutableLiveData<List<LoyaltyCard>>
        get() = cardsRequestHandler.resultLiveData
    private val removeCardResultLiveData: MutableLiveData<LoyaltyCard>
        get() = removeCardRequestHandler.resultLiveData

    private val cardsRequestHandler: CardsRequestHandler
    private val removeCardRequestHandler: RemoveCardRequestHandler
    private val progressMediator = MediatorLiveData<Boolean>()
    private val errorMediator = MediatorLiveData<String>()
    private val noNetworkMediator = MediatorLiveData<DataHandler<*>>()
    private var navigation: LoyaltyNavigation? = null

    /**
     * Injection has to come first, because both handlers take loyaltyRepository. If
     * loyaltyComponent is null, the inject call is skipped and reading the lateinit repository on
     * the next line throws.
     */
    init {
        (application as App).loyaltyComponent?.inject(this)
        cardsRequestHandler = CardsRequestHandler(loyaltyRepository)
        removeCardRequestHandler = RemoveCardRequestHandler(loyaltyRepository)

        addProgressForDataHandler(cardsRequestHandler)
        addProgressForDataHandler(removeCardRequestHandler)
        addErrorForDataHandler(cardsRequestHandler)
        addErrorForDataHandler(removeCardRequestHandler)
        addNoNetworkForDataHandler(cardsRequestHandler)
        addNoNetworkForDataHandler(removeCardRequestHandler)
    }

    /**
     * Both handlers get the same navigation. Until this runs, an empty or all-removed card list
     * triggers no redirect and the request gives no other visible result.
     */
    fun setNavigation(navigation: LoyaltyNavigation) {
        this.navigation = navigation
        cardsRequestHandler.setNavigationController(navigation)
        removeCardRequestHandler.setNavigationController(navigation)
    }

    fun getCardsLiveData(): LiveData<List<LoyaltyCard>> = cardsResultLiveData
    fun getRemoveCardLiveEvent(): LiveData<LoyaltyCard> = removeCardResultLiveData

    fun onConfirmRemoveCard(card: LoyaltyCard) {
        removeCardRequestHandler.removeCards(card)
    }

    /**
     * A non-empty cache is published directly and no request is made. For example, three cached
     * cards go straight to getCardsLiveData, while zero cached cards start a network load.
     */
    fun onViewStarted() {
        if (loyaltyRepository.getCachedLoyaltyCards().isEmpty()) {
            cardsRequestHandler.loadCards()
        } else {
            cardsResultLiveData.setValue(loyaltyRepository.getCachedLoyaltyCards())
        }
    }

    fun onAddAnotherCardClicked() {
        navigation?.goToAddCardScreen()
    }

    /**
     * The handler to pass is usually the one that noNetworkLiveData emitted, so the retry goes
     * back to whichever request failed.
     */
    fun onRetryClicked(dataHandler: DataHandler<*>) {
        dataHandler.retry()
    }

    fun getProgressLiveData(): LiveData<Boolean> {
        return progressMediator
    }

    private fun addProgressForDataHandler(dataHandler: DataHandler<*>) {
        // Each mediator copies every value from every source, so the latest emission from either
        // handler wins. For example, a removal emitting false hides a load that is still reporting
        // true.
        progressMediator.addSource(dataHandler.progressLiveData) { progressMediator.value = it }
    }

    private fun addErrorForDataHandler(dataHandler: DataHandler<*>) {
        errorMediator.addSource(dataHandler.errorLiveData) { errorMediator.value = it }
    }

    private fun addNoNetworkForDataHandler(dataHandler: DataHandler<*>) {
        noNetworkMediator.addSource(dataHandler.noNetworkLiveData) { noNetworkMediator.value = it }
    }

    val errorLiveData: LiveData<String>
        get() = errorMediator
    val noNetworkLiveData: LiveData<DataHandler<*>>
        get() = noNetworkMediator

    class CardsRequestHandler(private val loyaltyRepository: LoyaltyRepository) : DataHandler<List<LoyaltyCard>>() {
        private var navigationController: LoyaltyNavigation? = null
        var resultLiveData: MutableLiveData<List<LoyaltyCard>> = MutableLiveData()

        override fun getRequestLiveData(): LiveData<DataLoadState<List<LoyaltyCard>>> {
            return loyaltyRepository.getLoyaltyCards()
        }

        /**
         * A null or empty result never reaches resultLiveData. Instead the screen is swapped for
         * the add-card screen.
         */
        override fun onSuccess(data: List<LoyaltyCard>?) {
            if (data != null && data.isNotEmpty()) {
                resultLiveData.value = data
            } else {
                navigationController?.goToAddCardScreenAndClose()
            }
        }

        override fun onError(errorType: ErrorType?, message: String) {

        }

        fun setNavigationController(controller: LoyaltyNavigation) {
            navigationController = controller
        }

        fun loadCards() {
            executeRequest()
        }
    }

    class RemoveCardRequestHandler(private val loyaltyRepository: LoyaltyRepository) : DataHandler<String>() {
        private var navigationController: LoyaltyNavigation? = null
        var resultLiveData: MutableLiveData<LoyaltyCard> = MutableLiveData()
        /**
         * This field holds the card for the pending removal, which both getRequestLiveData and
         * onSuccess read. Each removeCards call overwrites it.
         */
        private var card: LoyaltyCard? = null
        fun setNavigationController(controller: LoyaltyNavigation) {
            navigationController = controller
        }

        fun removeCards(card: LoyaltyCard) {
            this.card = card
            executeRequest()
        }

        /**
         * With no card set yet, no request LiveData is produced and null is returned.
         */
        override fun getRequestLiveData(): LiveData<DataLoadState<String>>? {
            val card = this.card
            return if (card != null) {
                loyaltyRepository.deleteLoyaltyCards(card)
            } else {
                null
            }
        }

        /**
         * The removed card is published first, and the cache is then checked. If no cached cards
         * remain, the user is sent to the add-card screen and this screen closes.
         */
        override fun onSuccess(data: String?) {
            val card = this.card
            if (card != null) {
                resultLiveData.value = card
            }
            if (loyaltyRepository.getCachedLoyaltyCards().isEmpty()) {
                navigationController?.goToAddCardScreenAndClose()
            }
        }

        override fun onError(errorType: ErrorType?, message: String) {

        }
    }
}
