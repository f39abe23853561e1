/*
 * EventType subclass carrying one read-only Store, fixed at construction.
 */
package com.belvevex.android.v2.mvvm

import com.belvevex.android.v2.rest.models.Store

class ShowStoreEvent(val store: Store) : EventType()
