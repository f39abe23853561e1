/*
 * Declares Retrofit endpoints for loyalty cards, registration and order details. Each returns a
 * Call whose body is wrapped in ApiResponse, the shape ApiSafeRequestTask consumes. Calls marked
 * with TOKEN_REQUIRED_HEADER send that header line; the two registration calls do not.
 */
package com.belvevex.android.v3.rest

import com.belvevex.android.v2.rest.models.request.RegistrationRequest
import com.belvevex.android.v3.models.LoyaltyCard
import com.belvevex.android.v3.models.LoyaltyCardType
import com.belvevex.android.v3.rest.models.AddLoyaltyCardRequest
import com.belvevex.android.v3.rest.models.ApiResponse
import com.belvevex.android.v3.rest.models.PickupsResponse
import com.belvevex.android.v3.rest.models.SignUpResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Deprecated("We are going to replace with NetworkClient")
interface RestClientV2 {

    @GET("loyaltycards/types")
    @Headers(TOKEN_REQUIRED_HEADER)
    fun getLoyaltyCardTypes(): Call<ApiResponse<List<LoyaltyCardType>>>

    @POST("auth/register")
    fun createNewAccount(@Body request: RegistrationRequest): Call<ApiResponse<SignUpResponse>>

    @POST("auth/facebookregister")
    fun registrationSocialNetworkFacebook(@Body request: RegistrationRequest): Call<ApiResponse<SignUpResponse>>

    @GET("loyaltycards")
    @Headers(TOKEN_REQUIRED_HEADER)
    fun getLoyaltyCards(): Call<ApiResponse<List<LoyaltyCard>>>

    @POST("loyaltycards")
    @Headers(TOKEN_REQUIRED_HEADER)
    fun saveLoyaltyCard(@Body requestBody: AddLoyaltyCardRequest): Call<ApiResponse<LoyaltyCard>>

    /**
     * Retrofit substitutes cardId into the path, so "abc" requests loyaltycards/abc.
     */
    @DELETE("loyaltycards/{loyalty_card_id}")
    @Headers(TOKEN_REQUIRED_HEADER)
    fun deleteLoyaltyCard(@Path("loyalty_card_id") cardId: String): Call<ApiResponse<String>>

    /**
     * orderId is sent as the order_ids query parameter, for example ordersdetails?order_ids=42.
     */
    @GET("ordersdetails")
    @Headers(TOKEN_REQUIRED_HEADER)
    fun getOrderDetails(@Query("order_ids") orderId: String): Call<ApiResponse<PickupsResponse>>

    companion object {
        // Written in the "Name: value" form that @Headers expects. It must stay a compile-time
        // constant so the annotations can use it.
        const val TOKEN_REQUIRED_HEADER = "Authorization: true"
    }
}
