/*
 * Repository contract that exposes the pickup count as a Flow of integers.
 */
package com.belvevex.android.v2.mvvm

import kotlinx.coroutines.flow.Flow

interface GlobalRepository {
    fun updatePickupCount() : Flow<Int>
}
