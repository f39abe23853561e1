/*
 * Marks an Auth0 user profile as belonging to an existing user or a new one.
 */
package com.belvevex.android.data.repository

import com.auth0.android.result.UserProfile

sealed interface Auth0UserState {
    class ExistingUser(val userProfile: UserProfile) : Auth0UserState
    class NewUser(val userProfile: UserProfile) : Auth0UserState
}
