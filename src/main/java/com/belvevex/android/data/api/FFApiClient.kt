/*
 * Retrofit interface for reading and updating a user's marketing preferences and fetching the
 * signed-in user's profile. Each call carries a fixed "Authorization: true" header.
 */
package com.belvevex.android.data.api

import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.BaseResponseV2
import com.belvevex.android.v2.rest.models.response.MarketingSettingsResponse
import com.belvevex.android.v2.rest.models.response.UserData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * The two preference calls return Response, so callers check the status code themselves. The
 * profile call returns the body directly, so a non-2xx status throws.
 */
interface FFApiClient {
    @Headers("Authorization: true")
    @PATCH("user/{id}/marketingPreferences")
    suspend fun setMarketingSettingsPatch(
        @Path("id") userId: String,
        @Body request: SettingMarketingRequest
    ): Response<MarketingSettingsResponse>

    /**
     * userId fills the {id} segment, so the path stays relative to the base URL.
     */
    @Headers("Authorization: true")
    @GET("user/{id}/marketingPreferences")
    suspend fun getMarketingSettingsPatch(@Path("id") userId: String): Response<MarketingSettingsResponse>

    /**
     * The leading slash makes this path resolve from the host root and skip any path in the base
     * URL.
     */
    @Headers("Authorization: true")
    @GET("/api/v2/user")
    suspend fun fetchUserProfile(): BaseResponseV2<UserData>
}
