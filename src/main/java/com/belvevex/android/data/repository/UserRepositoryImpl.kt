/*
 * Joins the remote profile endpoint with locally stored user data. Fetching turns any failure into
 * a plain Exception with a readable message. Saving, reading, clearing and the sign-in check go to
 * UserStorage, and clearing also drops the payment card cache held by PaymentCardsDataRepository.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.R
import com.belvevex.android.data.NetworkHelper
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.repository.interfaces.UserRepository
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.response.UserData

class UserRepositoryImpl(
    private val userStorage: UserStorage,
    private val ffApiClientV2: FFApiClientV2,
    private val resourceProvider: ResourceProvider,
    private val cardsDataRepository: PaymentCardsDataRepository
): UserRepository {
    override suspend fun fetchUserInformation(): UserData {
        return try {
            // The as cast throws if data is null or not a UserData, and the catch below rewraps
            // that like an HTTP failure.
            ffApiClientV2.fetchUserProfile().data as UserData
        } catch (e: Exception) {
            // The original exception is not attached as the cause, so callers only get the message
            // from getErrorMessage.
            throw Exception(getErrorMessage(e))
        }
    }

    override fun saveUserDataToLocalStorage(user: UserData) {
        userStorage.saveUserData(user)
    }

    override fun getUserDataFromLocalStorage(): UserData {
        return userStorage.userData
    }

    override fun clearUserDataFromLocalStorage() {
        userStorage.logout()
        cardsDataRepository.clearCachedCardArray()
    }

    /**
     * Being signed in depends only on whether stored user data exists, and no network call is
     * made.
     */
    override fun checkUserSignedIn(): Boolean {
        return userStorage.getUserData() != null
    }

    /**
     * Prefers the HTTP error message that NetworkHelper extracts and falls back to the generic
     * localized string when that is null.
     */
    private fun getErrorMessage(e: Exception): String {
        return NetworkHelper.getHttpErrorMessage(e)
            ?: resourceProvider.getString(R.string.generic_error_message)
    }
}
