/*
 * Loads one store's details from the v1 API client, either for a signed-in session or in guest
 * mode. Both paths wrap the outcome in NetworkResult, so a thrown exception becomes an Error
 * carrying its message.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.data.api.FFApiClientV1
import com.belvevex.android.data.repository.interfaces.StoreRepository
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.rest.models.Store

class StoreRepositoryImpl(private val ffApiClientV1: FFApiClientV1) : StoreRepository {
    override suspend fun fetchStore(storeId: String): NetworkResult<Store> {
        return try {
            // If the response has no success payload, the !! throws inside the try, and the catch
            // turns it into an Error like any network failure.
            NetworkResult.Success(ffApiClientV1.getStoreDetails(storeId).success!!)
        } catch (e: Exception) {
            NetworkResult.Error(e.message)
        }
    }

    override suspend fun fetchStoreInGuestMode(storeId: String): NetworkResult<Store> {
        return try {
            NetworkResult.Success(ffApiClientV1.getStoreDetailsGuestMode(storeId).success!!)
        } catch (e: Exception) {
            NetworkResult.Error(e.message)
        }
    }

}
