/*
 * Mutable holder of two current events and a pickup count, initially defaults.
 */
package com.belvevex.android.v2.mvvm

data class GlobalEventHandler(
    var onMenuItemChanged: EventType = DefaultEventState(),
    var userProfileEvent: EventType = DefaultEventState(),
    var pickupsCount: Int = 0
)
