/*
 * Holds the pronouns step of sign-up. Choosing a type shows the free-text field only for OTHER,
 * and enables Next whenever some type is chosen. Next maps the type to a string and sends it
 * through the authentication executor, with this view model as listener. The callbacks hide
 * progress, then either record the stored pronoun and go to the success screen, or post a message
 * event. State is updated with postValue, so these methods can be called off the main thread and
 * observers see the values asynchronously.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.AuthExecutor
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.mvvm.SingleLiveEvent
import com.belvevex.android.v3.shopper.navigations.SignUpNavigation

class SignUpPronounsViewModel(application: Application): AndroidViewModel(application), AuthExecutor.PronounsListener {

    /**
     * Has five choices; only OTHER uses the caller's free text.
     */
    enum class PronounsType {
        THEY_THEM_THEIRS, HE_HIM_HIS, SHE_HER_HERS, NOT_SAY, OTHER
    }

    private var navigationController: SignUpNavigation? = null
    private val pronounsEditVisibleLiveData = MutableLiveData<Boolean>()
    private val nextEnabledLiveData = MutableLiveData<Boolean>()
    private val progressLiveData = MutableLiveData<Boolean>()
    private val messageLiveData = SingleLiveEvent<String>()
    private val closeSignUpLiveData = SingleLiveEvent<Boolean>()

    fun setNavigationController(controller: SignUpNavigation) {
        this.navigationController = controller
    }

    fun getPronounsEditVisibleLiveData(): LiveData<Boolean> = pronounsEditVisibleLiveData

    fun getNextEnabledLiveData(): LiveData<Boolean> = nextEnabledLiveData

    fun getProgressLiveData(): LiveData<Boolean> = progressLiveData

    fun getMessageLiveEvent(): LiveData<String> = messageLiveData

    fun getSignUpCloseLiveEvent(): LiveData<Boolean> = closeSignUpLiveData

    /**
     * customPronouns is ignored here; it is read only when Next sends the value.
     */
    fun onPronounsSelected(type: PronounsType?, customPronouns: String) {
        pronounsEditVisibleLiveData.postValue(type == PronounsType.OTHER)
        nextEnabledLiveData.postValue(type != null)
    }

    /**
     * With no type chosen, Next is disabled again instead of sending anything.
     */
    fun onNextClicked(pronouns: PronounsType?, customPronouns: String) {
        if (pronouns == null) {
            nextEnabledLiveData.postValue(false)
            return
        }

        // Shown before the request; both listener callbacks clear it.
        progressLiveData.postValue(true)
        AuthenticationProvider
            .getAuthenticationExecutor()
            .updatePronouns(getPronouns(pronouns, customPronouns), this)
    }

    // OTHER sends the user's own text; NOT_SAY sends an empty string
    private fun getPronouns(pronouns: PronounsType, customPronouns: String): String {
        return when (pronouns) {
            // Fixed choices are resolved through application resources, so the sent text follows
            // the resource set in effect for the current configuration.
            PronounsType.THEY_THEM_THEIRS -> getApplication<App>().resources.getString(
                R.string.signup_they_them_theirs)
            PronounsType.HE_HIM_HIS -> getApplication<App>().resources.getString(
                R.string.signup_he_him_his)
            PronounsType.SHE_HER_HERS -> getApplication<App>().resources.getString(
                R.string.signup_she_her_hers)
            PronounsType.OTHER -> customPronouns
            else -> ""
        }
    }

    /**
     * Success hides progress, records the stored pronoun and goes on to the success screen.
     */
    override fun onPronounsUpdated() {
        progressLiveData.postValue(false)
        FFMParticle.getInstance().setPronoun(UserStorage.getInstance().userData.getPronoun())
        navigationController?.goToSuccessScreen()
    }

    /**
     * A null message clears progress but posts nothing.
     */
    override fun onPronounsUpdateError(message: String?) {
        progressLiveData.postValue(false)
        message?.let {
            messageLiveData.postValue(message)
        }
    }

}
