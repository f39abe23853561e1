/*
 * Sealed serializable base for the events; message defaults to an empty string.
 */
package com.belvevex.android.v2.mvvm

import java.io.Serializable

sealed class EventType (val message: String = ""): Serializable
