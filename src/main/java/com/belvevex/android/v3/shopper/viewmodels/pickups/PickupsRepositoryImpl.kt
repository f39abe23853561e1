/*
 * Fetches pickup receipts page by page from the orders repository and merges them into one receipt
 * per store, with quantities summed for matching items. The result is a NetworkResult: Success
 * with the per-store list ordered by order date, or Error with the fetch message or a generic
 * string.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups

import com.belvevex.android.R
import com.belvevex.android.data.model.response.v2.receipts.ReceiptResponseData
import com.belvevex.android.data.repository.interfaces.OrdersRepository
import com.belvevex.android.utils.NetworkResult
import com.belvevex.android.utils.resources.ResourceProvider
import com.belvevex.android.v3.shopper.repositories.PickupsRepository

import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class PickupsRepositoryImpl @Inject constructor(
    private val ordersRepository: OrdersRepository,
    private val resourceProvider: ResourceProvider
) : PickupsRepository {

    private var counter: Int = 0

    override suspend fun getCounter(): Int = counter

    /**
     * Fetches from the given page onward until the server reports the last page. A fetch Error is
     * thrown and then returned as an Error result by the catch below.
     */
    override suspend fun getPickupsPage(page: Int): NetworkResult<ArrayList<ReceiptResponseData>> {
        try {
            val combinedResults = arrayListOf<ReceiptResponseData>()

            var morePages = true
            var currentPage = page
            while (morePages) {
                when (val newPage = ordersRepository.fetchPickups(currentPage)) {
                    is NetworkResult.Success -> {
                        combinedResults.addAll(newPage.data!!.items)
                        // Sets the stop condition, for example: with paging.page 2 of pages 3 the
                        // loop fetches again, and with page 3 of 3 it stops.
                        morePages = newPage.data.paging.page < newPage.data.paging.pages

                        currentPage += 1
                    }
                    is NetworkResult.Error -> {
                        throw Exception(newPage.message)
                    }
                    else -> {}
                }
            }

            // Merge the orders of each store into one entry, adding up quantities of the same item
            val aggregatedData = combinedResults
                .sortedBy {
                    // Sorting by date first makes each store's earliest receipt the kept entry, so
                    // its order and transaction represent the merged result.
                    it.order.orderLocalizedDate
                }
                .fold(mutableMapOf<String?, ReceiptResponseData>()) { acc, e ->
                    val result: ReceiptResponseData? = acc[e.store.id]

                    if (result != null) {
                        for (item in e.receiptOrderItems) {
                            val matchedItem = result.receiptOrderItems
                                .find { existingItem ->
                                    item.item.id == existingItem.item.id
                                }

                            // Items match by item id, and a repeat adds its quantity, so 2 and
                            // then 3 of one item gives 5.
                            if (matchedItem != null) {
                                matchedItem.quantity += item.quantity
                            } else {
                                result.receiptOrderItems.add(item)
                            }
                        }
                    } else {
                        // The item list is copied so that adding items from later receipts does
                        // not change this receipt's own list. Receipts whose store id is null
                        // share one entry.
                        acc[e.store.id] =
                            ReceiptResponseData(ArrayList(e.receiptOrderItems), e.order, e.store, e.transaction)
                    }
                    acc
                }

            val sorted = ArrayList(aggregatedData.values.sortedBy { it.order.orderLocalizedDate })

            return handleSuccess(sorted)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still propagates instead of becoming an
            // Error result.
            throw e
        } catch (e: Exception) {
            // A missing exception message falls back to the generic error string.
            return NetworkResult.Error(
                message = e.message ?: resourceProvider.getString(R.string.generic_error_message)
            )
        }
    }

    private fun handleSuccess(
        data: ArrayList<ReceiptResponseData>
    ): NetworkResult<ArrayList<ReceiptResponseData>> {
        return NetworkResult.Success(
            data = data
        )
    }
}
