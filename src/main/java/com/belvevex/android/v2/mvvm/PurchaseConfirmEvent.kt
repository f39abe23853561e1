/*
 * EventType subclass with no fields, so only its class identifies it.
 */
package com.belvevex.android.v2.mvvm

class PurchaseConfirmEvent : EventType()
