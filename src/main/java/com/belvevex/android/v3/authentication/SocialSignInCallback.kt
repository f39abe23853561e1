package com.belvevex.android.v3.authentication

import com.belvevex.android.v2.rest.models.response.UserData
import com.belvevex.android.v2.utils.SocialUserInfo

/**
 * Callbacks for one social sign-in attempt. Every parameter is nullable, so implementers must
 * handle a missing token, user or error message.
 */
interface SocialSignInCallback {

    /**
     * Called when auth token is retrieved.
     *
     * @param accessToken
     */
    fun onAuthTokenRetrieved(accessToken: String?)

    /**
     * Called when social sign in success.
     *
     * @param user
     */
    fun onSocialSignInSuccess(user: UserData?)

    /**
     * Called when social sign up success.
     *
     * @param user
     */
    fun onSocialSignUpSuccess(user: SocialUserInfo?)

    /**
     * Called when social sign in failed.
     *
     * @param errorMessage
     */
    fun onSignInFailed(errorMessage: String?)
}
