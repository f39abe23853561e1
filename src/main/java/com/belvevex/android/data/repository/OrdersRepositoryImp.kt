/*
 * Loads paged order records from the v2 API and wraps them in NetworkResult, so callers get
 * Success with the response data or Error with a message instead of an exception. Both fetch
 * methods make the same getOrderDetails call and differ only in the status filter string taken
 * from the companion object. Failures go through NetworkHelper's message lookup, which may yield
 * null, and then fall back to the generic error string.
 */
package com.belvevex.android.data.repository

import com.belvevex.android.R
import com.belvevex.android.data.NetworkHelper
import com.belvevex.android.data.api.FFApiClientV2
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponse
import com.belvevex.android.data.repository.interfaces.OrdersRepository
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.resources.ResourceProvider

class OrdersRepositoryImp(
    private val ffApiClientV2: FFApiClientV2,
    private val resourceProvider: ResourceProvider
) : OrdersRepository {

    override suspend fun fetchReceipts(page: Int): NetworkResult<ReceiptResponse> {
        return try {
            val receipt = ffApiClientV2.getOrderDetails(page, RECEIPTS_QUERY)
            // A null data field makes !! throw, and the catch below turns that into an Error
            // rather than a Success.
            NetworkResult.Success(receipt.data!!)
        } catch (e: Exception) {
            // The looked-up message can be null; the generic resource string then fills in, so
            // Error carries text either way.
            val errorResponse = NetworkHelper.getHttpErrorMessage(e)
            NetworkResult.Error(
                errorResponse ?: resourceProvider.getString(R.string.generic_error_message)
            )
        }
    }

    override suspend fun fetchPickups(page: Int): NetworkResult<ReceiptResponse> {
        return try {
            val receipt = ffApiClientV2.getOrderDetails(page, PICKUPS_QUERY)
            NetworkResult.Success(receipt.data!!)
        } catch (e: Exception) {
            val errorResponse = NetworkHelper.getHttpErrorMessage(e)
            NetworkResult.Error(
                errorResponse ?: resourceProvider.getString(R.string.generic_error_message)
            )
        }
    }

    companion object {
        /**
         * Pickups ask for one status, while RECEIPTS_QUERY sends four comma-separated statuses in
         * a single query value.
         */
        const val PICKUPS_QUERY = "Transacted"
        const val RECEIPTS_QUERY = "Pickedup,MissedPickup,Transacted,Refunded"
    }
}
