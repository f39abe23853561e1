/*
 * Screens that can be logged, each carrying the display name exposed as screenName.
 */
package com.belvevex.android.data.service.userengagement

enum class ScreenEvent (val screenName: String) {
    MAP("Map Screen")
}
