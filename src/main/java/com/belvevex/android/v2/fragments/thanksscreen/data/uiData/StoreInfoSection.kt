/*
 * Wraps one Store in a Serializable value that defaults to a newly built Store.
 */
package com.belvevex.android.v2.fragments.thanksscreen.data.uiData

import com.belvevex.android.v2.rest.models.Store
import java.io.Serializable

data class StoreInfoSection (
    var store: Store = Store()): Serializable
