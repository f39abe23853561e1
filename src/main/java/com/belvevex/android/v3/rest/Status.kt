package com.belvevex.android.v3.rest

/**
 * Represents different states of app's data related to an async operation.
 */
enum class Status {
    /**
     * Declaration order fixes each ordinal; add new states after LOADING.
     */
    SUCCESS,
    ERROR,
    LOADING
}
