/*
 * Exposes payment card data as flows: each flow runs one call on the injected dispatcher, emits a
 * single result, then stays open until the collector cancels. Card lists come from the cached
 * array, with a fetch only when the cache is empty. EBT deletion reports its outcome as an error
 * flag plus a message. Email lookup and session setup delegate directly.
 */
package com.belvevex.android.v2.fragments.cards.paymentcards.data

import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Implementation of the PaymentCardsRepository.
 */
class PaymentCardsRepositoryImpl @Inject constructor(
        private val balanceRepository: EbtBalanceRepository,
        private val userStorage: UserStorage,
        private val cardsDataRepository: PaymentCardsDataRepository,
        private val mainDispatcher: CoroutineDispatcher
) : PaymentCardsRepository {

	/**
	 * getPaymentCards is called only when the cached array is empty, so a non-empty cache is never
	 * refreshed here.
	 */
	override fun getListOfPaymentCards(): Flow<ArrayList<Card>> = callbackFlow {
		val list = ArrayList<Card>()
		withContext(mainDispatcher) {
			val cachedCards = cardsDataRepository.getCachedCardArray()
			val collection = cachedCards.ifEmpty { cardsDataRepository.getPaymentCards() }
			list.addAll(collection)
			trySendBlocking(list)
		}
		// callbackFlow throws if the block ends without awaitClose, so this keeps the flow open
		// after its single emission.
		awaitClose { channel.close() }
	}

	override fun deleteCard(card: Card): Flow<ArrayList<Card>> = callbackFlow {
		withContext(mainDispatcher) {
			cardsDataRepository.deleteCreditCard(card)
			// The emitted list is whatever the cache holds after deletion.
			trySendBlocking(cardsDataRepository.getCachedCardArray())
		}
		awaitClose { channel.close() }
	}

    override fun deleteEBTCard(cardId: String): Flow<Pair<Boolean, String>> = callbackFlow {
        withContext(mainDispatcher) {
            try {
                cardsDataRepository.deleteEbtCard(cardId)
                // The first value is true only on failure, so success sends false with an empty
                // message.
                trySendBlocking(Pair(false, ""))
            } catch (throwable: Throwable) {
                trySendBlocking(Pair(true, throwable.message ?: "Something went wrong"))
            }
        }
        awaitClose { channel.close() }
    }

	/**
	 * A null email becomes an empty string.
	 */
	override fun getUserEmail() = userStorage.userData.email ?: ""

	override fun initPinCodeCheckingSession() = balanceRepository.initPinCodeCheckingSession()

	override fun initBalanceCheckingSession() = balanceRepository.initBalanceCheckingSession()
}
