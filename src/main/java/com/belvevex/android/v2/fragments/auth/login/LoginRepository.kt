/*
 * Connects LoginModel to the authentication executor from AuthenticationProvider. It passes email
 * and password through and maps the sign-in callback to LoginModel.LoginCallback. The error text
 * is forwarded unchanged, even when null.
 */
package com.belvevex.android.v2.fragments.auth.login

import com.belvevex.android.v2.rest.models.request.LoginRequest
import com.belvevex.android.v3.authentication.AuthenticationProvider
import com.belvevex.android.v3.authentication.SignInCallback

class LoginRepository : LoginModel {

    override fun login(loginRequest: LoginRequest, loginCallback: LoginModel.LoginCallback) {
        AuthenticationProvider.getAuthenticationExecutor().signIn(loginRequest.email, loginRequest.password,
                object : SignInCallback {
                    override fun onLoginSuccess() {
                        loginCallback.onLoginSuccess()
                    }

                    override fun onLoginFailed(error: String?) {
                        loginCallback.onLoginFail(error)
                    }

                    // The token is not used or stored here, so the presenter only learns about
                    // success or failure.
                    override fun onAuthTokenRetrieved(authToken: String) {
                    }
                })
    }

}
