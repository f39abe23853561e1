/*
 * Turns one pay-order reply from RestFactory into at most one PayOrderState pushed onto the
 * producer scope's channel. The error check runs first, so a reply carrying both an error and a
 * success payload is treated as a rejection. Cart prices are synced through CartManager before the
 * status is dispatched, so whoever collects the state already sees the new prices.
 */
package com.belvevex.android.v2.fragments.cards.checkout.data

import com.belvevex.android.data.service.userengagement.EngagementEvent
import com.belvevex.android.mParticle.eventObjects.custom.FFMParticlePurchaseRejectionEventObject
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.ConfirmCheckoutUiDataV2
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.PayOrderState
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateFail
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StatePinAwait
import com.belvevex.android.v2.fragments.cards.checkout.ui.uiData.StateSuccess
import com.belvevex.android.v2.manager.CartManager
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.rest.models.response.PaymentResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Converts a `pay-order` REST response into a [PayOrderState]:
 *  - `error` set → [StateFail] + a `PurchaseRejection` event
 *  - `pending`   → [StatePinAwait] (the PIN URL + full response)
 *  - `transacted`→ [StateSuccess] (with the store + tax context from [checkoutData])
 *  - onFailure   → [StateFail] with the throwable message
 */
internal class PayOrderCallback(
    private val repository: ConfirmCheckoutRepositoryV2Impl,
    private val scope: ProducerScope<PayOrderState>,
    private val checkoutData: ConfirmCheckoutUiDataV2
) : RestFactory.CallbackResponse<BaseResponse<PaymentResponse>>() {

    override fun result(data: BaseResponse<PaymentResponse>) {
        when {
            // Only a non-empty error counts here; an error of "" alongside a success payload falls
            // through to the next branch.
            data.error.isNullOrEmpty().not() -> {
                repository.userEngagementService.logEvent(
                    EngagementEvent.PurchaseRejection(
                        properties = FFMParticlePurchaseRejectionEventObject(error = data.error)
                    )
                )
                // trySendBlocking blocks this callback thread until the channel takes the state;
                // on a closed channel it fails without throwing.
                scope.trySendBlocking(StateFail(error = data.error))
            }

            // If both error and success are empty, nothing is sent.
            data.success != null -> {
                if (data.success.orderSummary.items.isNotEmpty()) {
                    // Runs for both pending and transacted replies, and only when items were
                    // returned, so an empty list leaves cart prices untouched.
                    CartManager.cartInstance.updateItemsPrices(items = data.success.orderSummary.items)
                }
                // Lowercasing lets "Pending" or "TRANSACTED" match; any other status sends no
                // state, so the collector keeps waiting.
                when (data.success.status.lowercase()) {
                    "pending" ->
                        scope.trySendBlocking(
                            StatePinAwait(
                                pinUrl = data.success.payment.ebt.paymentUrl,
                                response = data.success
                            )
                        )

                    "transacted" ->
                        scope.trySendBlocking(
                            StateSuccess(
                                response = data.success,
                                storeAddress = checkoutData.orderSummaryData.store,
                                taxableItems = checkoutData.checkoutSummary.taxableItems ?: arrayListOf(),
                                taxDetails = checkoutData.checkoutSummary.taxDetails ?: arrayListOf(),
                                foodList = repository.getFoodList()
                            )
                        )
                }
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        // A throwable with no message still yields a StateFail, using the fallback text.
        scope.trySendBlocking(
            StateFail(error = throwable.message ?: "Purchase processing failed")
        )
    }
}
