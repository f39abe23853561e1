/*
 * Builds the checkout confirmation screen state from a store and a checkout summary, then runs the
 * payment calls that follow. getInitScreenData assembles three parts: the order summary, the
 * payment method and the payment summary. Card lookups and resource reads are switched to the main
 * dispatcher. When the user edits values, getMaxForCash, getMaxForSnap,
 * onUpdatePaymentSummaryByUserInput and onUpdateEstimatedTaxIfNeeded return modified copies of the
 * screen data rather than changing it in place. payOrder, cancelEbtOrderPayment and
 * getOrderStatusWithCountdown turn callback-based REST calls into flows or suspend functions, and
 * processSuccessPayment logs a purchase event and then clears the cart.
 */
package com.belvevex.android.v2.fragments.cards.checkout.data

import android.content.Context

import com.belvevex.android.R
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleNewPurchaseEventObject
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.EbtCardUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderSummaryUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderTaxSectionData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentCardUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentMethodUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentSummaryUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PromoCodeData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.CardDateFormatter
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.request.PaymentRequestV2
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Takes two dispatchers: ioDispatcher runs the screen-building work and mainDispatcher is used for
 * card repository access and context resource reads.
 */
class ConfirmCheckoutRepositoryV2Impl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val featureProvider: FeatureStatusProvider,
    private val userStorage: UserStorage,
    private val cartManager: CartManager,
    private val balanceRepository: EbtBalanceRepository,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val userEngagementService: UserEngagementService,
) : ConfirmCheckoutRepositoryV2 {
    /**
     * Total countdown time in milliseconds for the order status timer; it is paired with the 1000
     * ms step below.
     */
    private val countdownTimeMs = 5000L
    private val ORDER_STATUS_COUNTDOWN_STEP_MS = 1000L

    /**
     * Each builder runs on ioDispatcher in an async started inside withContext(mainDispatcher).
     * Because withContext waits for its child coroutines before returning, each block finishes
     * before the next one starts. The later await calls therefore just return the stored results.
     */
    override suspend fun getInitScreenData(
        store: Store,
        summary: CheckoutSummary,
    ): ConfirmCheckoutUiDataV2 {
        val getOrderSummaryUiDataAsync = withContext(mainDispatcher) {
            async(ioDispatcher) {
                getOrderSummaryUiData(store, summary)
            }
        }
        // Store details are resolved first, which may mean a network call, so that isEbtCheck
        // reflects the store's EBT cash flag before the cards are filled in.
        val getPaymentMethodUiDataAsync = withContext(mainDispatcher) {
            async(ioDispatcher) {
                val storeDetails = getStoreDetails(store)
                getPaymentMethodUiData(
                    PaymentMethodUiData(isEbtCheck = isEbtCashEnabled(storeDetails)),
                )
            }
        }

        val getPaymentSummaryUiDataAsync = withContext(mainDispatcher) {
            async(ioDispatcher) {
                getInitPaymentSummaryUiData(summary)
            }
        }

        return ConfirmCheckoutUiDataV2(
            checkoutSummary = summary,
            orderSummaryData = getOrderSummaryUiDataAsync.await(),
            paymentMethodData = getPaymentMethodUiDataAsync.await(),
            paymentSummaryData = getPaymentSummaryUiDataAsync.await(),
            true,
            StateHide,
        )
    }

    internal fun isEbtCashEnabled(store: Store): Boolean = store.ebtCashEnabled

    /**
     * Resolves the full store details, builds the store info line, splits the cart into eligible
     * and non-eligible items and attaches the tax section.
     */
    internal suspend fun getOrderSummaryUiData(
        store: Store,
        summary: CheckoutSummary,
    ): OrderSummaryUiData {
        val storeImageUrl: String
        val storeName: String
        val storeInfo: String

        val s = getStoreDetails(store)
        storeImageUrl = s.image.brand
        storeName = s.name
        // Distance is added only when location permission is granted and location services report
        // true; a null from isLocationServicesEnabled counts as off. On that branch latLng is
        // asserted non-null.
        storeInfo =
            if (LocationUtils.isLocationPermissionGranted(context) && LocationManager.inst().isLocationServicesEnabled == true) {
                s.getCloseTimeOfStore(
                    context,
                    LocationManager.inst().calculateDistance(s.latLng!!).toString(),
                )
            } else {
                s.getCloseTimeOfStore(context)
            }

        // A SNAP-eligible item counts as eligible when the passed store, not the fetched details
        // s, has EBT cash or EBT enabled. The two eligible branches give the same result, so their
        // order doesn't matter. Every other item, including eligible items at a store with neither
        // flag, goes to nonEligible.
        val eligible = arrayListOf<CartManager.FoodCounter>()
        val nonEligible = arrayListOf<CartManager.FoodCounter>()
        cartManager.listOfFood.forEach {
            when {
                it.food.isSnapEligible && store.ebtCashEnabled -> eligible.add(it)
                it.food.isSnapEligible && store.ebtEnabled -> eligible.add(it)
                else -> nonEligible.add(it)
            }
        }

        // Taxable items are shown only when the store's country is "canada", ignoring case; any
        // other country gets an empty list.
        val taxableItems = if (store.country.lowercase() == "canada") {
            summary.taxableItems
        } else {
            arrayListOf()
        }

        val total = summary.total
        return OrderSummaryUiData(
            isExpanded = false,
            store = s,
            imageUrl = storeImageUrl,
            storeName = storeName,
            storeInfo = storeInfo,
            eligibleList = eligible,
            nonEligibleList = nonEligible,
            taxableItems = taxableItems,
            total = total.toFloat(),
            taxData = getOrderTaxData(store, summary),
        )
    }

    /**
     * showEbt needs a positive SNAP-eligible total and a store with EBT cash or EBT enabled. The
     * second flag is true for any such store, whatever the eligible total. nonSnapEligibleTotal is
     * the subtotal minus the eligible part: a 20.00 subtotal with 12.50 eligible gives 7.50.
     */
    private fun getOrderTaxData(store: Store, summary: CheckoutSummary): OrderTaxSectionData {
        val draftOrder = summary

        val showEbt = draftOrder.snapEligibleTotal > 0.0f && (store.ebtCashEnabled || store.ebtEnabled)

        return OrderTaxSectionData(
            showEbt,
            showEbt || store.ebtCashEnabled || store.ebtEnabled,
            snapEligibleTotal = draftOrder.snapEligibleTotal,
            nonSnapEligibleTotal = draftOrder.subtotal - draftOrder.snapEligibleTotal,
            subtotal = draftOrder.subtotal,
            taxTotal = getTaxTotal(summary),
            total = draftOrder.total,
            itemsCount = getItemsCount(),
            totalSavings = draftOrder.totalSavings,
        )
    }

    private fun getItemsCount(): Int = cartManager.calculateCountOfItems()

    /**
     * Uses totalTax when it is positive; otherwise it sums the tax details. For example, totalTax
     * 0 with details 0.40 and 0.25 gives 0.65, and zero totalTax with no details gives 0.
     */
    private fun getTaxTotal(draftOrder: CheckoutSummary): Float {
        var taxTotal = 0.0f

        if (draftOrder.totalTax > 0.0f) {
            taxTotal = draftOrder.totalTax
        } else {
            // otherwise sum up the tax details
            for (t in draftOrder.taxDetails) {
                taxTotal += t.taxAmount.toFloat()
            }
        }

        return taxTotal
    }

    /**
     * currentData is asserted non-null when reading the promo code, so callers must pass a value
     * even though the type is nullable. The expanded and EBT-check flags are kept from
     * currentData, while the card and promo parts are refreshed.
     */
    override suspend fun getPaymentMethodUiData(currentData: PaymentMethodUiData?): PaymentMethodUiData {
        val paymentCardUiData = getPaymentCardUiData()
        val ebtCardUiData = getEbtCardUiData(currentData?.ebtCard)
        val promoCodeUiData = getPromoCodeUiData(currentData!!.promoCodeData)

        return PaymentMethodUiData(
            isExpanded = currentData.isExpanded,
            isEbtCheck = currentData.isEbtCheck,
            paymentCard = paymentCardUiData,
            ebtCard = ebtCardUiData,
            promoCodeData = promoCodeUiData,
        )
    }

    /**
     * Returns [PaymentCardUiData] with filled payment card data or default state
     */
    private suspend fun getPaymentCardUiData(): PaymentCardUiData {
        // Cached cards are searched first, skipping the EBT brand. If none of them is default, it
        // falls back to getCreditCards(). isAdded is true only if a default card was found.
        var creditCard = PaymentCardUiData()

        withContext(mainDispatcher) {
            val defaultCard = cardsDataRepository.getCachedCardArray()
                .filter { it.cardBrand != "EBT" }
                .firstOrNull { it.default }
                ?: cardsDataRepository.getCreditCards().firstOrNull { it.default }
            creditCard = PaymentCardUiData(
                isAdded = defaultCard != null,
                card = defaultCard,
            )

            if (defaultCard != null) {
                // The alias holds the card's last four digits, and validThrough is formatted
                // through a string resource with the card's formatted expiry date.
                creditCard = creditCard.copy(
                    alias = defaultCard.last4,
                    flagEmoji = getFlagEmoji(defaultCard),
                    cardBrand = defaultCard.cardBrand,
                    validThrough = context.resources.getString(
                        R.string.card_valid_through, CardDateFormatter(defaultCard).formattedExpirationDate
                    )
                )
            }
        }

        return creditCard
    }

    /**
     * Checks the Canada flag before the US flag, so a card marked as both gets the first prefix.
     * Each prefix ends with a space, and any other card gets an empty string.
     */
    private fun getFlagEmoji(card: Card) = when {
        card.isCanadaCountry -> "\uD83C\uDDE8\uD83C\uDDE6 "
        card.isUSACountry -> "\uD83C\uDDFA\uD83C\uDDF8 "
        else -> ""
    }

    /**
     * Returns [EbtCardUiData] built from the current data and the cached or fetched EBT card, or a default one
     */
    private suspend fun getEbtCardUiData(currentData: EbtCardUiData? = null): EbtCardUiData {
        // Starts from a copy of currentData, so fields not set below, such as balances and pay
        // amounts, carry over.
        var ebtCardData: EbtCardUiData? = currentData?.copy()

        withContext(mainDispatcher) {
            val cachedEbtCard  = cardsDataRepository.getCachedCardArray().firstOrNull { it.cardBrand == "EBT" }
                ?: cardsDataRepository.getEbtCard()

            val isCardAdded = cachedEbtCard != null
            // The elvis operator binds tighter than &&, so this reads isCardAdded &&
            // (currentData?.isCardPinChecked ?: false). A checked PIN survives only if an EBT card
            // is still found, and a null currentData gives false.
            val isCardPinChecked = isCardAdded && currentData?.isCardPinChecked ?: false

            ebtCardData = ebtCardData?.copy(
                isCardAdded = isCardAdded,
                isCardPinChecked = isCardPinChecked,
            )
            ?: EbtCardUiData(
                isCardAdded = isCardAdded,
                isCardPinChecked = isCardPinChecked,
            )

            // When an EBT card exists, its last four digits become the alias.
            if (isCardAdded) {
                ebtCardData = ebtCardData?.copy(
                    isCardPinChecked = isCardPinChecked,
                    alias = cachedEbtCard!!.last4
                )
            }
        }

        // ebtCardData is non-null here because the elvis above supplies a new instance when there
        // was no current data.
        return ebtCardData!!
    }

    /**
     * Copies the promo state and sets the enabled flag from the feature provider each time it is
     * called.
     */
    private fun getPromoCodeUiData(promoCodeData: PromoCodeData): PromoCodeData {
        return promoCodeData.copy(
            isPromoCodesEnabled = featureProvider.isFeatureAvailable("ShopperPromoCodesEnabled")
        )
    }

    /**
     * The card charge and totalCharged both start as the summary's total charged, so at first the
     * whole amount goes to the payment card. EBT splits are applied later by
     * onUpdatePaymentSummaryByUserInput. The "charge to" label uses the same default-card lookup
     * as getPaymentCardUiData and is empty when no default card exists.
     */
    internal suspend fun getInitPaymentSummaryUiData(
        summary: CheckoutSummary
    ): PaymentSummaryUiData {
        val chargeToPaymentCardValue = summary.getTotalCharged()
        val creditsApplied = summary.getCredits()
        val totalCharged = summary.getTotalCharged()

        val chargeToPaymentCard = withContext(mainDispatcher) {
            val defaultCard = cardsDataRepository.getCachedCardArray()
                .filter { it.cardBrand != "EBT" }
                .firstOrNull { it.default }
                ?: cardsDataRepository.getCreditCards().firstOrNull { it.default }

            if (defaultCard != null) {
                context.resources.getString(
                    R.string.receipt_charge_to,
                    "${defaultCard.cardBrand} ${defaultCard.last4}",
                )
            } else {
                ""
            }
        }

        return PaymentSummaryUiData(
            isVisible = true,
            chargeToPaymentCardAlias = chargeToPaymentCard,
            chargeToPaymentCardValue = chargeToPaymentCardValue,
            totalCharged = totalCharged,
            creditsApplied = creditsApplied,
        )
    }

    /**
     * Fetches store details only when the currency code or address is blank; otherwise it resumes
     * at once with the given store. suspendCoroutine stays suspended until the callback from
     * storeDetailsCallback resumes it, and it must resume only once.
     */
    private suspend fun getStoreDetails(store: Store): Store = suspendCoroutine { continuation ->
        if (store.currencyCode == "" || store.address == "") {
            RestFactory.enqueue(
                RestFactory.getInstance().client.getStoreDetails(store.id),
                storeDetailsCallback(continuation),
                context
            )
        } else {
            continuation.resume(store)
        }
    }

    /**
     * Builds the request first, which may switch to the main dispatcher, then enqueues the call.
     * States are emitted by payOrderCallback, which gets this repository and the producer scope.
     * The flow stays open until it is closed or the collector cancels, and payOrderClose then
     * runs.
     */
    override fun payOrder(checkoutData: ConfirmCheckoutUiDataV2): Flow<PayOrderState> = callbackFlow<PayOrderState> {
        val call = RestFactory.getInstance()
            .client
            .paymentOrder(getPaymentRequest(checkoutData))

        RestFactory.enqueue(call, payOrderCallback(this@ConfirmCheckoutRepositoryV2Impl, this, checkoutData), context)

        awaitClose { payOrderClose(this) }
    }

    override fun getFoodList(): ArrayList<CartManager.FoodCounter> = cartManager.listOfFood

    override fun processSuccessPayment(
        paymentResponse: PaymentResponse,
        checkoutData: ConfirmCheckoutUiDataV2,
    ) {
        // The order is marked as transacted and given the current cart item count before the event
        // is logged, while the cart still holds the items.
        val order = Order(
            paymentResponse.order,
            paymentResponse.orderNumber.toString(),
            paymentResponse.orderSummary.orderQty,
        )
        order.orderStatus = "Transacted"
        order.transactedQty = cartManager.calculateCountOfItems()

        userEngagementService.logEvent(
            EngagementEvent.Purchase(
                FFMParticleNewPurchaseEventObject(
                    order,
                    cartManager,
                    paymentResponse.transaction,
                    checkoutData.checkoutSummary,
                    checkoutData.orderSummaryData.store.currencyCode,
                    paymentResponse,
                    isGiftCondition(checkoutData)
                )
            )
        )

        // cartManager is passed to the event object and counted above, so clearing the cart comes
        // last.
        cartManager.clearCart()
    }

    /**
     * The remainder is total minus credits, promo, SNAP and cash charges, and the result is true
     * only when it is strictly between 0 and 0.5. For example, total 20.00, SNAP 15.00 and cash
     * 4.70 with no credits or promo leave 0.30, giving true; cash 5.00 leaves 0, giving false.
     */
    private fun isGiftCondition(checkoutData: ConfirmCheckoutUiDataV2): Boolean {
        val difference =
            checkoutData.checkoutSummary.total - checkoutData.checkoutSummary.credits - checkoutData.checkoutSummary.promoDetails.promoAmount
        val snapCharge = checkoutData.paymentSummaryData.chargeToSNAPValue
        val cashCharge = checkoutData.paymentSummaryData.chargeToEbtCashValue
        val remainder = difference - snapCharge - cashCharge

        return remainder > 0.00f && remainder < 0.5f
    }

    /**
     * Starts from the cart-built request using the payment card's stripe id, which may be null.
     * Only for an EBT checkout are the three charge amounts and the card id overridden. The card
     * charge is rounded to cents, so 7.456 becomes 746/100 = 7.46. The card id comes from the
     * cached EBT card, then getEbtCard, and is empty if neither has one.
     */
    private suspend fun getPaymentRequest(checkoutData: ConfirmCheckoutUiDataV2): PaymentRequestV2 {
        val card = checkoutData.paymentMethodData.paymentCard.card
        var paymentRequest = cartManager.preparePayOrderRequestV2(card?.stripeCardId)

        withContext(mainDispatcher) {
            // The labeled return leaves only the withContext block, so a non-EBT checkout keeps
            // the request from the cart unchanged.
            if (!isEbtCheckout(checkoutData)) return@withContext

            val paymentSummary = checkoutData.paymentSummaryData
            paymentRequest = paymentRequest.copy(
                chargeToPaymentCard = (paymentSummary.chargeToPaymentCardValue * 100.0f).roundToInt() / 100.0f,
                chargeToEbtCash = paymentSummary.chargeToEbtCashValue,
                chargeToSnap = paymentSummary.chargeToSNAPValue,
                cardId = cardsDataRepository.getCachedCardArray()
                    .firstOrNull { it.cardBrand == "EBT" }
                    ?.cardId
                    ?: cardsDataRepository.getEbtCard()?.cardId
                    ?: ""
            )
        }

        return paymentRequest
    }

    /**
     * Both session flows are passed straight through from the balance repository.
     */
    override fun initPinCodeCheckingSession(): Flow<EbtBalanceSessionState> {
        return balanceRepository.initPinCodeCheckingSession()
    }

    override fun initBalanceCheckingSession(): Flow<EbtBalanceSessionState> {
        return balanceRepository.initBalanceCheckingSession()
    }

    /**
     * The cash cap is the smaller of the cash balance and what is left after SNAP, rounded to
     * cents. For example, a balance of 30.00, total 25.00 and SNAP 18.00 give min(30, 7) = 7.00. A
     * SNAP amount above the total makes the cap negative.
     */
    override fun getMaxForCash(checkoutData: ConfirmCheckoutUiDataV2): Float {
        val ebt = checkoutData.paymentMethodData.ebtCard
        return (
            Math.min(
                ebt.cashBalance,
                checkoutData.paymentSummaryData.totalCharged - ebt.payBySnap,
            ) * 100.0f
        ).roundToInt() / 100.0f
    }

    /**
     * Takes the minimum of the SNAP balance, the SNAP-eligible sum and the total minus cash. For
     * example, balance 50, eligible 18.40, total 25 and cash 10 give min(50, 18.40, 15) = 15.00.
     */
    override fun getMaxForSnap(checkoutData: ConfirmCheckoutUiDataV2): Float {
        val ebt = checkoutData.paymentMethodData.ebtCard
        return (
            Math.min(
                ebt.snapBalance,
                Math.min(
                    ebt.snapTotalSum,
                    checkoutData.paymentSummaryData.totalCharged - ebt.payByCash
                )
            ) * 100.0f
        ).roundToInt() / 100.0f
    }

    /**
     * everythingIsEqual holds when the SNAP-eligible total equals the subtotal and the SNAP
     * payment matches it exactly, meaning an all-eligible cart fully paid by SNAP; cash and card
     * charges are then 0. Otherwise the card pays what remains: total 25.00, cash 5.00 and SNAP
     * 12.00 give 8.00.
     */
    override fun onUpdatePaymentSummaryByUserInput(checkoutData: ConfirmCheckoutUiDataV2): PaymentSummaryUiData {
        val everythingIsEqual = checkoutData.orderSummaryData.taxData.snapEligibleTotal == checkoutData.checkoutSummary.subtotal &&
            checkoutData.orderSummaryData.taxData.snapEligibleTotal == checkoutData.paymentMethodData.ebtCard.payBySnap

        val chargeToCash = if (everythingIsEqual) 0f else checkoutData.paymentMethodData.ebtCard.payByCash
        val chargeToSnap = checkoutData.paymentMethodData.ebtCard.payBySnap
        val chargeToPaymentCard = if (everythingIsEqual) 0f else {
            checkoutData.paymentSummaryData.totalCharged - chargeToCash - chargeToSnap
        }

        return checkoutData.paymentSummaryData.copy(
            chargeToPaymentCardValue = chargeToPaymentCard,
            chargeToSNAPValue = chargeToSnap,
            chargeToEbtCashValue = chargeToCash,
        )
    }

    /**
     * An EBT checkout needs EBT selected, the PIN checked and a positive cash or SNAP amount;
     * without all three, the payment request carries only the card.
     */
    private fun isEbtCheckout(checkoutData: ConfirmCheckoutUiDataV2): Boolean {
        val paymentMethodData = checkoutData.paymentMethodData

        return paymentMethodData.isEbtCheck
            && paymentMethodData.ebtCard.isCardPinChecked
            && (paymentMethodData.ebtCard.payByCash > 0 || paymentMethodData.ebtCard.payBySnap > 0)
    }

    /**
     * cancelEbtPayment suspends inside the producer before its single state is sent. The flow then
     * waits to be closed, and cancelEbtOrderPaymentClose runs at that point.
     */
    override fun cancelEbtOrderPayment(response: PaymentResponse): Flow<PayOrderState> = callbackFlow<PayOrderState> {
        trySendBlocking(cancelEbtPayment(response.order))
        awaitClose { cancelEbtOrderPaymentClose(this) }
    }

    private suspend fun cancelEbtPayment(orderId: String): PayOrderState = suspendCoroutine { continuation ->
        RestFactory.enqueue(
            RestFactory.getInstance().client.cancelEbtOrderPayment(orderId),
            cancelEbtPaymentCallback(continuation),
            context
        )
    }

    /**
     * The timer is built with the total time and the step, and it is started before the status
     * call is enqueued. Both the timer and the callback get the call and the continuation. Since
     * suspendCoroutine allows only one resume, only one of them may complete it.
     */
    override suspend fun getOrderStatusWithCountdown(orderId: String): String = suspendCoroutine { continuation ->
        val call = RestFactory.getInstance()
            .client
            .confirmOrderStatus(orderId)
        val timer = orderStatusCountdownTimer(
            call, continuation, countdownTimeMs, ORDER_STATUS_COUNTDOWN_STEP_MS
        )
        timer.start()
        RestFactory.enqueue(
            call,
            orderStatusCallback(call, timer, continuation),
            context
        )
    }

    /**
     * Uses the same equality test as onUpdatePaymentSummaryByUserInput. When it holds, payBySnap
     * is reset to 0, tax is zeroed and the shown total drops to the subtotal. Otherwise the total
     * comes back from the checkout summary and the tax is recomputed through getTaxTotal.
     */
    override fun onUpdateEstimatedTaxIfNeeded(currentData: ConfirmCheckoutUiDataV2): ConfirmCheckoutUiDataV2 {
        val everyThingIsEqual = currentData.orderSummaryData.taxData.snapEligibleTotal == currentData.checkoutSummary.subtotal &&
            currentData.orderSummaryData.taxData.snapEligibleTotal == currentData.paymentMethodData.ebtCard.payBySnap

        if (everyThingIsEqual) {
            return currentData.copy(
                paymentMethodData = currentData.paymentMethodData.copy(
                    ebtCard = currentData.paymentMethodData.ebtCard.copy(
                        payBySnap = 0f
                    )
                ),
                orderSummaryData = currentData.orderSummaryData.copy(
                    total = currentData.orderSummaryData.taxData.subtotal,
                    taxData = currentData.orderSummaryData.taxData.copy(taxTotal = 0f)
                ),
            )
        }

        return currentData.copy(
            orderSummaryData = currentData.orderSummaryData.copy(
                total = currentData.checkoutSummary.total,
                taxData = currentData.orderSummaryData.taxData.copy(
                    taxTotal = getTaxTotal(currentData.checkoutSummary)
                )
            )
        )
    }
}
