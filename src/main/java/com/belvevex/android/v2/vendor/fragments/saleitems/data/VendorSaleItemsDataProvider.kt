/*
 * Runs paged loads of vendor sale items, filtered by a search query, a sale method and an
 * availability flag. The provider keeps the current filters and tells its listener only when they
 * change. Callers then call createFetcher to get a DataFetcher that snapshots those filters.
 * DataFetcher loads one page at a time, and while a request is running it attaches further callers
 * to that request instead of starting another call. Each ActiveRequest enqueues one REST call,
 * hands its single outcome to every waiter, and reports success and whether more pages remain back
 * to the fetcher.
 */
package com.belvevex.android.v2.vendor.fragments.saleitems.data

import com.belvevex.android.models.Cancelable
import com.belvevex.android.models.FoodFeature
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.VendorSaleItems
import com.belvevex.android.v2.rest.models.response.VendorSaleItemsResponse
import retrofit2.Call

class VendorSaleItemsDataProvider(
    val available: Boolean
) {
    /**
     * Holds one listener; setting a new one replaces the old, and null detaches it.
     */
    private var listener: Listener? = null

    var query: String = ""
        private set
    var saleMethod: FoodFeature.SaleMethod =
        FoodFeature.SaleMethod.default
        private set

    fun setOnInvalidatedListener(listener: Listener?) {
        this.listener = listener
    }

    fun updateFilters(query: String, saleMethod: FoodFeature.SaleMethod) {
        // Equal values return early, so repeating the same query with the same sale method
        // notifies nobody.
        if (this.query == query && this.saleMethod == saleMethod) {
            return
        }
        this.query = query
        this.saleMethod = saleMethod
        notifyInvalidated()
    }

    /**
     * The fetcher copies the filters when created, so later updateFilters calls need a new fetcher
     * to take effect.
     */
    fun createFetcher(): DataFetcher {
        return DataFetcher(
            query = query,
            available = available,
            saleMethod = saleMethod
        )
    }

    private fun notifyInvalidated() {
        listener?.onDataInvalidated()
    }

    interface Listener {
        fun onDataInvalidated()
    }

    /**
     * Errors passed to fetchNext completions: Cancelled for cancels, UserReadable with the message
     * from showIfFailure, and Unknown for other failures.
     */
    class Errors {
        class Cancelled : RuntimeException()
        class UserReadable constructor(
            val errorMessage: String
        ) : RuntimeException()
        class Unknown : RuntimeException()
    }

    class DataFetcher(
        val query: String,
        val available: Boolean,
        val saleMethod: FoodFeature.SaleMethod
    ) {
        /**
         * Page for the next request; starts at 1 and advances only after a success.
         */
        var currentPage = 1
            private set
        var hasMore = true
            private set

        /**
         * True from the start of a request until its completion clears activeRequest.
         */
        val isFetching: Boolean get() = activeRequest != null

        private var activeRequest: ActiveRequest? = null

        /**
         * Cancelling finishes the running request with Cancelled for all of its waiters.
         */
        fun cleanup() {
            activeRequest?.cancel()
        }

        fun fetchNext(
            completion: (data: VendorSaleItems?, error: Throwable?) -> Unit
        ): Cancelable {
            // A running request is shared: the new completion joins its waiters and gets the same
            // result. The same cancel handle is returned, so cancelling it cancels the request for
            // everyone.
            activeRequest?.let {
                it.addWaiter(completion)
                return it.execute()
            }

            // This runs inside finish before waiters are notified, so they already see the updated
            // paging; e.g. page 1 succeeding with 10 items sets currentPage to 2 and hasMore to
            // true. A failure leaves the page unchanged, so the next fetch retries it.
            val request = ActiveRequest(
                page = currentPage,
                completion = { success, hasMoreData ->
                    activeRequest = null
                    if (success) {
                        currentPage++
                        hasMore = hasMoreData
                    }
                }
            )
            activeRequest = request
            request.addWaiter(completion)
            return request.execute()
        }

        inner class ActiveRequest(
            val page: Int,
            val completion: (success: Boolean, hasMore: Boolean) -> Unit
        ) {
            private var call: Call<VendorSaleItemsResponse>? = null
            private var error: Throwable? = null
            private var items: VendorSaleItems? = null
            private var cancelation: Cancelable? = null
            internal val waiters = arrayListOf<(VendorSaleItems?, Throwable?) -> Unit>()

            fun execute(): Cancelable {
                // A repeated execute returns the first handle without enqueuing again.
                if (call != null) {
                    return cancelation!!
                }
                // Any sale method other than Sale is sent as ForDonation.
                val saleMethod = when (saleMethod) {
                    is FoodFeature.SaleMethod.Sale -> "ForSale"
                    else -> "ForDonation"
                }
                val active = when (available) {
                    true -> "Active"
                    else -> "Inactive"
                }

                // storeId throws if no vendor data is stored.
                val call = RestFactory.getInstance().client.getVendorFoodItems(
                    storeId,
                    page,
                    saleMethod, // foodSaleType
                    active,
                    query // search..
                )
                this.call = call

                // Every outcome goes through finish, which keeps only the first, so a callback
                // arriving after a cancel is dropped.
                RestFactory.enqueue(call, object :
                    RestFactory.CallbackResponse<VendorSaleItemsResponse>() {
                    public override fun result(data: VendorSaleItemsResponse) {
                        finish(items = data.saleItems, error = null)
                    }

                    override fun canceledByUser() {
                        finish(items = null, error = Errors.Cancelled())
                    }

                    override fun showIfFailure(message: String) {
                        finish(items = null, error = Errors.UserReadable(message))
                    }

                    override fun onFailure() {
                        finish(
                            items = null,
                            error = Errors.Unknown()
                        )
                    }

                    public override fun showProgressDialogCallback() {}
                }, null)


                // Cancelling stops the call and finishes with Cancelled at once; the flag makes
                // repeat calls no-ops.
                val cancelation = object : Cancelable {
                    var cancelled = false

                    override fun cancel() {
                        if (cancelled) {
                            return
                        }
                        cancelled = true
                        call.cancel()
                        finish(
                            items = null,
                            error = Errors.Cancelled()
                        )
                    }
                }

                this.cancelation = cancelation
                return cancelation
            }

            fun cancel() {
                cancelation?.cancel()
            }

            fun addWaiter(
                waiter: (data: VendorSaleItems?, error: Throwable?) -> Unit
            ): (() -> Unit) {
                // A waiter added after the outcome is called immediately with the stored result,
                // and the removal function it gets back does nothing.
                if (hasFinished) {
                    waiter(items, error)
                    return {}
                }
                waiters.add(waiter)
                return { waiters.remove(waiter) }
            }

            internal fun finish(
                items: VendorSaleItems?,
                error: Throwable?
            ) {
                if (hasFinished) {
                    return
                }
                this.items = items
                this.error = error
                val success = error == null
                // The more-pages check is true when getTotalSize() is at least 10, so a count of
                // 10 gives true and a count of 7 gives false.
                val hasMore = success && items!!.getTotalSize() >= 10
                completion(success, hasMore)
                notifyFinished(
                    items = items, error = error
                )
            }

            private fun notifyFinished(items: VendorSaleItems?, error: Throwable?) {
                // Clearing after the loop keeps any waiter from being called twice.
                waiters.forEach { it(items, error) }
                waiters.clear()
            }

            /**
             * The request counts as finished once either items or error is stored.
             */
            private val hasFinished: Boolean
                get() = items != null || error != null

            private val storeId: String
                get() = UserStorage.getInstance().vendorData!!.associate.storeId
        }
    }
}
