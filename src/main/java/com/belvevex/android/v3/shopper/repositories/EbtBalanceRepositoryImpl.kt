/*
 * Turns three Forage EBT checks into flows of session states: a PIN-session start that yields a
 * redirect URL, a balance lookup for the stored EBT card, and a balance lookup for a receipt order
 * reference. Each flow follows the same steps. It emits SessionLoad, gets a session token through
 * fetchForageSessionToken, makes one Forage call with a Bearer header, the stored merchant account
 * and a fresh idempotency key, and then emits an error or a result state. The merchant account
 * they read is the one that fetchMerchantAccount saves into userStorage from its callback. Error
 * bodies are turned into text by getErrorMessage.
 */
package com.belvevex.android.v3.shopper.repositories

import android.content.Context
import com.belvevex.android.utils.Logger
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionRequest
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionDefault
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionError
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionLoad
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionRedirectUrl
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccess
import com.belvevex.android.v2.fragments.cards.paymentcards.data.SessionSuccessForReceipt
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.coroutines.ForageClient
import com.belvevex.android.v2.rest.models.response.ForageMerchantAccountResponse
import com.belvevex.android.v2.rest.models.response.ForageSessionTokenResponse
import com.belvevex.android.v2.utils.getRandomString
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject

class EbtBalanceRepositoryImpl @Inject constructor(
    private val forageClient: ForageClient,
    private val userStorage: UserStorage,
    private val logger: Logger,
    @ApplicationContext private val context: Context,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val mainDispatcher: CoroutineDispatcher
) : EbtBalanceRepository {

    /**
     * Emits SessionLoad, then either one SessionError or SessionRedirectUrl followed by
     * SessionDefault. The flow stays open until the collector cancels it.
     */
    override fun initPinCodeCheckingSession(): Flow<EbtBalanceSessionState> = callbackFlow {
        trySendBlocking(SessionLoad)

        // return@withContext leaves only this block. Even after an error state, control still
        // reaches awaitClose, so the flow is not completed by an early exit.
        withContext(mainDispatcher) {
            val tokenNetworkResult = fetchForageSessionToken()
            if (tokenNetworkResult !is NetworkResult.Success) {
                trySendBlocking(
                    SessionError(Throwable(tokenNetworkResult.message.toString()))
                )
                return@withContext
            }
            // A Success holding null data exits without emitting another state, so SessionLoad
            // stays the last value.
            val sessionToken = tokenNetworkResult.data ?: return@withContext
            // Looks for a card with brand "EBT" in the cached card array first and falls back to
            // getEbtCard. Only the cardId is kept, and it is sent as the session request body.
            val cardId = (cardsDataRepository.getCachedCardArray().find { it.cardBrand == "EBT"
            } ?: cardsDataRepository.getEbtCard())?.cardId ?: run {
                trySendBlocking(
                    SessionError(Throwable("Payment method not found"))
                )
                return@withContext
            }

            val response = forageClient.initPinCodeSession(
                merchantAccount = userStorage.merchantAccount,
                token = "Bearer $sessionToken",
                idempotencyKey = getRandomString(),
                request = EbtBalanceSessionRequest(cardId)
            )
            // Both the non-2xx case and the case of a 2xx response with an empty body are reported
            // through the error body parser.
            if (!response.isSuccessful || response.body() == null) {
                val errorMessage = getErrorMessage(response.errorBody())
                trySendBlocking(
                    SessionError(Throwable(errorMessage))
                )
            } else {
                val redirectUrl = response.body()!!.redirectUrl
                trySendBlocking(
                    SessionRedirectUrl(redirectUrl)
                )
                // After a 100 ms pause, SessionDefault is emitted, so the redirect is not the
                // flow's latest state.
                delay(100L)
                trySendBlocking(
                    SessionDefault
                )
            }
        }

        // callbackFlow requires awaitClose. Without it, the builder would fail once the block
        // returned.
        awaitClose { channel.close() }
    }

    /**
     * Resumes exactly once, with the response or with an exception. fetchForageSessionToken turns
     * such a failure into a NetworkResult.Error.
     */
    override suspend fun getForageSessionTokenResponse(): ForageSessionTokenResponse =
        suspendCoroutine { continuation ->
            val call = RestFactory.getInstance().client.getForageSessionToken(userStorage.merchantAccount)
            // The callback bridges the enqueued call to the suspended caller. result resumes with
            // the data, and onFailure resumes with a Throwable that fetchForageSessionToken
            // catches.
            RestFactory.enqueue(call, object : RestFactory.CallbackResponse<ForageSessionTokenResponse>() {
                override fun result(data: ForageSessionTokenResponse) {
                    continuation.resume(data)
                }

                override fun onFailure() {
                    continuation.resumeWithException(Throwable("On token error"))
                    super.onFailure()
                }
            }, context)
        }

    /**
     * The call is only enqueued here, so the function returns before the merchant account is
     * saved. The save happens later in result, and a failure is logged instead of being rethrown.
     */
    override suspend fun fetchMerchantAccount(storeAccountId: String) {
        val call = RestFactory.getInstance().client.getMerchantAccount(storeAccountId)
        RestFactory.enqueue(call, object : RestFactory.CallbackResponse<ForageMerchantAccountResponse>() {
            override fun result(data: ForageMerchantAccountResponse) {
                userStorage.saveMerchantAccount(data.merchantAccount)
            }

            override fun onFailure(exception: Throwable?) {
                logger.log(
                    EbtBalanceRepository::class.toString(),
                    exception?.message.toString()
                )
                super.onFailure(exception)
            }
        }, context)

    }

    /**
     * Reads errors[0].message from a JSON error body. For example, {"errors":[{"message":"Card
     * expired"}]} gives "Card expired". A null body, invalid JSON, a missing key or an empty array
     * all land in the catch and give "Something went wrong".
     */
    private fun getErrorMessage(errorResponseBody: ResponseBody?): String =
        try {
            JSONObject(errorResponseBody?.string())
                .getJSONArray("errors")[0].let { it as JSONObject }.getString("message")
        } catch (e: Exception) {
            e.printStackTrace()
            "Something went wrong"
        }

    /**
     * Emits SessionLoad, then either SessionError or SessionSuccess carrying the balance from the
     * payment method response.
     */
    override fun initBalanceCheckingSession(
    ): Flow<EbtBalanceSessionState> = callbackFlow {
        trySendBlocking(SessionLoad)

        withContext(mainDispatcher) {
            val tokenNetworkResult = fetchForageSessionToken()
            if (tokenNetworkResult !is NetworkResult.Success) {
                trySendBlocking(
                    SessionError(Throwable(tokenNetworkResult.message.toString()))
                )
                return@withContext
            }
            val sessionToken = tokenNetworkResult.data ?: return@withContext
            // Unlike the PIN flow, this keeps the whole card object, with the same
            // cache-then-getEbtCard order. Its cardId is then passed as the payment method hash.
            val cardId =
                cardsDataRepository.getCachedCardArray().find { it.cardBrand == "EBT" }
                    ?: cardsDataRepository.getEbtCard() ?: run {
                    trySendBlocking(
                        SessionError(Throwable("Payment method not found"))
                    )
                    return@withContext
                }

            val response =
                forageClient.getEbtPaymentMethod(
                    merchantAccount = userStorage.merchantAccount,
                    token = "Bearer $sessionToken",
                    idempotencyKey = getRandomString(),
                    paymentMethodHash = cardId.cardId
                )
            if (!response.isSuccessful || response.body() == null) {
                trySendBlocking(SessionError(Throwable(getErrorMessage(response.errorBody()))))
            } else {
                val balance = response.body()!!.balance
                trySendBlocking(SessionSuccess(balance))
            }
        }

        awaitClose { channel.close() }
    }

    /**
     * Uses the order reference in place of a card, so no card lookup is needed. The reference is
     * passed as the payment method hash.
     */
    override fun ebtBalanceCheckingSessionForReceipt(
        orderRef: String
    ): Flow<EbtBalanceSessionState> = callbackFlow {
        trySendBlocking(SessionLoad)

        withContext(mainDispatcher) {

            val tokenNetworkResult = fetchForageSessionToken()

            if (tokenNetworkResult !is NetworkResult.Success) {
                trySendBlocking(
                    SessionError(Throwable(tokenNetworkResult.message.toString()))
                )
                return@withContext
            }
            val sessionToken = tokenNetworkResult.data ?: return@withContext

            val response =
                forageClient.getEptBalanceForReceiptMethod(
                    merchantAccount = userStorage.merchantAccount,
                    token = "Bearer $sessionToken",
                    idempotencyKey = getRandomString(),
                    paymentMethodHash = orderRef
                )

            // On success, emits the receipt's balance and last4 together in one
            // SessionSuccessForReceipt state.
            if (response.isSuccessful && response.body() != null) {
                trySendBlocking(
                    SessionSuccessForReceipt(
                        response.body()!!.receipt!!.balance,
                        response.body()!!.receipt!!.last4
                    )
                )
            } else {
                trySendBlocking(SessionError(Throwable(getErrorMessage(response.errorBody()))))
            }
        }

        awaitClose { channel.close() }
    }

    /**
     * Turns the callback token fetch into a NetworkResult. A thrown error becomes Error with its
     * message, or "On Token Error" when the message is null. A response whose status is anything
     * other than "success" also becomes Error, and a "success" status becomes Success with the
     * access token.
     */
    private suspend fun fetchForageSessionToken(): NetworkResult<String> {
        val tokenResponse = try {
            getForageSessionTokenResponse()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return NetworkResult.Error(e.message ?: "On Token Error")
        }
        return if (tokenResponse.status != "success") {
            NetworkResult.Error("On Token Error")
        } else {
            NetworkResult.Success(tokenResponse.data.accessToken)
        }
    }

}
