/*
 * EventType subclass without payload; message stays the inherited empty default.
 */
package com.belvevex.android.v2.mvvm

class LocationPermissionGrantedWithoutDataLoad : EventType()
