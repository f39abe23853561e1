/*
 * Works with user preferences in two places: a remote side reached through NetworkResult-returning
 * calls, and a local copy read by fetchLocalPreferences. synchronizePreferences returns nothing,
 * so its outcome can only be seen by reading either side afterwards.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.data.model.request.v2.userpreferences.UserPreferences
import com.belvevex.android.data.model.response.v2.userpreferences.DeleteUserPreferencesResponse
import com.belvevex.android.data.model.response.v2.userpreferences.UserPreferencesResponse
import com.belvevex.android.utils.NetworkResult

interface UserPreferencesRepository {

    suspend fun fetchUserPreferences(): NetworkResult<UserPreferencesResponse>

    suspend fun updateUserPreferences(userPreferences: UserPreferences): NetworkResult<UserPreferencesResponse>

    suspend fun synchronizePreferences()

    /**
     * Nullable, so callers must handle having no local copy yet.
     */
    suspend fun fetchLocalPreferences(): UserPreferences?

    suspend fun saveUserPreferences(userPreferences: UserPreferences): NetworkResult<UserPreferencesResponse>

    suspend fun deleteUserPreferences(): NetworkResult<DeleteUserPreferencesResponse>

}
