/*
 * Drives the login-again screen. It shows the stored user's email, signs in through the Auth0
 * executor with that email and the typed password, and then picks the next screen. A retrieved
 * token leads to the migration success screen when the password is strong, or to the password
 * update screen when it is not. Every callback reaches the view through view?., so a callback does
 * nothing while no view is held.
 */
package com.belvevex.android.refactoring.migration.login.presentation

import androidx.lifecycle.Lifecycle

import com.belvevex.android.refactoring.base.presentation.LifecyclePresenter
import com.belvevex.android.refactoring.migration.domain.MigrationDataModel
import com.belvevex.android.refactoring.migration.login.presentation.LoginAgainContract.Presenter
import com.belvevex.android.refactoring.migration.login.presentation.LoginAgainContract.View
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.ForgotPasswordCallback
import com.belvevex.android.v3.authentication.SignInCallback

class LoginAgainPresenter(
    private val migrationDataModel: MigrationDataModel
) : LifecyclePresenter<View>(), Presenter {


    override fun attachView(view: View, viewLifecycle: Lifecycle) {
        super.attachView(view, viewLifecycle)
        // The email comes from the shared UserStorage singleton rather than from
        // migrationDataModel, and a null email is shown as an empty message.
        view.setMessage(UserStorage.getInstance().userData.email.orEmpty())
    }

    override fun onPasswordFieldChanged(password: String) {
        // Login stays disabled until at least one character is typed, and every edit clears the
        // earlier sign-in error.
        view?.setLoginButtonEnabled(password.isNotEmpty())
        view?.setPasswordError("")
    }

    override fun onLoginClicked(password: String) {
        // The old error is cleared before the new attempt, so a stale message is not shown while
        // the wait indicator runs.
        view?.setPasswordError("")
        tryToLogin(password)
    }

    override fun onCloseClicked() {
        migrationDataModel.logout()
    }

    override fun onForgotPasswordClicked() {
        // The wait indicator stays up until one of the two callbacks hides it. The reset request
        // goes to the stored email, or to an empty address if none is stored.
        view?.showWait()
        AuthenticationProvider
            .getAuth0AuthenticationExecutor()
            .resetPassword(
                UserStorage.getInstance().userData.email.orEmpty(),
                object : ForgotPasswordCallback {
                    override fun onSuccess() {
                        view?.hideWait()
                        view?.showResetPasswordInfo()
                    }

                    override fun onError(message: String) {
                        view?.hideWait()
                        view?.showToast(message)
                    }
                }
            )
    }


    private fun tryToLogin(password: String) {
        view?.showWait()
        tryToSignInWithAuth0(password)
    }

    private fun tryToSignInWithAuth0(password: String) {
        AuthenticationProvider
            .getAuth0AuthenticationExecutor()
            .signIn(UserStorage.getInstance().userData.email.orEmpty(), password, object : SignInCallback {
                // A successful sign-in only hides the wait here, and the choice of screen is made
                // in onAuthTokenRetrieved.
                override fun onLoginSuccess() {
                    view?.hideWait()
                }

                override fun onLoginFailed(error: String?) {
                    // A null or empty error leaves the field without a message, but the wait still
                    // ends.
                    if (!error.isNullOrEmpty()) view?.setPasswordError(error)
                    view?.hideWait()
                }

                // The token is unused, and the typed password decides the route. A strong password
                // with a completed migration opens the success screen. A strong password with an
                // incomplete migration does nothing more. A weak password opens the update screen.
                override fun onAuthTokenRetrieved(token: String) {
                    if (migrationDataModel.isPasswordStrong(password)) {
                        if (migrationDataModel.migrationCompleted()) {
                            view?.onSuccessMigration()
                        }
                    } else {
                        view?.openUpdatePasswordScreen()
                    }
                }
            })
    }
}
