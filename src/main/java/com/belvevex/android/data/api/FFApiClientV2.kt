/*
 * Retrofit suspend endpoints for the user's profile, marketing email preferences, general
 * preferences, checkout summary and payment, and paged orders. Each call carries an Authorization:
 * true header and returns a SuccessResponse whose payload type is nullable, so callers must check
 * the payload before using it. Being suspend functions, they must be called from a coroutine.
 * Retrofit throws HttpException on non-2xx statuses, and NetworkHelper.getHttpErrorMessage can
 * turn that into a message.
 */
package com.belvevex.android.data.api

import com.belvevex.android.data.model.request.v2.userpreferences.UserPreferencesRequest
import com.belvevex.android.data.model.response.v2.SuccessResponse
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponse
import com.belvevex.android.data.model.response.v2.userpreferences.DeleteUserPreferencesResponse
import com.belvevex.android.data.model.response.v2.userpreferences.UserPreferencesResponse
import com.belvevex.android.v2.rest.models.request.CheckoutSummaryRequest
import com.belvevex.android.v2.rest.models.request.PaymentRequest
import com.belvevex.android.v2.rest.models.request.SettingMarketingRequest
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.MarketingEmailPreferences
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.rest.models.response.UserData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FFApiClientV2 {

    @GET("user")
    @Headers("Authorization: true")
    suspend fun fetchUserProfile(): SuccessResponse<UserData?>

    /**
     * userId fills the {id} path segment; the same path is read with GET and updated with PATCH
     * using a SettingMarketingRequest body.
     */
    @GET("user/{id}/marketingPreferences")
    @Headers("Authorization: true")
    suspend fun getEmailPreferences(@Path("id") userId: String) : SuccessResponse<MarketingEmailPreferences?>

    @PATCH("user/{id}/marketingPreferences")
    @Headers("Authorization: true")
    suspend fun updateEmailPreferences(@Path("id") userId: String, @Body request: SettingMarketingRequest) : SuccessResponse<MarketingEmailPreferences?>

    /**
     * POST, GET, PATCH and DELETE all target user/preferences; POST and PATCH send the same
     * UserPreferencesRequest type, and DELETE returns its own response type.
     */
    @POST("user/preferences")
    @Headers("Authorization: true")
    suspend fun savePreferences(@Body request: UserPreferencesRequest): SuccessResponse<UserPreferencesResponse?>

    @GET("user/preferences")
    @Headers("Authorization: true")
    suspend fun fetchPreferences(): SuccessResponse<UserPreferencesResponse?>

    @PATCH("user/preferences")
    @Headers("Authorization: true")
    suspend fun updatePreferences(@Body request: UserPreferencesRequest): SuccessResponse<UserPreferencesResponse?>

    @DELETE("user/preferences")
    @Headers("Authorization: true")
    suspend fun deletePreferences(): SuccessResponse<DeleteUserPreferencesResponse?>

    /**
     * Summary and payment are separate POSTs under checkout, and each takes its own request body.
     */
    @Headers("Authorization: true")
    @POST("checkout/summary")
    suspend fun getCheckoutSummary(
        @Body request: CheckoutSummaryRequest
    ): SuccessResponse<CheckoutSummary?>

    @Headers("Authorization: true")
    @POST("checkout/payment")
    suspend fun postOrderPayment(
        @Body request: PaymentRequest,
    ): SuccessResponse<PaymentResponse?>

    /**
     * The page number goes into the path rather than a query, and statuses is sent as one string
     * query parameter that Retrofit URL-encodes, e.g. page 2 gives orders/2?statuses=....
     */
    @GET("orders/{page}")
    @Headers("Authorization: true")
    suspend fun getOrderDetails(
        @Path("page") page: Int,
        @Query("statuses") status: String
    ): SuccessResponse<ReceiptResponse?>


}
