/*
 * Stateless EventType subclass with an explicit empty constructor taking no arguments.
 */
package com.belvevex.android.v2.mvvm

class UserProfileEvent() : EventType()
