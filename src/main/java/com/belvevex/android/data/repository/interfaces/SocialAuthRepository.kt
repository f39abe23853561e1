/*
 * Each sign-in call takes the current Activity and suspends until an Auth0UserState, wrapped in
 * NetworkResult, is ready.
 */
package com.belvevex.android.data.repository.interfaces

import android.app.Activity

import com.belvevex.android.data.repository.Auth0UserState
import com.belvevex.android.utils.NetworkResult

interface SocialAuthRepository {

    /**
     * Sign In
     */
    suspend fun signInWithFacebook(activity: Activity): NetworkResult<Auth0UserState>
    suspend fun signInWithGoogle(activity: Activity): NetworkResult<Auth0UserState>

}
