/*
 * Declares two entry points that open support screens from an Activity.
 */
package com.belvevex.android.v2.manager

import android.app.Activity
import android.content.Context

interface ZendeskInterface {
    fun openZendesk(context: Context, activity: Activity)
    fun openSpecificZendeskForListOfEbtStores(context: Context, activity: Activity)
}
