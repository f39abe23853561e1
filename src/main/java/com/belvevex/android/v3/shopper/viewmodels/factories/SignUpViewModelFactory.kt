/*
 * Builds a SignUpViewModel from the stored application and optional social info.
 */
package com.belvevex.android.v3.shopper.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belvevex.android.v2.utils.SocialUserInfo
import com.belvevex.android.v3.shopper.viewmodels.signup.SignUpViewModel

class SignUpViewModelFactory(
    private val application: Application,
    private val socialUserInfo: SocialUserInfo? = null
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every modelClass gets a SignUpViewModel; the cast is unchecked, so a mismatch surfaces
        // as a ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return SignUpViewModel(application, socialUserInfo) as T
    }
}
