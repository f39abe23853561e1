/*
 * Immutable pickups screen state; the defaults describe an empty, idle, error-free state with
 * counter zero.
 */
package com.belvevex.android.v3.shopper.viewmodels.pickups

import com.belvevex.android.presentation.UiText
import com.belvevex.android.v3.shopper.models.StorePickups

data class PickupsData(
    val storePickups: List<StorePickups> = emptyList(),
    val isLoading: Boolean = false,
    val error: UiText? = null,
    val counter: Int = 0
)
