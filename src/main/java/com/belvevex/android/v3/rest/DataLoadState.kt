package com.belvevex.android.v3.rest

/**
 * One step of a request: loading, its data on success, or why it failed.
 */
data class DataLoadState<T>(
    val status: Status,
    val data: T? = null,
    val errorType: ErrorType? = null,
    val errorMessage: String? = null
)
