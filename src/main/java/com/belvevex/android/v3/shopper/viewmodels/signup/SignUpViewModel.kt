/*
 * Starts the sign-up flow: on creation it injects the repository through the app's new sign-up
 * component and stores the given social info there, where later screens read it.
 */
package com.belvevex.android.v3.shopper.viewmodels.signup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvevex.android.App
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v3.mvvm.SingleLiveEvent
import com.belvevex.android.v3.shopper.repositories.SignUpRepository
import javax.inject.Inject

class SignUpViewModel(application: Application, socialUserInfo: SocialUserInfo? = null) : AndroidViewModel(application) {

    @Inject
    lateinit var signUpRepository: SignUpRepository

    private val mutableNavigationLiveEvent: MutableLiveData<Int> = SingleLiveEvent<Int>()
    val navigationLiveEvent: LiveData<Int> get() = mutableNavigationLiveEvent

    init {
        (application as? App)?.newSignUpComponent?.inject(this)
        // Needs injection to have run; if the application is not an App or the component is null,
        // this lateinit access throws.
        signUpRepository.socialData = socialUserInfo
    }
}
