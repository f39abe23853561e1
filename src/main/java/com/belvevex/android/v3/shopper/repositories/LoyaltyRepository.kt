/*
 * Starts REST calls that load loyalty card types and the user's cards, save a new card and delete
 * a card. Each call runs through an ApiSafeRequestTask that is executed at once and returned to
 * the caller as LiveData. Each task's LiveData is also added as a source of a private
 * MediatorLiveData, which this class observes forever. That keeps the mediator active, so the
 * source observers update the cached lists even when no caller observes. Each source is removed
 * once its state leaves LOADING, and callers must call release to drop the forever observer.
 */
package com.belvevex.android.v3.shopper.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.belvevex.android.v3.models.LoyaltyCard
import com.belvevex.android.v3.models.LoyaltyCardType
import com.belvevex.android.v3.rest.ApiSafeRequestTask
import com.belvevex.android.v3.rest.DataLoadState
import com.belvevex.android.v3.rest.RestClientV2
import com.belvevex.android.v3.rest.RestFactoryV2
import com.belvevex.android.v3.rest.Status
import com.belvevex.android.v3.rest.models.AddLoyaltyCardRequest

class LoyaltyRepository : Observer<Any> {

    private var restClient: RestClientV2 = RestFactoryV2.getInstance().clientV2
    private val loyaltyLiveData = MediatorLiveData<Any>()

    /**
     * These caches are filled only by the task callbacks below; the getters return these same
     * lists, so callers see later updates and can also change them.
     */
    private val cachedLoyaltyTypes = ArrayList<LoyaltyCardType>()
    private val cachedLoyaltyCards = ArrayList<LoyaltyCard>()

    init {
        loyaltyLiveData.observeForever(this)
    }

    /**
     * Does nothing; its only effect is to keep the mediator observed so its sources stay active.
     */
    override fun onChanged(value: Any) {

    }

    fun getLoyaltyTypes(): LiveData<DataLoadState<List<LoyaltyCardType>>> {
        val loyaltyTypeTask: ApiSafeRequestTask<List<LoyaltyCardType>>
                = ApiSafeRequestTask(restClient.getLoyaltyCardTypes())
        loyaltyTypeTask.execute()

        loyaltyLiveData.addSource(loyaltyTypeTask.asLiveData(), Observer { loadState ->
            if (loadState.data != null) {
                // Each non-null emission replaces the whole cache, so a later load overwrites an
                // earlier one.
                cachedLoyaltyTypes.clear()
                cachedLoyaltyTypes.addAll(loadState.data!!)
            }
            // Any status other than LOADING, success or error, ends the tracking; the LiveData
            // returned to the caller keeps its value.
            if (loadState.status != Status.LOADING) loyaltyLiveData.removeSource(loyaltyTypeTask.asLiveData())
        })

        return loyaltyTypeTask.asLiveData()
    }

    fun getLoyaltyCards(): LiveData<DataLoadState<List<LoyaltyCard>>> {
        val loyaltyCardsTask: ApiSafeRequestTask<List<LoyaltyCard>>
                = ApiSafeRequestTask(restClient.getLoyaltyCards())
        loyaltyCardsTask.execute()

        loyaltyLiveData.addSource(loyaltyCardsTask.asLiveData(), Observer { loadState ->
            if (loadState.data != null) {
                cachedLoyaltyCards.clear()
                cachedLoyaltyCards.addAll(loadState.data!!)
            }
            if (loadState.status != Status.LOADING) loyaltyLiveData.removeSource(loyaltyCardsTask.asLiveData())
        })

        return loyaltyCardsTask.asLiveData()
    }

    fun saveNewLoyaltyCards(cardTypeId: String,
                            cardName: String,
                            cardNumber: String): LiveData<DataLoadState<LoyaltyCard>> {
        val saveLoyaltyTask: ApiSafeRequestTask<LoyaltyCard>
                = ApiSafeRequestTask(restClient.saveLoyaltyCard(AddLoyaltyCardRequest(cardName, cardNumber, cardTypeId)))
        saveLoyaltyTask.execute()

        loyaltyLiveData.addSource(saveLoyaltyTask.asLiveData(), Observer { loadState ->
            if (loadState.data != null) {
                // Appends without checking whether an equal card is already cached.
                cachedLoyaltyCards.add(loadState.data!!)
            }
            if (loadState.status != Status.LOADING) loyaltyLiveData.removeSource(saveLoyaltyTask.asLiveData())
        })

        return saveLoyaltyTask.asLiveData()
    }

    fun deleteLoyaltyCards(cardType: LoyaltyCard): LiveData<DataLoadState<String>> {
        val saveLoyaltyTask: ApiSafeRequestTask<String> =
                ApiSafeRequestTask(restClient.deleteLoyaltyCard(cardType.id))
        saveLoyaltyTask.execute()

        loyaltyLiveData.addSource(saveLoyaltyTask.asLiveData(), Observer { loadState ->
            if (loadState.data != null) {
                // Any non-null response counts as success; the removal relies on LoyaltyCard
                // equality.
                cachedLoyaltyCards.remove(cardType)
            }
            if (loadState.status != Status.LOADING) loyaltyLiveData.removeSource(saveLoyaltyTask.asLiveData())
        })

        return saveLoyaltyTask.asLiveData()
    }

    fun getCachedLoyaltyTypes(): ArrayList<LoyaltyCardType> {
        return cachedLoyaltyTypes
    }

    fun getCachedLoyaltyCards(): ArrayList<LoyaltyCard> {
        return cachedLoyaltyCards
    }

    fun release() {
        loyaltyLiveData.removeObserver(this)
    }
}
