/*
 * Adds an EBT card in stages: it fetches a session token, sends the card number to ForageClient,
 * then stores the returned payment method through the cards repository and logs an engagement
 * event. onSaveEbtCard reports progress as a cold Flow, emitting a show state first and then an
 * error or ok state. The flow then stays open in awaitClose until the collector cancels.
 * saveEbtCardToTheBE turns backend save failures into an error state.
 */
package com.belvevex.android.v2.fragments.cards.addEbt.model.repository

import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticleAddCardEvent
import com.belvevex.android.v2.fragments.cards.addEbt.model.data.AddEbtPaymentMethodRequest
import com.belvevex.android.v2.fragments.cards.addEbt.model.data.ForagePaymentMethodResponse
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateError
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateOk
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateShow
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.coroutines.ForageClient
import com.belvevex.android.v2.utils.getRandomString
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository

import java.io.IOException
import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AddEbtCardRepositoryImpl @Inject constructor(
    private val userStorage: UserStorage,
    private val forageClient: ForageClient,
    private val ebtBalanceRepository: EbtBalanceRepository,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val userEngagementService: UserEngagementService
) : AddEbtCardRepository {

    override fun onSaveEbtCard(
        cardNumber: String,
        addedScreen: String
    ): Flow<AddCardViewState> = callbackFlow {
        // Sent before any network call, so collectors see the show state first.
        trySendBlocking(StateShow())
        val tokenResponse =
            try {
                ebtBalanceRepository.getForageSessionTokenResponse()
            } catch (e: Throwable) {
                // Any throwable from the token call becomes null here, which is reported below as
                // "On token error".
                null
            }
        if (tokenResponse != null) {
            // A failed status is reported and the card is not submitted
            if (tokenResponse.status != "success") {
                trySendBlocking(StateError(Throwable("On token status failed")))
                // A callbackFlow block that returns without awaitClose throws, so every early exit
                // suspends here until the collector cancels.
                awaitClose { channel.close() }
                return@callbackFlow
            }
            val merchantAccount = userStorage.merchantAccount
            val token = "Bearer ${tokenResponse.data.accessToken}"
            // A fresh key is generated on every call of onSaveEbtCard.
            val idempotencyKey = getRandomString()
            // Spaces are stripped from the card number, so "1234 5678" is sent as "12345678". A
            // user with no id is sent with an empty customer id.
            val request = AddEbtPaymentMethodRequest(
                card = AddEbtPaymentMethodRequest.Card(
                    number = cardNumber.replace(" ", "")
                ),
                customer_id = userStorage.getUserData().id ?: ""
            )
            // Network failures from this call are reported as a StateError.
            val result = try {
                forageClient.addEptPaymentMethod(
                    merchantAccount,
                    token,
                    idempotencyKey,
                    request
                )
            } catch (e: IOException) {
                // Only IOException is caught here; any other exception from this call propagates
                // to the collector.
                trySendBlocking(StateError(e))
                awaitClose { channel.close() }
                return@callbackFlow
            }
            // A non-success HTTP response or an empty body counts as failure, and the error
            // carries the response message.
            if (!result.isSuccessful || result.body() == null) {
                trySendBlocking(StateError(result.message()))
            } else {
                trySendBlocking(
                    saveEbtCardToTheBE(
                        cardResponse = result.body()!!,
                        addedScreen = addedScreen
                    )
                )
            }
        } else {
            trySendBlocking(StateError("On token error"))
        }

        awaitClose { channel.close() }
    }

    private suspend fun saveEbtCardToTheBE(
        cardResponse: ForagePaymentMethodResponse,
        addedScreen: String
    ): AddCardViewState {
        return try {
            // These steps run in order: store the card, reload payment cards, then track. If any
            // step throws, the later steps are skipped and the error message is returned, or an
            // empty string if the message is null.
            cardsDataRepository.addEbtCard(cardResponse)
            cardsDataRepository.getPaymentCards()
            trackEbtCardAddition(addedScreen)
            StateOk()
        } catch (e: Throwable) {
            StateError(e.message ?: "")
        }
    }

    private fun trackEbtCardAddition(addedScreen: String) {
        // Logs an add-card event with the fixed brand "EBT" and uses the caller's screen as the
        // back-stack path.
        userEngagementService.logEvent(
            EngagementEvent.AddPaymentCard(
                FFMParticleAddCardEvent(
                    cardBrand = "EBT",
                    backStackPath = addedScreen
                )
            )
        )
    }
}
