/*
 * Declares the contract for the password update screen. The view passes field edits, focus changes
 * and update clicks to the presenter. The presenter answers through the view's error, button,
 * message, wait and success calls.
 */
package com.belvevex.android.refactoring.migration.password.presentation

import androidx.annotation.StringRes
import com.belvevex.android.refactoring.base.presentation.BasePresenter
import com.belvevex.android.refactoring.base.view.BaseWaitView

interface UpdatePasswordContract {

    interface Presenter : BasePresenter<View> {
        fun onUpdateClicked(password: String, confirmPassword: String)
        fun onPasswordFieldsChanged(password: String, confirmPassword: String)
        fun onNewPasswordFocused()
        fun onNewPasswordFocusLose(password: String)
    }

    interface View : BaseWaitView {
        fun showMessage(message: String)
        fun showConfirmPasswordError(error: String)
        /**
         * Each field error has a raw text form and a string resource form; the presenter clears
         * errors by passing an empty string to the text form.
         */
        fun showConfirmPasswordError(@StringRes stringResId: Int)
        fun showPasswordError(error: String)
        fun showPasswordError(@StringRes stringResId: Int)
        fun setUpdateButtonEnabled(isEnabled: Boolean)
        fun showSuccessScreen()
    }
}
