/*
 * Declares the Retrofit endpoints for login, registration (plain, Facebook and Google), password
 * reset, marketing preference updates and profile retrieval. Each one is a suspend function
 * returning a Retrofit Response, so callers check the HTTP status and error body themselves. Paths
 * are relative and resolve against the base URL of the Retrofit instance that builds this
 * interface. Only the two user endpoints send the literal "Authorization: true" header.
 */
package com.belvevex.android.v2.rest.coroutines

import com.belvevex.android.v2.rest.models.request.ForgotPwdRequest
import com.belvevex.android.v2.rest.models.request.LoginRequest
import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.ErrorResponse
import com.belvevex.android.v2.rest.models.response.MarketingSettingsResponse
import com.belvevex.android.v2.rest.models.response.ProfileResponse
import com.belvevex.android.v2.rest.models.response.RegistrationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface NetworkClient {
    @POST("auth/login")
    suspend fun login(@Body loginRequest: LoginRequest): Response<RegistrationResponse>

    @POST("auth/register")
    suspend fun createNewAccount(@Body request: RegistrationRequest): Response<RegistrationResponse>

    /**
     * The Facebook and Google registrations reuse RegistrationRequest and RegistrationResponse;
     * only the path differs.
     */
    @POST("auth/facebookregister")
    suspend fun registrationSocialNetworkFacebook(@Body request: RegistrationRequest): Response<RegistrationResponse>

    @POST("auth/googleregister")
    suspend fun registrationSocialNetworkGoogle(@Body request: RegistrationRequest): Response<RegistrationResponse>

    /**
     * Both success and failure bodies are parsed as ErrorResponse.
     */
    @POST("user/password/reset/request")
    suspend fun forgotPwdRequest(@Body request: ForgotPwdRequest): Response<ErrorResponse>

    @Headers(value = ["Authorization: true"])
    @PATCH("user/{id}/marketingPreferences")
    suspend fun setMarketingSettingsPatch(@Path("id") userId: String, @Body request: SettingMarketingRequest):
            Response<MarketingSettingsResponse>

    @Headers(value = ["Authorization: true"])
    @GET("user?exclude_marketing_preferences=true&order_statuses=Transacted")
    suspend fun getUserProfile(): Response<ProfileResponse>
}
