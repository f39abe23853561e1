/*
 * Stateless EventType subclass; it holds nothing, so its class alone carries meaning.
 */
package com.belvevex.android.v2.mvvm

class StoreItemsLoadedEvent : EventType()
