/*
 * Loads a Store by id, with a separate guest-mode variant; both calls return a NetworkResult.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.rest.models.Store

interface StoreRepository {

    /**
     * Fetch the store data
     */
    suspend fun fetchStore(storeId: String): NetworkResult<Store>


    suspend fun fetchStoreInGuestMode(storeId: String): NetworkResult<Store>

}
