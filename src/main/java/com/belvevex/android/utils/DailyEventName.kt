/*
 * Names the daily events, and each constant's name becomes part of DailyEvent's preference key.
 */
package com.belvevex.android.utils

enum class DailyEventName {
    ACTIVE_TODAY,
    ADDITIONAL_INFO,
    SYNC_USER_PREFS,
}
