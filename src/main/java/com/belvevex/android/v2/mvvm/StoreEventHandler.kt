/*
 * Groups eight mutable EventType slots in one object; each starts as its own new
 * DefaultEventState, because Kotlin evaluates default arguments on every construction.
 */
package com.belvevex.android.v2.mvvm

/**
 * As a data class, equality and copy() cover all eight slots, and copy() shares the same event
 * objects.
 */
data class StoreEventHandler(
        var onMapMovedEvent: EventType = DefaultEventState(),
        var purchaseConfirmedEvent : EventType = DefaultEventState(),
        var showStoreEvent : EventType = DefaultEventState(),
        var storeItemsLoadedEvent : EventType = DefaultEventState(),
        var storeSelectedEvent : EventType = DefaultEventState(),
        var storesLoadedEvent : EventType = DefaultEventState(),
        var itemFragmentViewCreatedEvent : EventType = DefaultEventState(),
        var backFromStoreDetailsEvent : EventType = DefaultEventState()
)
