/*
 * Passes each emitted permission state to the fragment's UI update, one at a time in emission
 * order.
 */
package com.belvevex.android.v2.fragments

import com.belvevex.android.v2.mvvm.PermissionHandler
import kotlinx.coroutines.flow.FlowCollector

class PermissionCollector(private val fragment: StoresMapFragment) : FlowCollector<PermissionHandler> {
    override suspend fun emit(value: PermissionHandler) = fragment.updateUiByEventPermission(value)
}
