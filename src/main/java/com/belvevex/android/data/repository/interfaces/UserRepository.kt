package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.v2.rest.models.response.UserData

interface UserRepository {

    /**
     * Not suspending, unlike fetchUserInformation, so it can be called outside a coroutine.
     */
    fun checkUserSignedIn(): Boolean

    /**
     * After user successfully auth. to save relevant user data to local storage
     */
    fun saveUserDataToLocalStorage(user: UserData)

    /**
     * Clear user data from local storage
     */
    fun clearUserDataFromLocalStorage()

    /**
     * Get user data from local storage
     */
    fun getUserDataFromLocalStorage(): UserData?

    /**
     * Fetch user data using API.
     */
    suspend fun fetchUserInformation(): UserData

}
