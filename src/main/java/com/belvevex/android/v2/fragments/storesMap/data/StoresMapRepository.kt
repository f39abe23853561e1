/*
 * Declares the single operation for deciding whether a store supports EBT.
 */
package com.belvevex.android.v2.fragments.storesMap.data

import com.belvevex.android.v2.rest.models.Store

interface StoresMapRepository {
    fun setupEbtForStore(lastCheckedStore: Store?) : Boolean
}
