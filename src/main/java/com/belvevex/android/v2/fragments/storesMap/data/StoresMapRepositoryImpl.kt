/*
 * Implements the EBT support check from a store's two flags.
 */
package com.belvevex.android.v2.fragments.storesMap.data

import com.belvevex.android.v2.rest.models.Store

import javax.inject.Inject

class StoresMapRepositoryImpl @Inject constructor(): StoresMapRepository {
    /**
     * A null store gives false; either flag being true is enough.
     */
    override fun setupEbtForStore(lastCheckedStore: Store?): Boolean = lastCheckedStore?.ebtEnabled  == true || lastCheckedStore?.ebtCashEnabled == true
}
