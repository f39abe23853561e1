/*
 * Backs the sign-up form for first name, last name, email and password. Per-field handlers
 * validate input and publish per-field and whole-form validity as LiveData, and the create-account
 * action hands the data to the shared authentication executor. Social data in the repository, if
 * present, prefills names and email, hides the password and picks the description. With fromAuth0
 * set, submitting updates shopper info instead of signing up. Executor callbacks clear progress,
 * post a message event and, on success, navigate through the SignUpNavigation given to
 * setNavigationController.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v3.authentication.AuthExecutor
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.SignInCallback
import com.belvevex.android.v3.mvvm.SingleLiveEvent
import com.belvevex.android.v3.shopper.navigations.SignUpNavigation
import com.belvevex.android.v3.shopper.repositories.SignUpRepository
import javax.inject.Inject

class UserLoginPasswordViewModel(application: Application) : AndroidViewModel(application), SignInCallback, AuthExecutor.ShopperInfoListener {

    companion object {
        /**
         * Minimum length checked in isPasswordValid; e.g. "Abcdef1" (7 chars) fails and "Abcdefg1"
         * passes.
         */
        const val PASSWORD_MIN_SIZE = 8
    }

    /**
     * Null until setNavigationController is called; success callbacks then skip navigation.
     */
    private var navigationController: SignUpNavigation? = null
    @Inject
    lateinit var signUpRepository: SignUpRepository

    private val firstNameValidLiveData = MutableLiveData<Boolean>()
    val firstNameValidationStatus: LiveData<Boolean>
        get() {
            return firstNameValidLiveData
        }

    private val lastNameValidLiveData = MutableLiveData<Boolean>()
    val lastNameValidationStatus: LiveData<Boolean>
        get() {
            return lastNameValidLiveData
        }

    private val emailValidLiveData = MutableLiveData<Boolean>()
    val emailValidationStatus: LiveData<Boolean>
        get() {
            return emailValidLiveData
        }

    private val passwordValidLiveData = MutableLiveData<Boolean>()
    val passwordValidationStatus: LiveData<Boolean>
        get() {
            return passwordValidLiveData
        }

    private val progressLiveData = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean>
        get() {
            return progressLiveData
        }

    val firstNameLiveData = MutableLiveData<String>()
    val lastNameLiveData = MutableLiveData<String>()
    val emailLiveData = MutableLiveData<String>()
    val passwordVisibilityLiveData = MutableLiveData<Boolean>()
    val descriptionLiveData = MutableLiveData<String>()
    val emailEnabledLiveData = MutableLiveData<Boolean>()
    val emailFieldEnable: LiveData<Boolean>
        get() = emailEnabledLiveData

    val messageLiveEvent = SingleLiveEvent<String>()
    val messageEvent: LiveData<String>
        get() = messageLiveEvent

    private val userCredentialsValidLiveData = MutableLiveData<Boolean>()
    val credentialsValidationStatus: LiveData<Boolean>
        get() {
            return userCredentialsValidLiveData
        }

    /**
     * Injection must come first because signUpRepository is read right after; if the app is not an
     * App or signUpComponent is null, the lateinit access throws.
     */
    init {
        (application as? App)?.signUpComponent?.inject(this)
        // Missing social data or missing fields become empty strings, not null.
        firstNameLiveData.value = signUpRepository.socialData?.firstName ?: ""
        lastNameLiveData.value = signUpRepository.socialData?.lastName ?: ""
        emailLiveData.value = signUpRepository.socialData?.email ?: ""
    }

    fun setNavigationController(controller: SignUpNavigation) {
        navigationController = controller
    }

    /**
     * Recomputes only the whole-form flag and leaves the per-field flags untouched.
     */
    fun onUserCredentialsUpdated(firstName: String, lastName: String, email: String, password: String) {
        userCredentialsValidLiveData.value = isUserCredentialsValid(firstName, lastName, email, password)
    }

    /**
     * Each on...Changed handler updates the whole-form flag plus the flag of the field that
     * changed.
     */
    fun onFirstNameChanged(firstName: String, lastName: String, email: String, password: String) {
        userCredentialsValidLiveData.value = isUserCredentialsValid(firstName, lastName, email, password)
        firstNameValidLiveData.value = isNameValid(firstName)
    }

    fun onLastNameChanged(firstName: String, lastName: String, email: String, password: String) {
        userCredentialsValidLiveData.value = isUserCredentialsValid(firstName, lastName, email, password)
        lastNameValidLiveData.value = isNameValid(lastName)
    }

    fun onEmailNameChanged(firstName: String, lastName: String, email: String, password: String) {
        userCredentialsValidLiveData.value = isUserCredentialsValid(firstName, lastName, email, password)
        emailValidLiveData.value = isEmailValid(email)
    }

    fun onPasswordNameChanged(firstName: String, lastName: String, email: String, password: String) {
        userCredentialsValidLiveData.value = isUserCredentialsValid(firstName, lastName, email, password)
        passwordValidLiveData.value = isPasswordValid(password)
    }

    /**
     * Checks fields in order and stops at the first invalid one, so all four must pass.
     */
    private fun isUserCredentialsValid(firstName: String, lastName: String, email: String, password: String): Boolean {
        if (!isNameValid(firstName)) {
            return false
        }
        if (!isNameValid(lastName)) {
            return false
        }
        if (!isEmailValid(email)) {
            return false
        }
        if (!isPasswordValid(password)) {
            return false
        }
        return true
    }

    /**
     * Focus-loss handlers refresh only that field's flag, not the whole-form flag.
     */
    fun onFirstNameFocusLost(name: String) {
        firstNameValidLiveData.value = isNameValid(name)
    }

    fun onLastNameFocusLost(name: String) {
        lastNameValidLiveData.value = isNameValid(name)
    }

    fun onEmailFocusLost(email: String) {
        emailValidLiveData.value = isEmailValid(email)
    }

    fun onPasswordFocusLost(password: String) {
        passwordValidLiveData.value = isPasswordValid(password)
    }

    /**
     * Validates again instead of trusting the last published flag; on failure only the whole-form
     * flag is set to false.
     */
    fun onCreateAccountClicked(firstName: String, lastName: String, email: String, password: String, marketingAccepted: Boolean) {
        val isUserDataValid = isUserCredentialsValid(firstName, lastName, email, password)
        if (isUserDataValid) {
            // Cleared again by each success and failure callback below.
            progressLiveData.postValue(true)
            // Only social data with fromAuth0 set updates shopper info; everyone else, including
            // other social users, goes through signUp with the social data passed along.
            if (signUpRepository.socialData?.fromAuth0 == true) {
                AuthenticationProvider.getAuthenticationExecutor().updateShopperInfo(firstName, lastName, email, marketingAccepted, this)
            } else {
                AuthenticationProvider.getAuthenticationExecutor().signUp(email, password, firstName, lastName, true, signUpRepository.socialData, this)
            }
        } else {
            userCredentialsValidLiveData.value = false
        }
    }

    /**
     * Sets passwordVisibilityLiveData, which isPasswordValid reads, so it decides whether the
     * password rules apply.
     */
    fun onViewStarted() {
        if (signUpRepository.socialData == null) {
            descriptionLiveData.value = getApplication<App>().getString(R.string.signup_info_used_to_login_title)
        } else {
            descriptionLiveData.value = getApplication<App>().getString(R.string.welcome_screen_subtitle)
        }
        // The password field shows only for sign-up without social data.
        passwordVisibilityLiveData.value = (signUpRepository.socialData == null)
        // The email stays editable unless social data brings a non-empty email; a null email gives
        // null from isEmpty(), which falls back to true.
        emailEnabledLiveData.value = signUpRepository.socialData?.email?.isEmpty() ?: true
    }

    private fun isNameValid(name: String): Boolean {
        // Whitespace-only names pass here, unlike emails, which must be non-blank.
        return name.isNotEmpty()
    }

    private fun isEmailValid(email: String): Boolean {
        // Blank input is rejected before the platform email pattern, which must match the whole
        // string.
        return email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isPasswordValid(password: String): Boolean {
        // Skips the rules only when visibility is explicitly false; a null value, as before
        // onViewStarted runs, still enforces them.
        if (passwordVisibilityLiveData.value == false) {
            return true
        }
        // Needs at least 8 characters plus a digit, a lowercase and an uppercase ASCII letter;
        // e.g. "Password1" passes and "password1" fails for lack of a capital.
        var isValid = false
        if (password.length >= PASSWORD_MIN_SIZE) {
            val regex = ".*\\d.*"
            val containsDigit = regex.toRegex().containsMatchIn(password)

            val caseRegex = ".*[a-z]+.*"
            val hasLowerCase = caseRegex.toRegex().containsMatchIn(password)

            val regexPwd = ".*[A-Z]+.*"
            val hasCapLetter = regexPwd.toRegex().containsMatchIn(password)

            isValid = containsDigit && hasLowerCase && hasCapLetter
        }
        return isValid
    }

    /**
     * Reached through the callback passed to signUp: records the login for analytics, then posts
     * the created-account message and navigates.
     */
    override fun onLoginSuccess() {
        progressLiveData.postValue(false)
        FFMParticle.getInstance().loginByEmail()
        FFMParticle.getInstance().setUserFirstAndLastNameCachedAttributes()
        messageLiveEvent.postValue(
            getApplication<App>().getResources().getString(R.string.shopper_signup_title_account_created)
        )
        navigationController?.goToSuccess()
    }

    /**
     * A null error clears progress without any message.
     */
    override fun onLoginFailed(error: String?) {
        progressLiveData.postValue(false)
        error?.let { messageLiveEvent.postValue(it) }
    }

    /**
     * Success path for fromAuth0 updates; unlike onLoginSuccess it skips loginByEmail and sets the
     * name attributes after navigating.
     */
    override fun onShopperInfoUpdated() {
        progressLiveData.postValue(false)
        messageLiveEvent.postValue(
            getApplication<App>().getResources().getString(R.string.shopper_signup_title_account_created)
        )
        navigationController?.goToSuccess()
        FFMParticle.getInstance().setUserFirstAndLastNameCachedAttributes()

    }

    override fun onShopperInfoUpdateError(message: String?) {
        progressLiveData.postValue(false)
        message?.let { messageLiveEvent.postValue(it) }
    }

    /**
     * The token is ignored here.
     */
    override fun onAuthTokenRetrieved(token: String) {
    }

}
