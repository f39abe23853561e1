/*
 * Sets the contract between the login-again screen and its presenter. The presenter receives
 * password edits and clicks, and answers through the view's wait indicator, error text, toasts and
 * navigation calls.
 */
package com.belvevex.android.refactoring.migration.login.presentation

import com.belvevex.android.refactoring.base.presentation.BasePresenter
import com.belvevex.android.refactoring.base.view.BaseWaitView

interface LoginAgainContract {

    interface View : BaseWaitView {
        fun setMessage(email: String)
        fun setLoginButtonEnabled(isEnabled: Boolean)
        /**
         * The presenter passes an empty string here to clear a previous error.
         */
        fun setPasswordError(error: String)
        fun onSuccessMigration()
        fun openUpdatePasswordScreen()
        fun showToast(message: String)
        fun showResetPasswordInfo()
    }

    interface Presenter: BasePresenter<View> {
        fun onPasswordFieldChanged(password: String)
        fun onLoginClicked(password: String)
        fun onForgotPasswordClicked()
        fun onCloseClicked()
    }
}
