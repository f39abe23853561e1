/*
 * Stateless EventType subclass; not a data class, so equality is by identity.
 */
package com.belvevex.android.v2.mvvm

class StoresLoadedEvent : EventType()
