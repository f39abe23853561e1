/*
 * Declares email account calls as suspend functions returning NetworkResult: sign-up yields
 * UserData, sign-in yields a String, and reset yields a Boolean.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.rest.models.response.UserData

interface EmailAuthRepository {

    /**
     * Sign up
     */
    suspend fun signUpWithEmail(
        email: String,
        firstName: String,
        lastName: String,
        password: String
    ): NetworkResult<UserData>

    /**
     * Sign in
     */
    suspend fun signInWithEmail(email: String, password: String): NetworkResult<String>

    /**
     * Reset password
     */
    suspend fun resetPassword(email: String): NetworkResult<Boolean>

}
