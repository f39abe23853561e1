/*
 * Handles the login screen's logic between a LoginView and a LoginModel. Each action either goes
 * straight to a view navigation call or, for login, goes through local validation, a progress
 * indicator and the model's callback.
 */
package com.belvevex.android.v2.fragments.auth.login

import com.belvevex.android.mParticle.FFMParticle
import com.belvevex.android.v2.rest.models.request.LoginRequest
import com.belvevex.android.v2.utils.Utils

class LoginPresenter(private val loginView: LoginContract.LoginView, private val loginModel: LoginModel) : LoginContract.LoginPresenter {

    /**
     * Invalid input stops here with a dialog and no progress shown. Otherwise progress is shown,
     * and both callback branches hide it before anything else. A null failure message hides
     * progress without a toast.
     */
    override fun login(loginRequest: LoginRequest) {
        if (!isValidLoginData(loginRequest))
            return
        loginView.showProgress()
        loginModel.login(loginRequest, object : LoginModel.LoginCallback {
            override fun onLoginSuccess() {
                loginView.hideProgress()
                FFMParticle.getInstance().loginByEmail()
                moveToMainScreen()
            }

            override fun onLoginFail(errorMessage: String?) {
                loginView.hideProgress()
                errorMessage?.let { loginView.showToast(it) }
            }
        })
    }

    /**
     * Email is checked first, so when both are bad only the email dialog appears. The password is
     * only checked for being empty; strength is not checked here.
     */
    private fun isValidLoginData(loginRequest: LoginRequest): Boolean {
        if (!Utils.isValidEmail(loginRequest.email)) {
            loginView.showEmailValidationFail()
            return false
        }
        if (loginRequest.password.isEmpty()) {
            loginView.showPasswordValidationFail()
            return false
        }
        return true
    }

    /**
     * Starts the main screen before closing the current one.
     */
    private fun moveToMainScreen() {
        loginView.showMainScreenUI()
        loginView.closeView()
    }

    override fun forgotPassword() {
        loginView.showForgotPasswordUI()
    }

    override fun createAccount() {
        loginView.showCreateAccountUI()
    }

    override fun close() {
        loginView.closeView()
    }

}
