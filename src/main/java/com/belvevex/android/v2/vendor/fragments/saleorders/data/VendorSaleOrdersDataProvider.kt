/*
 * Loads a vendor's sale orders page by page or by search. The outer provider holds the current
 * query and sale method, and tells a single listener when either one changes. createFetcher copies
 * those filters into a DataFetcher. Each fetchNext call either joins the ActiveRequest already in
 * flight or starts a new one for the current page, and every waiter gets the same orders or error.
 * When a request ends, the fetcher first clears it and moves the page forward only on success, and
 * only then are waiters called.
 */
package com.belvevex.android.v2.vendor.fragments.saleorders.data

import com.belvevex.android.models.Cancelable
import com.belvevex.android.models.FoodFeature
import com.belvevex.android.v2.manager.UserStorage
import com.belvevex.android.v2.rest.RestFactory
import com.belvevex.android.v2.rest.models.VendorSaleOrders
import com.belvevex.android.v2.rest.models.response.BaseResponse
import com.belvevex.android.v2.utils.DateUtilsCurrent
import retrofit2.Call

class VendorSaleOrdersDataProvider {
    /**
     * Errors handed to fetchNext completions: Cancelled when the request is cancelled,
     * UserReadable with the message from showIfFailure, and Unknown for other failures.
     */
    class Errors {
        class Cancelled : RuntimeException()
        class UserReadable(val errorMessage: String) : RuntimeException()
        class Unknown : RuntimeException()
    }

