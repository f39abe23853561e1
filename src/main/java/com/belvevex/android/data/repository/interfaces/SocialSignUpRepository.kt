/*
 * Updates a social user's name, with email nullable, and reports success as a Boolean.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.utils.NetworkResult

interface SocialSignUpRepository {

    suspend fun updateSocialUserInfo(
        firstName: String,
        lastName: String,
        email: String?
    ): NetworkResult<Boolean>

}
