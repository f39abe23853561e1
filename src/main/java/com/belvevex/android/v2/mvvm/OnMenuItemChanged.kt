/*
 * Event carrying an integer id plus the inherited empty message.
 */
package com.belvevex.android.v2.mvvm

class OnMenuItemChanged(val id: Int) : EventType()
