/*
 * Contract for EBT balance work. It has three session starters that emit EbtBalanceSessionState
 * over a Flow, one of them scoped to an order reference. It also has suspend calls to get a
 * session token response, which may be null, and to fetch a merchant account.
 */
package com.belvevex.android.v3.shopper.repositories

import com.belvevex.android.v2.fragments.cards.paymentcards.data.EbtBalanceSessionState
import com.belvevex.android.v2.rest.models.response.ForageSessionTokenResponse

import kotlinx.coroutines.flow.Flow

interface EbtBalanceRepository {
    fun initPinCodeCheckingSession() : Flow<EbtBalanceSessionState>
    fun initBalanceCheckingSession() : Flow<EbtBalanceSessionState>
    fun ebtBalanceCheckingSessionForReceipt(orderRef: String) : Flow<EbtBalanceSessionState>
    suspend fun getForageSessionTokenResponse() : ForageSessionTokenResponse?
    suspend fun fetchMerchantAccount(storeAccountId: String)
}
