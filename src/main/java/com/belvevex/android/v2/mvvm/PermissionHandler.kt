/*
 * Holds three mutable location-permission event slots, each defaulting to its own new
 * DefaultEventState.
 */
package com.belvevex.android.v2.mvvm

data class PermissionHandler(
        var locationPermissionDeny: EventType = DefaultEventState(),
        var locationPermissionGrant: EventType = DefaultEventState(),
        var locationPermissionGrantWithoutDataLoad: EventType = DefaultEventState()
)
