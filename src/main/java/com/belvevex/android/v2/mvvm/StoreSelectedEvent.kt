/*
 * EventType carrying a Store and a fromMap flag, both read-only properties.
 */
package com.belvevex.android.v2.mvvm

import com.belvevex.android.v2.rest.models.Store

class StoreSelectedEvent(val store: Store, val fromMap: Boolean) : EventType()
