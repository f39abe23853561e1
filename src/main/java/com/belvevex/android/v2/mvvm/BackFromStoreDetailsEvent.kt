/*
 * EventType subclass with no payload; carries only the inherited empty message.
 */
package com.belvevex.android.v2.mvvm

class BackFromStoreDetailsEvent : EventType()
