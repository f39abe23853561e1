/*
 * Declares the Retrofit calls that read and update the user profile and password. Each carries the
 * marker header Authorization: true, which AuthenticationHeaderProvider.addAuthHeader removes and
 * then replaces with a cached token when one is available.
 */
package com.belvevex.android.v2.rest.coroutines

import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v3.rest.models.MSProfileInfo
import com.belvevex.android.v3.rest.models.MSUpdatePasswordRequest
import com.belvevex.android.v3.rest.models.MSUpdateProfileRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT

interface MsApiNetworkClient {

    @Headers("Authorization: true")
    @GET(USER)
    suspend fun getProfileInfo(): BaseResponse<MSProfileInfo>

    /**
     * Only this call wraps its result in Response, so callers see the HTTP status. The other two
     * return the parsed body directly, and Retrofit throws on a non-2xx status for them.
     */
    @Headers("Authorization: true")
    @PUT(USER)
    suspend fun updateProfileInfo(@Body body: MSUpdateProfileRequest): Response<BaseResponse<MSProfileInfo>>

    @Headers("Authorization: true")
    @PUT(USER_PASSWORD)
    suspend fun updatePassword(@Body body: MSUpdatePasswordRequest): BaseResponse<MSProfileInfo>


    /**
     * These are relative paths and resolve against the Retrofit base URL.
     */
    companion object {
        private const val USER = "user"
        private const val USER_PASSWORD = "user/password"
    }

}
