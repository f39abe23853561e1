/*
 * Pages receipts and pickups through the same ReceiptResponse type, with each call taking a page
 * number and returning a NetworkResult.
 */
package com.belvevex.android.data.repository.interfaces

import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponse
import com.belvevex.android.utils.NetworkResult

interface OrdersRepository {

    suspend fun fetchReceipts(page: Int): NetworkResult<ReceiptResponse>

    suspend fun fetchPickups(page: Int): NetworkResult<ReceiptResponse>

}
