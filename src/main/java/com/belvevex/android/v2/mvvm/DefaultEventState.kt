/*
 * EventType subclass with no payload; GlobalEventHandler uses it as its initial event value.
 */
package com.belvevex.android.v2.mvvm

class DefaultEventState : EventType()
