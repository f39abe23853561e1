package com.belvevex.android.v3.rest

/**
 * Why a request failed: no connection to the server, or anything else.
 */
enum class ErrorType {
    NO_NETWORK,
    OTHER
}
