/*
 * Declares the login back end the presenter calls, with the outcome reported through
 * LoginCallback, whose failure message may be null.
 */
package com.belvevex.android.v2.fragments.auth.login

import com.belvevex.android.v2.rest.models.request.LoginRequest

interface LoginModel {
    fun login(loginRequest: LoginRequest, loginCallback: LoginCallback)

    interface LoginCallback {
        fun onLoginSuccess()
        fun onLoginFail(errorMessage: String?)
    }
}
