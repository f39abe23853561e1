/*
 * Returns the system wall-clock time in milliseconds since the Unix epoch through an instance that
 * can be passed in.
 */
package com.belvevex.android.utils

class TimeProvider {
    fun getCurrentTimestamp(): Long {
        return System.currentTimeMillis()
    }
}
