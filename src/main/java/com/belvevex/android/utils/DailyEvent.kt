/*
 * Runs a caller's suspend action once per local calendar day for each event name, keeping the last
 * firing date as a yyyy-MM-dd string in its own SharedPreferences file. checkAndFireEvent launches
 * on the given lifecycle scope and may wait first. It then compares today's date with the stored
 * one and writes the new date before it invokes the action.
 */
package com.belvevex.android.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleCoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DailyEvent(
    context: Context,
    internal val logger: Logger = Logger(),
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    internal val prefs: SharedPreferences = context.getSharedPreferences(FF_DAILY_SHARED_PREF_NAME, 0)

    fun clearDailyEventPreferences() {
        prefs.edit().clear().apply()
    }

    fun checkAndFireEvent(
        scope: LifecycleCoroutineScope,
        eventName: DailyEventName,
        delay: Long = 0,
        event: suspend () -> Unit
    ) {
        scope.launch(defaultDispatcher) {
            try {
                delay(delay)
                // Each enum constant gets its own key, for example lastEventDate_ACTIVE_TODAY, so
                // every event name keeps a separate date.
                val key = "${LAST_EVENT_DATE_PREFERENCE_KEY}_$eventName"
                val lastActiveDate = prefs.getString(key, null)
                val formattedDate = getCurrentDate()
                logger.log(TAG, "eventName: $eventName checking")

                if (lastActiveDate == null || formattedDate != lastActiveDate) {
                    // The date is saved before the action runs, so an action that throws still
                    // counts as done for that day, and the exception is only logged below.
                    prefs.edit().putString(key, formattedDate).apply()
                    event.invoke()
                    logger.log(TAG, "eventName: $eventName fired")
                }
            } catch (e: Exception) {
                logger.log(TAG, "checkAndFireEvent failed with exception: ${e.message}")
            }
        }
    }

    internal fun getCurrentDate(): String {
        val dateFormat = SimpleDateFormat(STR_DATE_FORMAT_YYYY_MM_DD, Locale.getDefault())
        return dateFormat.format(Date())
    }

    companion object {
        internal const val TAG = "DailyEvent"
        private const val LAST_EVENT_DATE_PREFERENCE_KEY = "lastEventDate"
        private const val STR_DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
        private const val FF_DAILY_SHARED_PREF_NAME = "FFDailyEventPreferences"
    }
}
