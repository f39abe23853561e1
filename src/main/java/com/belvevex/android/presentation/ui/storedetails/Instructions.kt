package com.belvevex.android.presentation.ui.storedetails

/**
 * A data class representing the information about the pick-up and checkout instructions of a store.
 *
 * @property pickup The detailed pickup instructions of the store.
 * @property checkout The detailed checkout instructions of the store.
 */
data class Instructions(
    val pickup: String,
    val checkout: String
)
