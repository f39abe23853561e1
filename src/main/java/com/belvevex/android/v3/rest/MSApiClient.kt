/*
 * Retrofit builds each Call from these annotations, and nothing is sent until the Call is enqueued
 * or executed. Both calls PUT the request object as the body and read back a profile response.
 */
package com.belvevex.android.v3.rest

import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v3.rest.models.MSProfileInfo
import com.belvevex.android.v3.rest.models.MSUpdatePasswordRequest
import com.belvevex.android.v3.rest.models.MSUpdateProfileRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * The shopper profile API (msapi). RestFactoryV2 adds the cached access token to every call.
 */
interface MSApiClient {

    @PUT(USER)
    fun updateProfileInfo(@Body body: MSUpdateProfileRequest): Call<BaseResponse<MSProfileInfo>>

    @PUT(USER_PASSWORD)
    fun updatePassword(@Body body: MSUpdatePasswordRequest): Call<BaseResponse<MSProfileInfo>>

    companion object {
        // These paths lack a leading slash, so Retrofit resolves them against the base URL's own
        // path.
        private const val USER = "user"
        private const val USER_PASSWORD = "user/password"
    }
}
