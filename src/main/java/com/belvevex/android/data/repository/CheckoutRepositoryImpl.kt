/*
 * Builds the checkout screen's state from a store and a CheckoutSummary and works out how the
 * order total is split between the credit card, SNAP and EBT cash. getInitScreenData combines the
 * order summary, payment method and payment summary into one ConfirmCheckoutUiData. Later calls
 * take that object, recalculate the split and the estimated tax as the shopper edits amounts, and
 * turn it into a PaymentRequest. Calls through ffApiClientV2 turn exceptions into
 * NetworkResult.Error, while RestFactory callbacks are wrapped with suspendCoroutine and resume
 * with a fallback value on failure instead of throwing. The cart in cartManager supplies the item
 * lists, counts and request items, and processSuccessPayment empties it, so anything that reads
 * the cart must run before that call.
 */
package com.belvevex.android.data.repository

import android.content.Context
import android.os.CountDownTimer
import com.belvevex.android.R
import com.belvevex.android.data.NetworkHelper
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.repository.interfaces.CheckoutRepository
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.belvevex.android.data.service.interfaces.UserEngagementService
import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.mParticle.eventObjects.commerce.FFMParticleNewPurchaseEventObject
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.EbtCardUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderSummaryUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.OrderTaxSectionData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentCardUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentMethodUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PaymentSummaryUiData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PromoCodeData
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateCancelled
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateFail
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateHide
import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.fragments.cards.paymentcards.data.PaymentCardsDataRepository
import com.belvevex.android.v2.location.LocationManager
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.manager.CartManager.FoodCounter
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.Card
import com.belvevex.android.v2.rest.models.CardDateFormatter
import com.belvevex.android.v2.rest.models.Order
import com.belvevex.android.v2.rest.models.Store
import com.belvevex.android.v2.rest.models.request.CheckoutCreditCardDetails
import com.belvevex.android.v2.rest.models.request.CheckoutEBTDetails
import com.belvevex.android.v2.rest.models.request.CheckoutSummaryRequest
import com.belvevex.android.v2.rest.models.request.PaymentRequest
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.CheckoutSummary
import com.belvevex.android.v2.rest.models.response.EbtCancelPaymentResponse
import com.belvevex.android.v2.rest.models.response.EbtPaymentConfirmationResponse
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import com.belvevex.android.v2.rest.models.response.TaxableItem
import com.belvevex.android.v2.utils.LocationUtils
import com.belvevex.android.v3.helpers.features.FeatureStatusProvider
import com.belvevex.android.v3.shopper.repositories.EbtBalanceRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * Card lookups through cardsDataRepository are run on mainDispatcher, and the three screen
 * builders are started with async on ioDispatcher.
 */
class CheckoutRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val featureProvider: FeatureStatusProvider,
    private val cartManager: CartManager,
    private val balanceRepository: EbtBalanceRepository,
    private val cardsDataRepository: PaymentCardsDataRepository,
    private val userEngagementService: UserEngagementService,
    private val ffApiClientV2: FFApiClientV2,
    private val errorReportingService: ErrorReportingService,
    private val resourceProvider: ResourceProvider
) : CheckoutRepository {

    /**
     * Time limit for the order-status request in getOrderStatusWithCountdown; when it runs out,
     * the pending call is cancelled.
     */
    private val countdownTimeMs: Long = 5000
    /**
     * Tick interval of the countdown timer; onTick does nothing, so this value only sets how often
     * it fires.
     */
    private val ORDER_STATUS_COUNTDOWN_STEP_MS: Long = 1000

    /**
     * Each builder is started with async on ioDispatcher inside withContext(mainDispatcher), and
     * the results are awaited in order. The returned state starts with the purchase button enabled
     * and the progress indicator hidden.
     */
    override suspend fun getInitScreenData(
        store: Store,
        summary: CheckoutSummary
    ): ConfirmCheckoutUiData {

        val orderDeferred: Deferred<OrderSummaryUiData> =
            withContext(mainDispatcher) {
                async(ioDispatcher) { getOrderSummaryUiData(store, summary) }
            }
        val paymentDeferred: Deferred<PaymentMethodUiData> =
            withContext(mainDispatcher) {
                async(ioDispatcher) {
                    // The payment method starts collapsed, and its EBT checkbox is pre-set from
                    // the store's EBT cash flag. getPaymentMethodUiData then fills in the card,
                    // EBT card and promo details on top of this seed.
                    getPaymentMethodUiData(
                        PaymentMethodUiData(
                            isExpanded = false,
                            isEbtCheck = isEbtCashEnabled(store),
                            paymentCard = PaymentCardUiData(),
                            // EBT limits as PaymentMethodUiDataLoader seeds them: SNAP only for a
                            // store taking EBT with SNAP-eligible items, cash as the store allows.
                            ebtCard = EbtCardUiData(
                                totalCharged = summary.totalCharged,
                                isPayByCacheEnable = isEbtCashEnabled(store),
                                isSnapEnable = (store.ebtEnabled && summary.snapEligibleTotal > 0f),
                                snapTotalSum = summary.snapEligibleTotal,
                                maxSnapTotal = summary.snapEligibleTotal,
                                maxCashTotal = summary.totalCharged,
                            ),
                            promoCodeData = PromoCodeData()
                        )
                    )
                }
            }
        val summaryDeferred: Deferred<PaymentSummaryUiData> =
            withContext(mainDispatcher) {
                async(ioDispatcher) { getInitPaymentSummaryUiData(summary) }
            }

        // Each await hands back that builder's result, or rethrows any exception it threw.
        val orderUiData: OrderSummaryUiData = orderDeferred.await()
        val paymentUiData: PaymentMethodUiData = paymentDeferred.await()
        val paymentSummaryUiData: PaymentSummaryUiData = summaryDeferred.await()

        return ConfirmCheckoutUiData(
            checkoutSummary = summary,
            orderSummaryData = orderUiData,
            paymentMethodData = paymentUiData,
            paymentSummaryData = paymentSummaryUiData,
            isPurchaseButtonEnabled = true,
            progressState = StateHide
        )
    }

    /**
     * Reads only the store's EBT cash flag. Its result seeds the EBT checkbox and, OR-ed with
     * ebtEnabled, decides SNAP item classification and the tax section's EBT flags.
     */
    internal fun isEbtCashEnabled(store: Store): Boolean {
        return store.ebtCashEnabled
    }

    /**
     * Store name, logo and close time come from the refreshed store. The item split and the tax
     * data use the store as passed in.
     */
    internal suspend fun getOrderSummaryUiData(
        store: Store,
        checkoutSummary: CheckoutSummary,
    ): OrderSummaryUiData {
        // Fetches the full store details when the given store lacks a currency code or address
        val updatedStore = getStoreDetails(store)
        val logoUrl: String = updatedStore.image.brand
        val storeName: String = updatedStore.name
        // The close-time text includes a distance only when location permission is granted and
        // location services report enabled. In that branch the store's latLng must be non-null, or
        // the !! throws.
        val closeTime: String = if (
            LocationUtils.isLocationPermissionGranted(context) && LocationManager.inst()
                .isLocationServicesEnabled == true
        ) {
            val distance = LocationManager.inst()
                .calculateDistance(updatedStore.latLng!!)
            updatedStore.getCloseTimeOfStore(
                context,
                distance.toString()
            )
        } else {
            updatedStore.getCloseTimeOfStore(context)
        }
        // An item goes in the SNAP list only if the food is SNAP-eligible and the store accepts
        // EBT cash or SNAP. For example, an eligible item at a store with both flags false ends up
        // in cashOnly.
        val snapEligible: ArrayList<FoodCounter> = arrayListOf()
        val cashOnly: ArrayList<FoodCounter> = arrayListOf()
        for (foodCounter in cartManager.listOfFood) {
            if (
                foodCounter.food.isSnapEligible
                && (isEbtCashEnabled(store) || store.ebtEnabled)
            ) {
                snapEligible.add(foodCounter)
            } else {
                cashOnly.add(foodCounter)
            }
        }

        // Taxable items are listed only when the store's country, lowercased, equals "canada". Any
        // other country gets an empty list.
        val taxableList: ArrayList<TaxableItem> =
            if (store.country.lowercase() == "canada") {
                checkoutSummary.taxableItems
            } else {
                ArrayList()
            }
        val serviceFee: String = getServiceFeeFromCheckoutSummary(checkoutSummary)
        val total: Float = checkoutSummary.total
        val taxData: OrderTaxSectionData = getOrderTaxData(store, checkoutSummary)
        return OrderSummaryUiData(
            isExpanded = false,
            store = updatedStore,
            storeBrand = logoUrl,
            storeName = storeName,
            storeSchedule = closeTime,
            snapItemsList = snapEligible,
            nonSnapItemsList = cashOnly,
            taxableItems = taxableList,
            serviceFee = serviceFee,
            totalAmount = total,
            taxData = taxData
        )
    }

    /**
     * A null service-fee subtotal is reported to errorReportingService together with the whole
     * serviceFee object, and then replaced by an empty string. The caller therefore gets a
     * non-null String in every case.
     */
    fun getServiceFeeFromCheckoutSummary(
        checkoutSummary: CheckoutSummary
    ): String {
        var serviceFeeAmountValue: String? = checkoutSummary.serviceFee.subtotal
        if (serviceFeeAmountValue == null) {
            errorReportingService.logErrorMessage(
                "service.subtotal was null ${checkoutSummary.serviceFee}"
            )
            serviceFeeAmountValue = ""
        }
        return serviceFeeAmountValue
    }

    /**
     * isEbt requires both a positive SNAP-eligible total and a store that takes EBT cash or SNAP.
     * nonSnapTotal is the subtotal minus the SNAP-eligible part; for example, 30.00 - 12.00 gives
     * 18.00.
     */
    private fun getOrderTaxData(store: Store, checkoutSummary: CheckoutSummary): OrderTaxSectionData {
        val snapEnabled: Boolean = (isEbtCashEnabled(store) || store.ebtEnabled)
        return OrderTaxSectionData(
            isEbt = checkoutSummary.snapEligibleTotal > 0f && snapEnabled,
            isEbtEnabled = snapEnabled,
            snapEligibleTotal = checkoutSummary.snapEligibleTotal,
            nonSnapTotal = checkoutSummary.subtotal - checkoutSummary.snapEligibleTotal,
            subtotal = checkoutSummary.subtotal,
            estimatedTax = getTaxTotal(checkoutSummary),
            total = checkoutSummary.total,
            itemsCount = getItemsCount(),
            savings = checkoutSummary.totalSavings
        )
    }

    /**
     * Item count comes from the cart, not from the checkout summary.
     */
    private fun getItemsCount(): Int {
        return cartManager.calculateCountOfItems()
    }

    /**
     * Uses totalTax when it is positive. Otherwise it sums taxAmount over taxDetails; for example,
     * details of 0.50 and 1.25 give 1.75, and an empty list gives 0.
     */
    private fun getTaxTotal(checkoutSummary: CheckoutSummary): Float =
        if (checkoutSummary.totalTax > 0f) {
            checkoutSummary.totalTax
        } else {
            var taxTotal = 0f
            for (taxDetails in checkoutSummary.taxDetails) {
                taxTotal += taxDetails.taxAmount
            }
            taxTotal
        }

    /**
     * currentData must not be null, because the !! on its promo data throws otherwise. The card,
     * EBT and promo sections are rebuilt, while the expanded state and the EBT checkbox are
     * carried over unchanged.
     */
    override suspend fun getPaymentMethodUiData(currentData: PaymentMethodUiData?): PaymentMethodUiData {
        val paymentFiatData = getPaymentCardUiData()
        val ebtData = getEbtCardUiData(currentData?.ebtCard)
        val promoCodeData = getPromoCodeUiData(currentData!!.promoCodeData)
        return PaymentMethodUiData(
            isExpanded = currentData.isExpanded,
            isEbtCheck = currentData.isEbtCheck,
            paymentCard = paymentFiatData,
            ebtCard = ebtData,
            promoCodeData = promoCodeData
        )
    }

    /**
     * Prefers the default non-EBT card from the cache and falls back to the default among
     * getCreditCards(). With no match, the result has isCardAvailable false and a null card, and
     * the display fields keep their defaults.
     */
    private suspend fun getPaymentCardUiData(): PaymentCardUiData {
        var card: PaymentCardUiData = PaymentCardUiData()
        withContext(mainDispatcher) {
            val defaulCard: Card? = cardsDataRepository.getCachedCardArray()
                .filter { c: Card -> c.cardBrand != "EBT" }
                .firstOrNull { c: Card ->
                    c.default
                }
            val creditCard: Card? = defaulCard
                ?: cardsDataRepository.getCreditCards().firstOrNull { c: Card -> c.default }
            val isCardExist: Boolean = creditCard != null
            card = PaymentCardUiData(isCardAvailable = isCardExist, card = creditCard)
            if (creditCard != null) {
                val last4: String = creditCard.last4
                val flag: String = getFlagEmoji(creditCard)
                val brand: String = creditCard.cardBrand
                // The expiry date goes through CardDateFormatter and is then inserted into the
                // card_valid_through string resource.
                val validThrough: String = context.resources.getString(
                    R.string.card_valid_through,
                    CardDateFormatter(creditCard).formattedExpirationDate
                )
                card = PaymentCardUiData(
                    isCardAvailable = isCardExist,
                    card = creditCard,
                    cardLastFour = last4,
                    cardCountry = flag,
                    cardBrand = brand,
                    cardValidDate = validThrough
                )
            }
        }
        return card
    }

    /**
     * Canada is checked before USA, and a card matching neither gets an empty string. Both flag
     * constants end in a space, which separates the flag from the text placed after it.
     */
    private fun getFlagEmoji(creditCard: Card): String {
        val CANADA_FLAG_EMOJI = "\uD83C\uDDE8\uD83C\uDDE6 "
        val USA_FLAG_EMOJI = "\uD83C\uDDFA\uD83C\uDDF8 "
        val flag: String = if (creditCard.isCanadaCountry) {
            CANADA_FLAG_EMOJI
        } else if (creditCard.isUSACountry) {
            USA_FLAG_EMOJI
        } else {
            ""
        }
        return flag
    }

    /**
     * The EBT card is looked up in the cached array by brand "EBT", falling back to getEbtCard().
     * The PIN-checked flag stays true only if a card still exists and it was already checked; for
     * example, if the card is gone, isCardPinChecked becomes false.
     */
    private suspend fun getEbtCardUiData(currentData: EbtCardUiData? = null): EbtCardUiData {
        var ebtUiData: EbtCardUiData? = currentData?.copy()
        withContext(mainDispatcher) {
            val ebtCard: Card? = cardsDataRepository.getCachedCardArray()
                .find { c: Card -> c.cardBrand == "EBT" } ?: cardsDataRepository.getEbtCard()
            val exist: Boolean = ebtCard != null
            val ebtChecked: Boolean = exist && currentData?.isCardPinChecked == true
            // If there is no earlier state, a fresh EbtCardUiData is built, so ebtUiData is
            // non-null after this assignment.
            ebtUiData = ebtUiData?.copy(isCardAvailable = exist, isCardPinChecked = ebtChecked)
                ?: EbtCardUiData(
                    isCardAvailable = exist,
                    isCardPinChecked = ebtChecked
                )
            // last4Digits is updated only when a card was found. Otherwise the copy keeps whatever
            // last4Digits the earlier state had.
            if (exist) {
                ebtUiData = ebtUiData?.copy(isCardPinChecked = ebtChecked, last4Digits = ebtCard!!.last4)
            }
        }
        return ebtUiData!!
    }

    /**
     * Only isPromoCodeFeature is changed, set from the "ShopperPromoCodesEnabled" feature flag.
     * The entered code and all other fields pass through unchanged.
     */
    private fun getPromoCodeUiData(promoCodeData: PromoCodeData): PromoCodeData {
        var promoCodeData = promoCodeData

        val ebtEnabled: Boolean = featureProvider.isFeatureAvailable(
            "ShopperPromoCodesEnabled"
        )
        promoCodeData = promoCodeData.copy(isPromoCodeFeature = ebtEnabled)
        return promoCodeData
    }

    /**
     * The first summary puts the whole totalCharged on the payment card, with nothing on SNAP or
     * EBT cash yet. ebtMaxAmount caps how much EBT can later cover.
     */
    internal suspend fun getInitPaymentSummaryUiData(
        checkoutSummary: CheckoutSummary
    ): PaymentSummaryUiData {
        val credits: Float = checkoutSummary.credits
        val chargeTo: String = withContext(mainDispatcher) {
            val defaulCard: Card? = cardsDataRepository.getCachedCardArray()
                .filter { c: Card -> c.cardBrand != "EBT" }
                .firstOrNull { c: Card ->
                    c.default
                }
            val creditCard: Card? = defaulCard
                ?: cardsDataRepository.getCreditCards().firstOrNull { c: Card -> c.default }
            // The alias is the brand and last four digits joined by a space, such as "Visa 4242",
            // inside the receipt_charge_to resource. With no card the alias is an empty string.
            if (creditCard != null) {
                return@withContext context.resources.getString(
                    R.string.receipt_charge_to,
                    creditCard.cardBrand + " " + creditCard.last4
                )
            }
            return@withContext ""
        }

        val chargedTo: Float = checkoutSummary.totalCharged

        return PaymentSummaryUiData(
            isPaymentCardChecked = true,
            paymentCardAlias = chargeTo,
            chargeToPaymentCardValue = chargedTo,
            totalCharged = checkoutSummary.totalCharged,
            creditsApplied = credits,
            ebtMaxAmount = checkoutSummary.maximumAllowedEbtTotal
        )
    }

    /**
     * The network is skipped when both currencyCode and address are non-empty. A null response or
     * a failure resumes with the store that was passed in, so this method does not throw on
     * network errors.
     */
    private suspend fun getStoreDetails(store: Store): Store =
        suspendCoroutine { continuation ->
            if (store.currencyCode != "" && store.address != "") {
                continuation.resume(store)
            } else {
                RestFactory.enqueue(
                    RestFactory.getInstance().client.getStoreDetails(store.id),
                    object : RestFactory.CallbackResponse<BaseResponse<Store>>() {
                        override fun result(response: BaseResponse<Store>?) {
                            continuation.resume(response?.success ?: store)
                        }

                        override fun onFailure(t: Throwable?) {
                            continuation.resume(store)
                        }
                    },
                    context
                )
            }
        }

    /**
     * Any exception, including a failed cast of data to CheckoutSummary, becomes
     * NetworkResult.Error. The error uses the HTTP message from NetworkHelper or, if that is null,
     * the generic error string.
     */
    override suspend fun getCheckoutSummary(request: CheckoutSummaryRequest): NetworkResult<CheckoutSummary> {
        return try {
            val summary: CheckoutSummary = ffApiClientV2.getCheckoutSummary(request).data as CheckoutSummary
            NetworkResult.Success(summary)
        } catch (e: Exception) {

            val message: String? = NetworkHelper.getHttpErrorMessage(e)
            NetworkResult.Error(
                message ?: resourceProvider.getString(
                    R.string.generic_error_message
                )
            )
        }
    }

    /**
     * Follows the same error mapping as getCheckoutSummary, here for posting the order payment.
     */
    override suspend fun completeTransaction(paymentRequest: PaymentRequest): NetworkResult<PaymentResponse> {
        return try {
            val paymentResponse: PaymentResponse = ffApiClientV2
                .postOrderPayment(paymentRequest)
                .data as PaymentResponse
            NetworkResult.Success(paymentResponse)
        } catch (e: Exception) {

            val message: String? = NetworkHelper.getHttpErrorMessage(e)
            NetworkResult.Error(
                message ?: resourceProvider.getString(
                    R.string.generic_error_message
                )
            )
        }
    }

    /**
     * Returns the cart's current food list on every read, so it reflects later changes such as
     * clearCart.
     */
    override val foodList: ArrayList<FoodCounter>
        get() = cartManager.listOfFood

    /**
     * Creates the order with status "Transacted" and the cart's item count, then logs the purchase
     * event with the gift flag. The cart is cleared last, after the count and the event have both
     * been taken from it.
     */
    override fun processSuccessPayment(
        paymentResponse: PaymentResponse,
        checkoutData: ConfirmCheckoutUiData,
    ) {
        val order = Order(
            paymentResponse.orderDetails.order,
            paymentResponse.orderDetails.orderNumber.toString(),
            paymentResponse.orderDetails.orderQty
        )
        order.orderStatus = "Transacted"
        order.setTransactedQty(cartManager.calculateCountOfItems())

        val paymentEvent = FFMParticleNewPurchaseEventObject(
            context,
            order,
            cartManager,
            paymentResponse.transaction,
            checkoutData.checkoutSummary,
            checkoutData.orderSummaryData.store.currencyCode,
            paymentResponse,
            isGiftCondition(checkoutData)
        )

        userEngagementService.logEvent(EngagementEvent.Purchase(paymentEvent))
        cartManager.clearCart()
    }

    /**
     * Works out what is left after credits, promo, SNAP and EBT cash, and flags it only when it is
     * strictly between 0 and 0.5. For example, 20.00 - 5.00 - 0 - 14.70 - 0 = 0.30 gives true,
     * while exactly 0 gives false.
     */
    private fun isGiftCondition(checkoutData: ConfirmCheckoutUiData): Boolean {
        val toPayAmount = (checkoutData.checkoutSummary.total
                - checkoutData.checkoutSummary.credits
                - checkoutData.checkoutSummary.promoDetails.promoAmount
                - checkoutData.paymentSummaryData.chargeToSNAPValue
                - checkoutData.paymentSummaryData.chargeToEbtCashValue)

        return toPayAmount > 0f && toPayAmount < 0.5f
    }

    /**
     * Throws KotlinNullPointerException when checkoutData has no card id. The EBT card id comes
     * from the cache, then from getEbtCard(), and otherwise is an empty string. The EBT block is
     * left out entirely when there are no EBT amounts.
     */
    override suspend fun getPaymentRequest(checkoutData: ConfirmCheckoutUiData): PaymentRequest {
        val foodListForRequest = cartManager.getCartItems()
        val cardId: String = checkoutData.cardId
            ?: throw KotlinNullPointerException("Missing stripe card id")
        val checkoutCreditCardDetails =
            getCreditCardDetails(cardId, checkoutData.paymentSummaryData.chargeToPaymentCardValue)

        val promoCode: String? = checkoutData.paymentMethodData.promoCodeData.promoCode
        val cashTotal: Float = checkoutData.paymentSummaryData.chargeToEbtCashValue
        val snapTotal: Float = checkoutData.paymentSummaryData.chargeToSNAPValue
        val ebtId: String =
            cardsDataRepository.getCachedCardArray().find { card: Card -> card.cardBrand == "EBT" }?.id
                ?: cardsDataRepository.getEbtCard()?.id
                ?: ""
        val checkoutEbtDetails = getEbtDetails(ebtId, cashTotal, snapTotal)

        val request = PaymentRequest(
            items = foodListForRequest,
            creditCard = checkoutCreditCardDetails,
            ebt = checkoutEbtDetails,
            promoCode = promoCode
        )
        return request
    }

    /**
     * Rounds the card amount to cents by scaling by 100; for example, 12.3456 becomes 1234.56,
     * rounds to 1235, and gives 12.35.
     */
    fun getCreditCardDetails(cardId: String, chargeToPaymentCardValue: Float): CheckoutCreditCardDetails {
        val cardAmount: Float = (100f * chargeToPaymentCardValue).roundToInt() / 100f
        val creditCard = CheckoutCreditCardDetails(cardId, total = cardAmount)
        return creditCard
    }

    /**
     * Returns null unless the SNAP or cash amount is above zero, so a card-only payment sends no
     * EBT details.
     */
    private fun getEbtDetails(ebtId: String, cashTotal: Float, snapTotal: Float): CheckoutEBTDetails? {
        val ebt: CheckoutEBTDetails? =
            if (cashTotal > 0f || snapTotal > 0f) {
                CheckoutEBTDetails(
                    id = ebtId,
                    snapTotal = snapTotal,
                    cashTotal = cashTotal
                )
            } else {
                null
            }
        return ebt
    }

    /**
     * Delegates to balanceRepository, which owns the PIN session flow.
     */
    override fun initPinCodeCheckingSession(): Flow<EbtBalanceSessionState> {
        return balanceRepository.initPinCodeCheckingSession()
    }

    /**
     * Delegates to balanceRepository, which owns the balance session flow.
     */
    override fun initBalanceCheckingSession(): Flow<EbtBalanceSessionState> {
        return balanceRepository.initBalanceCheckingSession()
    }

    /**
     * The cash cap is the lower of the cash balance and the usable EBT left after SNAP. For
     * example, a balance of 50, usable EBT of 40 and SNAP of 25 give min(50, 15) = 15.
     */
    override fun getMaxForCash(checkoutData: ConfirmCheckoutUiData): Float {
        val max = min(
            checkoutData.paymentMethodData.ebtCard.cashBalance,
            getMaxUsableEBT(checkoutData) - checkoutData.paymentMethodData.ebtCard.payBySnap
        )
        return max
    }

    /**
     * The SNAP cap is the lowest of the SNAP balance, the SNAP-eligible sum, and the usable EBT
     * left after cash. For example, 100, 12 and 40 - 10 give 12.
     */
    override fun getMaxForSnap(checkoutData: ConfirmCheckoutUiData): Float {
        val max = min(
            checkoutData.paymentMethodData.ebtCard.snapBalance,
            min(
                checkoutData.paymentMethodData.ebtCard.snapTotalSum,
                getMaxUsableEBT(checkoutData) - checkoutData.paymentMethodData.ebtCard.payByCash
            )
        )
        return max
    }

    /**
     * Picks the smaller of totalCharged and ebtMaxAmount; for example, 40 and 35 give 35, and
     * equal values give totalCharged.
     */
    private fun getMaxUsableEBT(checkoutData: ConfirmCheckoutUiData): Float {
        val ebtMax =
            if (checkoutData.paymentSummaryData.totalCharged
                > checkoutData.paymentSummaryData.ebtMaxAmount
            ) {
                checkoutData.paymentSummaryData.ebtMaxAmount
            } else {
                checkoutData.paymentSummaryData.totalCharged
            }
        return ebtMax
    }

    /**
     * The all-SNAP case needs exact float equality: the SNAP-eligible total must equal both the
     * subtotal and the SNAP amount entered. In that case the card and EBT cash get 0. Otherwise
     * the card takes what remains; for example, 50 - 10 cash - 15 SNAP = 25. All other summary
     * fields are copied unchanged.
     */
    override fun onUpdatePaymentSummaryByUserInput(checkoutData: ConfirmCheckoutUiData): PaymentSummaryUiData {
        // calculate values
        val isAllEligibleForSNAP: Boolean =
            checkoutData.orderSummaryData.taxData.snapEligibleTotal ==
                    checkoutData.checkoutSummary.subtotal &&
                    checkoutData.orderSummaryData.taxData.snapEligibleTotal ==
                    checkoutData.paymentMethodData.ebtCard.payBySnap
        val chargeToEbtCash: Float = if (isAllEligibleForSNAP) {
            0f
        } else {
            checkoutData.paymentMethodData.ebtCard.payByCash
        }

        val ebtTotal: Float = checkoutData.paymentMethodData.ebtCard.payBySnap
        val paymentCardValue: Float = if (isAllEligibleForSNAP) {
            0f
        } else {
            checkoutData.paymentSummaryData.totalCharged - chargeToEbtCash - ebtTotal
        }

        var result: PaymentSummaryUiData = checkoutData.paymentSummaryData
        result = result.copy(
            chargeToPaymentCardValue = paymentCardValue,
            chargeToSNAPValue = ebtTotal,
            chargeToEbtCashValue = chargeToEbtCash
        )
        return result
    }

    /**
     * True only when the EBT checkbox is on, the PIN has been checked, and SNAP or cash is above
     * zero.
     */
    private fun isEbtCheckout(checkoutData: ConfirmCheckoutUiData): Boolean {
        val isEbtCheckout: Boolean

        checkoutData.paymentMethodData.let { paymentMethodData ->
            isEbtCheckout = paymentMethodData.isEbtCheck
                    && paymentMethodData.ebtCard.isCardPinChecked
                    && (paymentMethodData.ebtCard.payByCash > 0f
                    || paymentMethodData.ebtCard.payBySnap > 0f)
        }

        return isEbtCheckout
    }

    /**
     * The flow sends a single state from cancelEbtPayment and then stays open in awaitClose until
     * the collector cancels it.
     */
    override fun cancelEbtOrderPayment(response: PaymentResponse): Flow<PayOrderState> {
        val listener: Flow<PayOrderState> = callbackFlow {
            val orderId: String = response.orderDetails.order
            cancelEbtPayment(orderId).also { state: PayOrderState ->
                trySendBlocking(state)
            }
            awaitClose { channel.close() }
        }

        return listener
    }

    /**
     * Any result callback, even one with a null body, is treated as StateCancelled. A failure
     * gives StateFail with the throwable's message, or an empty string if there is none.
     */
    private suspend fun cancelEbtPayment(orderId: String): PayOrderState =
        suspendCoroutine { continuation ->
            RestFactory.enqueue(
                RestFactory.getInstance().client.cancelEbtOrderPayment(orderId),
                object : RestFactory.CallbackResponse<EbtCancelPaymentResponse>() {
                    override fun result(response: EbtCancelPaymentResponse?) {
                        continuation.resume(StateCancelled)
                    }

                    override fun onFailure(t: Throwable?) {
                        continuation.resume(StateFail(t?.message ?: ""))
                    }
                },
                context
            )
        }

    /**
     * Resolves to the confirmed status string, or an empty string on failure or when the response
     * or its status is missing. The timer's only job is to cancel confirmOrderCall after
     * countdownTimeMs.
     */
    override suspend fun getOrderStatusWithCountdown(orderId: String): String =
        suspendCoroutine { continuation ->
            val confirmOrderCall: Call<EbtPaymentConfirmationResponse> = RestFactory.getInstance().client
                .confirmOrderStatus(orderId)

            // Cancels the pending status request once the countdown runs out
            val countDownTimer: CountDownTimer = object : CountDownTimer(
                countdownTimeMs,
                ORDER_STATUS_COUNTDOWN_STEP_MS
            ) {
                override fun onTick(millisUntilFinished: Long) = Unit

                override fun onFinish() {
                    confirmOrderCall.cancel()
                }
            }.start()

            RestFactory.enqueue(
                confirmOrderCall,
                object : RestFactory.CallbackResponse<EbtPaymentConfirmationResponse>() {
                    override fun result(response: EbtPaymentConfirmationResponse?) {
                        // The timer is stopped first so that it cannot cancel a call that has
                        // already finished.
                        countDownTimer.cancel()
                        continuation.resume(response?.statusData?.status ?: "")
                    }

                    override fun onFailure(t: Throwable?) {
                        // Stops the timer here as well, so that it cannot fire after the coroutine
                        // has resumed.
                        countDownTimer.cancel()
                        continuation.resume("")
                    }
                },
                context
            )
        }


    /**
     * Uses the same exact all-SNAP test as onUpdatePaymentSummaryByUserInput. When the whole
     * subtotal is paid by SNAP, estimated tax is zeroed in both the tax section and the EBT card.
     * Otherwise the tax is recomputed with getTaxTotal.
     */
    override fun onUpdateEstimatedTaxIfNeeded(currentData: ConfirmCheckoutUiData): ConfirmCheckoutUiData {

        val orderSummaryData = currentData.orderSummaryData
        val paymentMethodData = currentData.paymentMethodData
        val ebtCard = paymentMethodData.ebtCard

        val isAllEligibleForSNAP: Boolean =
            orderSummaryData.taxData.snapEligibleTotal ==
                    currentData.checkoutSummary.subtotal &&
                    orderSummaryData.taxData.snapEligibleTotal ==
                    ebtCard.payBySnap

        var result = if (isAllEligibleForSNAP) {
            val orderTaxUpdated: OrderTaxSectionData = orderSummaryData.taxData.copy(
                estimatedTax = 0f
            )

            // In the all-SNAP branch the shown total is taken from taxData.total, which
            // getOrderTaxData copied from checkoutSummary.total.
            val orderSummaryDataUpdated: OrderSummaryUiData = orderSummaryData.copy(
                totalAmount = orderSummaryData.taxData.total,
                taxData = orderTaxUpdated
            )

            val ebtCardUpdated: EbtCardUiData = ebtCard.copy(estimatedTax = 0f)

            val paymentUpdated: PaymentMethodUiData = paymentMethodData.copy(ebtCard = ebtCardUpdated)

            currentData.copy(
                orderSummaryData = orderSummaryDataUpdated,
                paymentMethodData = paymentUpdated
            )
        } else {
            // This branch resets the tax section and the total, but it leaves the EBT card's
            // estimatedTax as it was.
            val orderTaxUpdated: OrderTaxSectionData = orderSummaryData.taxData.copy(
                estimatedTax = getTaxTotal(currentData.checkoutSummary)
            )

            val orderSummaryDataUpdated: OrderSummaryUiData =
                orderSummaryData.copy(
                    totalAmount = currentData.checkoutSummary.total,
                    taxData = orderTaxUpdated
                )

            currentData.copy(
                orderSummaryData = orderSummaryDataUpdated
            )
        }


        return result
    }
}
