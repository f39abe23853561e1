/*
 * Declares the Retrofit suspend calls for an EBT payment service: reading an order for a receipt,
 * creating and fetching a payment method, and opening a balance session. Each call takes the same
 * three caller-supplied headers (merchant account, authorization and idempotency key). Each
 * returns the raw Retrofit Response, so callers can check the status and error body before using
 * the nullable body.
 */
package com.belvevex.android.v2.rest.coroutines

import com.example.example.EBTBalanceSessionResponseForReceipt
import com.belvevex.android.v2.fragments.cards.addEbt.model.data.AddEbtPaymentMethodRequest
import com.belvevex.android.v2.fragments.cards.addEbt.model.data.ForagePaymentMethodResponse
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionRequest
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit leaves out any header whose argument is null, so a null token or idempotency key sends
 * the request without that header.
 */
interface ForageClient {

    /**
     * The order reference in the path comes from paymentMethodHash, and Retrofit throws at call
     * time if that value is null.
     */
    @GET("orders/{ref}")
    @Headers("API-Version: 2023-05-15")
    suspend fun getEptBalanceForReceiptMethod(
        @Header("Merchant-Account") merchantAccount: String?,
        @Header("Authorization") token: String?,
        @Header("Idempotency-Key") idempotencyKey: String?,
        @Path("ref") paymentMethodHash: String?
    ): Response<EBTBalanceSessionResponseForReceipt?>


    /**
     * Sends a dated API-Version, as the order call does; Retrofit rejects a null request body
     * before sending.
     */
    @POST("payment_methods/")
    @Headers("API-Version: 2023-05-15")
    suspend fun addEptPaymentMethod(
        @Header("Merchant-Account") merchantAccount: String?,
        @Header("Authorization") token: String?,
        @Header("Idempotency-Key") idempotencyKey: String?,
        @Body request: AddEbtPaymentMethodRequest?
    ): Response<ForagePaymentMethodResponse?>

    /**
     * Sends the literal API-Version value default instead of the dated value used by the order and
     * create calls.
     */
    @GET("payment_methods/{ref}")
    @Headers("API-Version: default")
    suspend fun getEbtPaymentMethod(
        @Header("Merchant-Account") merchantAccount: String?,
        @Header("Authorization") token: String?,
        @Header("Idempotency-Key") idempotencyKey: String?,
        @Path("ref") paymentMethodHash: String?
    ): Response<ForagePaymentMethodResponse?>

    /**
     * Takes the same headers as the other calls, and a null session request fails in Retrofit
     * before any network call.
     */
    @POST("balance_sessions/")
    @Headers("API-Version: default")
    suspend fun initPinCodeSession(
        @Header("Merchant-Account") merchantAccount: String?,
        @Header("Authorization") token: String?,
        @Header("Idempotency-Key") idempotencyKey: String?,
        @Body request: EbtBalanceSessionRequest?
    ): Response<EbtBalanceSessionResponse?>

}
