package com.belvevex.android.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of this app, where the user grants permissions the app can no
 * longer ask for (for example notifications after a refusal).
 */
class PermissionManager(private val context: Context) {

    fun openPermissionSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            // The context may be the application context, which needs a new task to start from.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
