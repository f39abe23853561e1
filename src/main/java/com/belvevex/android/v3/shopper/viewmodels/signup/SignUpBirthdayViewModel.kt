/*
 * Holds the birthday step of sign-up. A picked date in milliseconds is shown as day, full month
 * name and year, and Next is enabled only while that text is non-empty. On Next, the shown text is
 * parsed back and sent in year-month-day form through the authentication executor, with this view
 * model as listener. The listener callbacks hide progress, then either go to the success screen or
 * post an error event. Navigation uses a null-safe call, so it does nothing until
 * setNavigationController has been called.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.belvevex.android.App
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.belvevex.android.v3.authentication.AuthExecutor
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.SignInCallback
import com.belvevex.android.v3.mvvm.SingleLiveEvent
import com.belvevex.android.v3.shopper.navigations.SignUpNavigation
import com.belvevex.android.v3.shopper.repositories.SignUpRepository

import javax.inject.Inject

class SignUpBirthdayViewModel(application: Application) : AndroidViewModel(application), SignInCallback,
    AuthExecutor.BirthdayListener {

    companion object {
        /**
         * Display pattern; with these patterns a shown "05 March 1990" is sent as "1990-03-05".
         */
        private const val BIRTH_DAY_FORMAT = "dd MMMM yyyy"
        private const val BIRTH_DAY_SERVER_FORMAT = "yyyy-MM-dd"
    }

    private var navigationController: SignUpNavigation? = null
    @Inject
    lateinit var signUpRepository: SignUpRepository

    private val birthdayLiveData = MutableLiveData<String>()
    private val nextEnableLiveData = MutableLiveData<Boolean>()

    private val progressLiveData = MutableLiveData<Boolean>()
    private val errorLiveData = SingleLiveEvent<String>()

    private val closeSignUpLiveData = SingleLiveEvent<Boolean>()

    /**
     * Injection happens only when the application is an App; otherwise signUpRepository stays
     * uninitialized and reading it throws.
     */
    init {
        (application as? App)?.signUpComponent?.inject(this)
    }

    fun setNavigationController(controller: SignUpNavigation) {
        this.navigationController = controller
    }

    fun getBirthdayLiveDataLiveData(): LiveData<String> = birthdayLiveData
    fun getNextEnableLiveDataLiveData(): LiveData<Boolean> = nextEnableLiveData

    fun getProgressLiveData(): LiveData<Boolean> = progressLiveData
    fun getErrorLiveData(): LiveData<String> = errorLiveData

    fun getSignUpCloseLiveEvent(): LiveData<Boolean> = closeSignUpLiveData

    /**
     * This uses setValue rather than postValue, so it must run on the main thread; that lets the
     * value be read back on the next line.
     */
    fun onNewBirthDateSelected(date: Long) {
        birthdayLiveData.value = DateUtilsCurrent.formatDate(BIRTH_DAY_FORMAT, date)
        checkNextButtonEnabled(birthdayLiveData.value ?: "")
    }

    /**
     * Writes the enabled state and returns it, so callers can both update the button and branch on
     * it.
     */
    private fun checkNextButtonEnabled(birthDate: String): Boolean {
        nextEnableLiveData.value = birthDate.isNotEmpty()
        return nextEnableLiveData.value ?: false
    }

    /**
     * Receives the displayed text, not the millisecond value, so it must be in the display pattern
     * or the parse below cannot rebuild the date.
     */
    fun onNextClicked(birthDate: String) {
        if (checkNextButtonEnabled(birthDate)) {
            // Progress is raised before the request, and each birthday callback lowers it again.
            progressLiveData.postValue(true)
            AuthenticationProvider
                .getAuthenticationExecutor()
                .updateBirthDay(
                    DateUtilsCurrent.formatDate(
                        BIRTH_DAY_SERVER_FORMAT,
                        DateUtilsCurrent.toDate(birthDate, BIRTH_DAY_FORMAT)
                    ),
                    this
                )
        }
    }

    /**
     * Skip goes on without sending any date, and records only location attributes.
     */
    fun onSkipClicked() {
        navigationController?.goToSuccessScreen()
        FFMParticle.getInstance().setLocationAttributes()
    }

    override fun onLoginSuccess() {
        progressLiveData.postValue(false)
        navigationController?.goToSuccessScreen()
    }

    override fun onLoginFailed(error: String?) {
        progressLiveData.postValue(false)
        // A null error still produces an event, using fixed fallback text.
        errorLiveData.postValue(error ?: "OnLoginFailed")
    }

    override fun onAuthTokenRetrieved(token: String) {}

    override fun onBirthdayUpdated() {
        progressLiveData.postValue(false)
        // Records the birthday now held in UserStorage rather than the string that was sent.
        FFMParticle.getInstance().setBirthdayAttribute(UserStorage.getInstance().userData.getBirthday())
        navigationController?.goToSuccessScreen()
    }

    /**
     * A null message hides progress but posts no event, so the user sees nothing.
     */
    override fun onBirthdayUpdateError(message: String?) {
        progressLiveData.postValue(false)
        message?.let {
            errorLiveData.postValue(message)
        }
    }
}