    /**
     * Keeps the query and sale method it was created with, so later updateFilters calls do not
     * change an existing fetcher.
     */
    class DataFetcher(
        val query: String? = null,
        val saleMethod: FoodFeature.SaleMethod,
    ) {
        /**
         * One-based page for the next paged request; it goes up by one after each successful
         * request, search requests included.
         */
        var currentPage = 1
            private set
        /**
         * Set to false after a successful search or an empty page; failed requests leave it
         * unchanged.
         */
        var hasMore = true
            private set
        val isFetching: Boolean
            get() = activeRequest != null

        /**
         * Non-null from the start of a request until its completion callback runs, and that is the
         * window in which fetchNext joins instead of starting a new request.
         */
        private var activeRequest: ActiveRequest? = null

        /**
         * Cancelling finishes with Errors.Cancelled, which clears activeRequest but keeps
         * currentPage, so the next fetchNext asks for the same page again.
         */
        fun cleanup() {
            activeRequest?.cancel()
        }

        fun fetchNext(
            completion: (VendorSaleOrders?, Throwable?) -> Unit,
        ): Cancelable {
            val activeRequest = this.activeRequest
            // A second caller shares the running request: execute sees the stored call and returns
            // the same Cancelable, so cancelling through it ends the request for every waiter.
            if (activeRequest != null) {
                activeRequest.addWaiter(completion)
                return activeRequest.execute()
            } else {
                val currentPage = this.currentPage

                // Example: on page 1 with a blank query and a non-empty result, currentPage
                // becomes 2 and hasMore becomes true; on failure currentPage stays 1.
                val request = ActiveRequest(
                    query,
                    currentPage
                ) { success, hasMore ->
                    this.activeRequest = null

                    if (success) {
                        this.currentPage += 1
                        this.hasMore = hasMore
                    }
                }

                // Assigned before execute, so if the request finishes at once, this assignment
                // does not undo the completion's clearing of activeRequest.
                this.activeRequest = request

                request.addWaiter(completion)

                return request.execute()
            }
        }

        inner class ActiveRequest(
            val query: String?,
            val page: Int?,
            val completion: (Boolean, Boolean) -> Unit,
        ) {
            private var call: Call<BaseResponse<VendorSaleOrders>>? = null
            private var cancelation: Cancelable? = null

            private var orders: VendorSaleOrders? = null
            private var error: Throwable? = null

            private val waiters = ArrayList<(VendorSaleOrders?, Throwable?) -> Unit>()

            /**
             * Starts the network call once; later calls return the stored Cancelable without
             * enqueueing again.
             */
            fun execute(): Cancelable {
                val call = this.call
                if (call != null) {
                    return cancelation!!
                }

                val storeId = storeId

                // a search query ignores paging
                val call2 = if (!query.isNullOrBlank()) {
                    RestFactory.getInstance()
                        .client
                        .searchVendorSaleOrders(
                            query,
                            storeId
                        )
                } else {
                    RestFactory.getInstance()
                        .client
                        .getVendorSaleOrders(
                            page!!,
                            storeId
                        )
                }

                this.call = call2

                RestFactory.enqueue(
                    call2,
                    object : RestFactory.CallbackResponse<BaseResponse<VendorSaleOrders>>() {
                        override fun showProgressDialogCallback() {}

                        // Each bag's date is replaced with DateUtilsCurrent.getUtcDate of its
                        // milliseconds before waiters see the result.
                        override fun result(data: BaseResponse<VendorSaleOrders>) {
                            data.success.bagsByDate.forEach {
                                it.date = DateUtilsCurrent.getUtcDate(it.date?.time)
                            }

                            finish(data.success, null)
                        }

                        // These callbacks and the Cancelable below can each call finish; only the
                        // first call counts, because finish returns once hasFinished is true.
                        override fun canceledByUser() {
                            super.canceledByUser()

                            finish(null, Errors.Cancelled())
                        }

                        override fun showIfFailure(message: String) {
                            super.showIfFailure(message)

                            finish(null, Errors.UserReadable(message))
                        }

                        override fun onFailure() {
                            super.onFailure()

                            finish(null, Errors.Unknown())
                        }
                    }, null
                )

                val returnedCancelation: Cancelable =
                    object : Cancelable {
                        var cancelled = false
                        override fun cancel() {
                            // Repeat cancel calls do nothing, and cancelling after completion is
                            // ignored by finish.
                            if (cancelled) return
                            cancelled = true

                            call2.cancel()
                            finish(null, Errors.Cancelled())
                        }
                    }
                this.cancelation = returnedCancelation
                return returnedCancelation
            }

            fun cancel() {
                cancelation?.cancel()
            }

            /**
             * A waiter added after completion is called at once with the stored result and gets
             * back a remover that does nothing.
             */
            fun addWaiter(waiter: (VendorSaleOrders?, Throwable?) -> Unit): () -> Unit {
                if (hasFinished) {
                    waiter(orders, error)
                    return {}
                }
                waiters.add(waiter)

                return {
                    waiters.remove(waiter)
                }
            }

            private fun finish(
                orders: VendorSaleOrders?,
                error: Throwable?,
            ) {
                if (hasFinished) {
                    return
                }

                // only unfiltered, paged results can have further pages
                val hasMore = query.isNullOrBlank() && error == null && orders!!.isNotEmpty

                // Example of the hasMore rule above: the query "abc" gives false even when orders
                // are returned, and a blank query with an empty page also gives false.
                this.orders = orders
                this.error = error

                // The completion runs before the waiters, so by the time a waiter is called, the
                // fetcher has already updated currentPage and hasMore and cleared activeRequest.
                completion(error == null, hasMore)

                notifyFinished(orders, error)
            }

            /**
             * Read from UserStorage on each execute; the !! makes execute throw if no vendor data
             * is stored.
             */
            private val storeId: String
                get() =
                    UserStorage.getInstance().vendorData!!.associate.storeId

            private fun notifyFinished(
                items: VendorSaleOrders?,
                error: Throwable?,
            ) {
                waiters.forEach {
                    it(items, error)
                }
                waiters.clear()
            }

            /**
             * A request counts as finished once finish has stored orders or an error.
             */
            private val hasFinished: Boolean
                get() = orders != null || error != null
        }
    }

    interface Listener {
        fun onDataInvalidated()
    }

    private var listener: Listener? = null

    /**
     * Only one listener is kept, and setting a new one replaces the old one.
     */
    fun setOnInvalidatedListener(listener: Listener?) {
        this.listener = listener
    }

    var query: String = ""
        private set

    var saleMethod: FoodFeature.SaleMethod = FoodFeature.SaleMethod.default
        private set

    fun updateFilters(
        query: String,
        saleMethod: FoodFeature.SaleMethod,
    ) {
        // Equal filters cause no change, so the listener only hears about real changes.
        if (this.query == query &&
            this.saleMethod == saleMethod
        ) {
            return
        }

        this.query = query
        this.saleMethod = saleMethod

        notifyInvalidated()
    }

    /**
     * A fetcher made before an onDataInvalidated call keeps the filters it was given.
     */
    fun createFetcher() =
        DataFetcher(
            query,
            saleMethod,
        )

    private fun notifyInvalidated() {
        listener?.onDataInvalidated()
    }
}
