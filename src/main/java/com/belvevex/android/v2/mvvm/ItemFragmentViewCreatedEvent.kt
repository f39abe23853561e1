/*
 * Event carrying a nullable string position plus the inherited empty message.
 */
package com.belvevex.android.v2.mvvm

class ItemFragmentViewCreatedEvent(val position: String?) : EventType()
