/*
 * Fetches payment cards from the fragment's card repository as a suspending call.
 */
package com.belvevex.android.v2.fragments

suspend fun StoresMapFragment.fetchPaymentCards() = cardsDataRepository.getPaymentCards()
