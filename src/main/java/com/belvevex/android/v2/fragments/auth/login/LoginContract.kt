/*
 * Pairs the login screen's presenter, which takes user actions, with the view, whose display and
 * navigation operations the presenter calls back in response.
 */
package com.belvevex.android.v2.fragments.auth.login

import com.belvevex.android.v2.rest.models.request.LoginRequest

interface LoginContract {
    interface LoginPresenter {
        fun login(loginRequest: LoginRequest)
        fun forgotPassword()
        fun createAccount()
        fun close()
    }

    interface LoginView {
        fun showProgress()
        fun hideProgress()
        fun showToast(message: String)
        fun showEmailValidationFail()
        fun showPasswordValidationFail()
        fun showMainScreenUI()
        fun showForgotPasswordUI()
        fun showCreateAccountUI()
        fun closeView()
    }
}
