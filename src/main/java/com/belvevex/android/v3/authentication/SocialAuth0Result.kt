/*
 * Outcome of fetching a social user profile: the profile, or the Auth0 exception.
 */
package com.belvevex.android.v3.authentication

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.UserProfile

sealed class SocialAuth0Result {
	data class Success(val userProfile: UserProfile) : SocialAuth0Result()
	data class Error(val error: AuthenticationException) : SocialAuth0Result()
}
