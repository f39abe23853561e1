/*
 * EventType subclass with no payload beyond the inherited empty message.
 */
package com.belvevex.android.v2.mvvm

class LocationPermissionGranted : EventType()
