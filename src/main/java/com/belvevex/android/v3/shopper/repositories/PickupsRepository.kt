/*
 * Contract for loading pickup receipts one numbered page at a time, wrapped in NetworkResult, and
 * for reading an integer counter.
 */
package com.belvevex.android.v3.shopper.repositories

import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.utils.NetworkResult

import java.util.ArrayList

interface PickupsRepository {
    suspend fun getPickupsPage(page: Int): NetworkResult<ArrayList<ReceiptResponseData>>
    suspend fun getCounter(): Int
}
