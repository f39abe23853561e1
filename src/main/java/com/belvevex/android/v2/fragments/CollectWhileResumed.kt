package com.belvevex.android.v2.fragments

import com.belvevex.android.v2.mvvm.GlobalViewModel

/**
 * Passes each location permission state to the store details screen. A StateFlow collect never
 * completes; this suspends until the caller is cancelled.
 */
internal suspend fun StoreDetailsFragment.collectWhileResumed(eventViewModel: GlobalViewModel) {
    eventViewModel.locationManagerStateFlow.collect { updateUiByEventPermission(it) }
}
