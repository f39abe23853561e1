/*
 * Checks a new password and its confirmation, then asks the Auth0 executor to update it, passing
 * itself as the result listener. A click checks that the fields match before it checks strength.
 * Each failed check returns before the wait indicator is shown. Both listener callbacks hide the
 * wait indicator that is shown before the request. Every view call goes through the nullable view,
 * so it is skipped while no view is attached.
 */
package com.belvevex.android.refactoring.migration.password.presentation

import com.belvevex.android.R
import com.belvevex.android.refactoring.base.presentation.LifecyclePresenter
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import com.belvevex.android.v3.authentication.AuthExecutor
import com.belvevex.android.v3.authentication.AuthenticationProvider

class UpdatePasswordPresenter(private val migrationDataModel: MigrationDataModel) :
    LifecyclePresenter<UpdatePasswordContract.View>(), UpdatePasswordContract.Presenter,
    AuthExecutor.PasswordChangeListener {

    override fun onUpdateClicked(password: String, confirmPassword: String) {
        view?.setUpdateButtonEnabled(password.isNotEmpty() && confirmPassword.isNotEmpty())
        resetFieldsError()

        // Equality is checked first, so "abc" against "abd" reports only the mismatch, even if
        // "abc" is also weak.
        if (password != confirmPassword) {
            view?.showConfirmPasswordError(R.string.shopper_migration_password_doesnt_match)
            return
        }

        if (!migrationDataModel.isPasswordStrong(password)) {
            view?.showPasswordError(R.string.shopper_auth0_password_policy)
            return
        }

        view?.showWait()
        AuthenticationProvider.getAuth0AuthenticationExecutor().updatePassword(password, this)
    }

    override fun onPasswordFieldsChanged(password: String, confirmPassword: String) {
        view?.setUpdateButtonEnabled(password.isNotEmpty() && confirmPassword.isNotEmpty())
    }

    override fun onNewPasswordFocused() {
        view?.showPasswordError("")
    }

    override fun onNewPasswordFocusLose(password: String) {
        if (!migrationDataModel.isPasswordStrong(password)) {
            view?.showPasswordError(R.string.shopper_auth0_password_policy)
            return
        }

        view?.showPasswordError("")
    }

    private fun resetFieldsError() {
        view?.showPasswordError("")
        view?.showConfirmPasswordError("")
    }

    override fun onPasswordUpdated() {
        view?.hideWait()
        // The success screen appears only when the data model reports the migration completed;
        // otherwise the wait indicator is hidden and nothing else happens.
        if (migrationDataModel.migrationCompleted()) {
            view?.showSuccessScreen()
        }
    }

    override fun onPasswordUpdateError(message: String?) {
        view?.hideWait()
        message?.run { view?.showMessage(this) }
    }
}
