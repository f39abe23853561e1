/*
 * Holds state for the loyalty screens as a whole. It exposes the navigation LiveData, the
 * back-button icon resource that depends on whether cards are cached, and an accessor for
 * back-navigation events. It releases the injected repository when the view model is cleared.
 */
package com.belvevex.android.v3.shopper.viewmodels.loyalty

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.v3.mvvm.SingleLiveEvent
import com.belvevex.android.v3.shopper.repositories.LoyaltyRepository
import javax.inject.Inject

class LoyaltyViewModel(application: Application) : AndroidViewModel(application) {

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    private val navigationLiveEvent = SingleLiveEvent<Int>()
    private val navigationBackLiveEvent = SingleLiveEvent<Boolean>()
    private val backButtonResMutable = MutableLiveData<Int>()

    init {
        (application as App).newLoyaltyComponent.inject(this)
    }

    val navigationLiveData: LiveData<Int>
        get() = navigationLiveEvent
    val backButtonResLiveData: LiveData<Int>
        get() = backButtonResMutable

    fun navigationBackLiveEvent(): LiveData<Boolean> {
        return navigationBackLiveEvent
    }

    fun onCardsListOpened() {
        backButtonResMutable.value = R.drawable.ic_close_action
    }

    /**
     * The close icon is shown only when the cache holds no cards. Otherwise the value is set to 0
     * instead of a drawable id.
     */
    fun onAddCardOpened() {
        backButtonResMutable.value =
                if (loyaltyRepository.getCachedLoyaltyCards().isEmpty())
                    R.drawable.ic_close_action
                else
                    0
    }

    /**
     * The repository is released only here, so it stays in use for the whole life of this view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        loyaltyRepository.release()
    }
}
