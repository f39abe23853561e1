/*
 * Turns the callback-based RestFactory requests for a user's payment cards into suspend functions.
 * Each one switches to the injected IO dispatcher and suspends until its enqueued request calls
 * back. Most results also update an in-memory card list: the three fetch methods replace it with
 * the server's list, while credit-card add, delete, set-default and EBT delete patch it in place.
 * Both server-reported errors and transport failures are thrown to the caller of the suspend
 * function, and getNotNullableError supplies a localized fallback when there is no throwable. EBT
 * cards are told apart from other cards only by the cardBrand string "EBT".
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import android.content.Context
import android.text.TextUtils

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.SuccessResponse
import com.belvevex.android.v2.fragments.cards.addEbt.model.data.ForagePaymentMethodResponse
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.request.AddCardRequest
import com.belvevex.android.v2.rest.models.request.AddEbtCardRequest
import com.belvevex.android.v2.rest.models.request.AddEbtCardResponse
import com.belvevex.android.v2.rest.models.request.DeleteCardRequest
import com.belvevex.android.v2.rest.models.request.SetDefaultCardRequest
import com.belvevex.android.v2.rest.models.response.AddCardResponse
import com.belvevex.android.v2.rest.models.response.BaseResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

class PaymentCardsDataRepositoryImpl @Inject constructor(
    @ApplicationContext private var myContext: Context,
    private val userStorage: UserStorage,
    private val ioDispatcher: CoroutineDispatcher,
) : PaymentCardsDataRepository {

    /**
     * Each fetch reassigns this to the server's list, so a list returned earlier by
     * getCachedCardArray no longer tracks the cache after the next fetch. clearCachedCardArray
     * empties the current instance and does not replace it.
     */
    private var cards: ArrayList<Card> = arrayListOf()

    override fun getCachedCardArray(): ArrayList<Card> = cards

    override fun clearCachedCardArray() {
        cards.clear()
    }

    override suspend fun getPaymentCards(): List<Card> = withContext(ioDispatcher) {
        // suspendCoroutine waits until the callback calls resume or resumeWithException once.
        // TextUtils.isEmpty treats both a null and an empty error field as success.
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(
                RestFactory.getInstance().client.userCards,
                object : RestFactory.CallbackResponse<BaseResponse<ArrayList<Card>>>() {

                    override fun result(data: BaseResponse<ArrayList<Card>>) {
                        if (TextUtils.isEmpty(data.error)) {
                            // The cache and the value returned to the caller are the same list
                            // instance, so later add, delete or set-default calls also change the
                            // list the caller holds.
                            cards = data.success
                            continuation.resume(cards)
                        } else {
                            continuation.resumeWithException(Throwable(data.error))
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        continuation.resumeWithException(getNotNullableError(exception))
                    }

                },
                myContext
            )
        }
    }

    override suspend fun getCreditCards(): List<Card> = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(
                RestFactory.getInstance().client.userCards,
                object : RestFactory.CallbackResponse<BaseResponse<ArrayList<Card>>>() {

                    override fun result(data: BaseResponse<ArrayList<Card>>) {
                        if (TextUtils.isEmpty(data.error)) {
                            cards = data.success
                            // The cache keeps every card, but the caller gets a new filtered list.
                            // For example, a server list of [Visa, EBT, Mastercard] caches three
                            // cards and returns [Visa, Mastercard].
                            continuation.resume(data.success.filterNot { it.cardBrand == "EBT" })
                        } else {
                            continuation.resumeWithException(Throwable(data.error))
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        continuation.resumeWithException(getNotNullableError(exception))
                    }

                },
                myContext
            )
        }
    }

    override suspend fun getEbtCard(): Card? = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(
                RestFactory.getInstance().client.userCards,
                object : RestFactory.CallbackResponse<BaseResponse<ArrayList<Card>>>() {

                    override fun result(data: BaseResponse<ArrayList<Card>>) {
                        if (TextUtils.isEmpty(data.error)) {
                            cards = data.success
                            // This returns null when the list has no EBT card, and only the first
                            // match when it has several. Non-EBT cards still go into the cache.
                            continuation.resume(data.success.firstOrNull { it.cardBrand == "EBT" })
                        } else {
                            continuation.resumeWithException(Throwable(data.error))
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        continuation.resumeWithException(getNotNullableError(exception))
                    }

                },
                myContext
            )
        }
    }

    override suspend fun addCreditCard(tokenId: String, countryCode: String) = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(
                RestFactory.getInstance().client.addPaymentCard(AddCardRequest(tokenId, countryCode)),
                object : RestFactory.CallbackResponse<AddCardResponse>() {

                    override fun result(data: AddCardResponse) {
                        // A non-empty error fails the call. Otherwise the returned card is added
                        // to the cache without a refetch, so a cache that was cleared or never
                        // filled then holds only this card.
                        if (!TextUtils.isEmpty(data.error)) continuation.resumeWithException(Throwable(data.error))
                        else {
                            cards.add(data.card)
                            continuation.resume(Unit)
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        continuation.resumeWithException(getNotNullableError(exception))
                    }
                }, myContext)
        }
    }

    override suspend fun deleteCreditCard(card: Card) = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(RestFactory.getInstance().client.deletePaymentCard(
                DeleteCardRequest(
                    card.ffUserId,
                    card.stripeCustomerId,
                    card.stripeCardId
                )
            ), object : RestFactory.CallbackResponse<ResponseBody>() {
                // The body is not inspected, so any delivered response counts as a successful
                // delete. The cached entry is removed only if cards.remove finds an element
                // matching the passed Card.
                override fun result(data: ResponseBody) {
                    cards.remove(card)
                    continuation.resume(Unit)
                }

                override fun onFailure(exception: Throwable) {
                    continuation.resumeWithException(getNotNullableError(exception))
                }
            }, myContext)
        }
    }

    override suspend fun setDefaultCreditCard(cardId: String) = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(
                RestFactory.getInstance().client.setDefault(SetDefaultCardRequest(cardId)),
                object : RestFactory.CallbackResponse<ResponseBody>() {

                    override fun result(data: ResponseBody) {
                        // Every cached card loses its default flag before the chosen one is
                        // marked. If cardId is not in the cache, no cached card ends up marked as
                        // default.
                        cards.onEach { it.setDefault(false) }
                        cards.firstOrNull { it.id == cardId }?.setDefault(true)
                        continuation.resume(Unit)
                    }

                    override fun onFailure(exception: Throwable) {
                        continuation.resumeWithException(getNotNullableError(exception))
                    }
                }, myContext)
        }
    }

    override suspend fun addEbtCard(
        cardResponse: ForagePaymentMethodResponse,
    ) = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(RestFactory.getInstance().client.addEbtPaymentCard(
                userStorage.getUserData().id ?: "",
                getAddEbtCardRequest(cardResponse)
            ), object : RestFactory.CallbackResponse<AddEbtCardResponse>() {
                override fun result(data: AddEbtCardResponse) {
                    // Only the exact status "fail" counts as failure, and any other status
                    // resolves successfully. The new EBT card is not added to the cache, so it
                    // appears only after the next fetch.
                    if (data.status == "fail") continuation.resumeWithException(
                        Throwable("EBT card addition failed")
                    ) else {
                        continuation.resume(Unit)
                    }
                }

                override fun onFailure(exception: Throwable) {
                    continuation.resumeWithException(getNotNullableError(exception))
                }
            }, myContext)
        }
    }

    override suspend fun deleteEbtCard(cardId: String) = withContext(ioDispatcher) {
        return@withContext suspendCoroutine { continuation ->
            RestFactory.enqueue(RestFactory.getInstance().client.deleteEbtPaymentCard(
                userStorage.getUserData().id ?: "",
                cardId
            ),
                object : RestFactory.CallbackResponse<SuccessResponse<Any>>() {

                    override fun result(data: SuccessResponse<Any>) {
                        // Success needs the exact status "success". Any other status fails with
                        // the generic fallback message, because getNotNullableError gets null
                        // here. The cached card is found by id, so nothing is removed if the cache
                        // lacks it.
                        if (data.status == "success") {
                            cards.firstOrNull { it.id == cardId }?.let { cards.remove(it) }
                            continuation.resume(Unit)
                        } else {
                            continuation.resumeWithException(getNotNullableError(null))
                        }
                    }

                    override fun onFailure(exception: Throwable) {
                        continuation.resumeWithException(getNotNullableError(exception))
                    }

                }, myContext)
        }
    }

    /**
     * Maps the payment method id, the card token and last four digits, and the type from the
     * provider response onto the backend request fields.
     */
    private fun getAddEbtCardRequest(cardResponse: ForagePaymentMethodResponse) = AddEbtCardRequest(
        paymentProviderCardId = cardResponse.paymentMethodId,
        paymentProviderToken = cardResponse.card.token,
        paymentProviderType = cardResponse.type,
        last4 = cardResponse.card.last4
    )

    /**
     * Returns the given throwable unchanged, or a new Throwable carrying the localized
     * unknown-error string when it is null.
     */
    override fun getNotNullableError(error: Throwable?) =
        error ?: Throwable(myContext.resources.getString(R.string.error_msg_unknown_error))

}
