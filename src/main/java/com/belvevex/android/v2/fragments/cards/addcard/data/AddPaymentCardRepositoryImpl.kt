/*
 * Adds a payment card in two steps. First the card details go to Stripe for a token, using the
 * publishable key of the chosen billing country. Then the token and the country code go to the
 * card repository. onSave wraps both steps in a flow of view states: a successful server save is
 * logged as an engagement event before StateOk is passed on. Any failure along the way reaches the
 * collector as a StateError carrying the exception message, or an empty string when there is none.
 */
package com.belvevex.android.v2.fragments.cards.addcard.data

import android.content.Context
import com.belvevex.android.R
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticleAddCardEvent
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.AddCardViewState
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateError
import com.belvevex.android.v2.fragments.cards.addcard.data.uiData.StateOk
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.models.BillingCountry
import com.belvevex.android.v2.models.CanadaBillingCountry
import com.belvevex.android.v2.models.USBillingCountry
import com.belvevex.android.v2.utils.getRandomString
import com.stripe.android.ApiResultCallback
import com.stripe.android.CardUtils
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.exception.CardException
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AddPaymentCardRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val userEngagementService: UserEngagementService
) : AddPaymentCardRepository {

    /**
     * Error code Stripe reports on a CardException when the security code is rejected;
     * getStripeTokenId swaps it for a localized message.
     */
    private val CVC_EXEPTION = "invalid_cvc"

    /**
     * Billing countries offered, Canada first, then the US.
     */
    override val billingCountries = arrayOf<BillingCountry>(CanadaBillingCountry(), USBillingCountry())

    override fun onSave(
        card: CardParams,
        country: BillingCountry,
        addedScreen: String
    ) = callbackFlow<AddCardViewState> {
        try {
            // Must run before getStripeTokenId, which reads the publishable key back from
            // PaymentConfiguration, so the token request uses the key of the selected country.
            PaymentConfiguration.init(context, country.getStripeKey())
            // Suspends until Stripe answers; a failure throws here, skipping the server save and
            // landing in the catch below.
            val tokenId = getStripeTokenId(card, country)
            saveCardOnServer(tokenId, country).collect {
                if (it is StateOk) {
                    // Logged only on StateOk, with the card brand guessed from the number field of
                    // the card parameters and the screen the card was added from.
                    userEngagementService.logEvent(
                        EngagementEvent.AddPaymentCard(
                            FFMParticleAddCardEvent(
                                CardUtils.getPossibleCardBrand(card.typeDataParams["number"] as? String).name,
                                addedScreen
                            )
                        )
                    )
                }
                trySendBlocking(it)
            }
        } catch (e: Throwable) {
            // Any Throwable, from Stripe or from the server step, becomes a StateError; a null
            // message is sent as an empty string.
            trySendBlocking(StateError((e.message ?: "")))
        }
        awaitClose { close() }
    }

    private suspend fun saveCardOnServer(tokenId: String, country: BillingCountry) =
        callbackFlow<AddCardViewState> {
            try {
                cardsDataRepository.addCreditCard(
                    tokenId,
                    country.getCountryCode()
                )
                // Sent only when addCreditCard returns without throwing.
                trySendBlocking(StateOk())
            } catch (e: Throwable) {
                trySendBlocking(StateError((e.message ?: "")))
            }
            awaitClose { close() }
        }

    private suspend fun getStripeTokenId(card: CardParams, country: BillingCountry) =
        suspendCoroutine<String> { continuation ->
            Stripe(
                context, PaymentConfiguration.getInstance(context).publishableKey
            ).createCardToken(
                card,
                getRandomString(),
                null,
                object : ApiResultCallback<Token> {
                    override fun onError(error: Exception) {
                        // A rejected CVC gets the app's own string resource; every other error
                        // keeps the exception's localized message.
                        val errorMessage = if ((error as? CardException)?.code == CVC_EXEPTION) {
                            context.resources.getString(R.string.payments_stripe_invalid_cvc_error_message)
                        } else {
                            error.localizedMessage
                        }
                        // Surfaces at the suspension point in onSave as a plain Throwable carrying
                        // only the chosen message.
                        continuation.resumeWithException(Throwable(errorMessage))
                    }

                    override fun onSuccess(result: Token) {
                        // Only the token id is handed back, since the server save needs nothing
                        // else from the token.
                        continuation.resume(result.id)
                    }
                }
            )
        }

    /**
     * Resolves a string resource through the application context.
     */
    override fun getString(res: Int): String = context.resources.getString(res)
}
