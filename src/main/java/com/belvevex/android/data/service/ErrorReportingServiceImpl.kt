/*
 * Each report is written to the log first and then, only when NewRelic.isStarted() is true, sent
 * to New Relic as a handled exception or a custom event. Every New Relic call gets its map from
 * attributes, which adds the package name and, once initInDebugMode has run, the debug flag. The
 * flag lives in the companion object, so it is shared by every instance for the life of the
 * process.
 */
package com.belvevex.android.data.service

import android.content.Context
import android.util.Log
import com.belvevex.android.data.service.interfaces.ErrorReportingService
import com.newrelic.agent.android.NewRelic

/**
 * Sends handled errors and forced sign-outs to New Relic once its agent runs; every report is
 * also written to the log. Debug mode tags the session so its reports can be told apart.
 */
class ErrorReportingServiceImpl(private val context: Context) : ErrorReportingService {

    companion object {
        private const val TAG = "ErrorReporting"
        private const val EVENT_ERROR_MESSAGE = "HandledErrorMessage"
        private const val EVENT_FORCE_LOGOUT = "ForceLogout"
        private const val ATTR_MESSAGE = "message"
        private const val ATTR_DETAILS = "details"
        private const val ATTR_ORIGIN = "origin"
        private const val ATTR_URL = "url"
        private const val ATTR_PACKAGE = "package"
        private const val ATTR_DEBUG_MODE = "debugMode"

        /**
         * Volatile, so a flag set on one thread is seen by reports made on others.
         */
        @Volatile
        private var debugMode = false
    }

    override fun initInDebugMode() {
        debugMode = true
        // If New Relic is not started yet, no session attribute is set, but later events still
        // carry the flag through attributes.
        if (NewRelic.isStarted()) {
            NewRelic.setAttribute(ATTR_DEBUG_MODE, true)
        }
        Log.d(TAG, "debug mode enabled")
    }

    override fun logError(throwable: Throwable, message: String?) {
        // With a null message, the throwable's toString is logged, and attributes drops the null
        // message from the event.
        Log.e(TAG, message ?: throwable.toString(), throwable)
        if (NewRelic.isStarted()) {
            NewRelic.recordHandledException(throwable, attributes(ATTR_MESSAGE to message))
        }
    }

    override fun logErrorMessage(message: String?, details: String?) {
        // A null details logs only the message, and a null message is printed as the text null.
        Log.e(TAG, if (details == null) "$message" else "$message: $details")
        if (NewRelic.isStarted()) {
            NewRelic.recordCustomEvent(EVENT_ERROR_MESSAGE, attributes(ATTR_MESSAGE to message, ATTR_DETAILS to details))
        }
    }

    override fun logForceLogout(origin: String, url: String?) {
        Log.w(TAG, "force logout from $origin ($url)")
        if (NewRelic.isStarted()) {
            NewRelic.recordCustomEvent(EVENT_FORCE_LOGOUT, attributes(ATTR_ORIGIN to origin, ATTR_URL to url))
        }
    }

    private fun attributes(vararg pairs: Pair<String, String?>): Map<String, Any> {
        val map = mutableMapOf<String, Any>(ATTR_PACKAGE to context.packageName)
        // Null values are skipped because the map holds non-null values; for example,
        // logForceLogout("x", null) sends only package and origin.
        pairs.forEach { (key, value) -> if (value != null) map[key] = value }
        if (debugMode) map[ATTR_DEBUG_MODE] = true
        return map
    }
}
