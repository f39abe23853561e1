/*
 * Retrofit declarations that fetch a store by id in two ways. A guest call sends a fixed x-api-key
 * header, and a second call sends an Authorization: true header and may return a null store.
 */
package com.belvevex.android.data.api

import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface FFApiClientV1 {

    @GET("store/{id}")
    @Headers("x-api-key:YOUR_API_KEY")
    suspend fun getStoreDetailsGuestMode(
        @Path("id") storeId: String
    )
            : BaseResponse<Store>

    @GET("store/{id}")
    @Headers("Authorization: true")
    suspend fun getStoreDetails(
        @Path("id") storeId: String
    )
            : BaseResponse<Store?>

}
