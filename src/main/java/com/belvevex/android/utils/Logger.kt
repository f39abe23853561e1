package com.belvevex.android.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log, so classes take a Logger they can be handed in tests.
 */
class Logger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}
