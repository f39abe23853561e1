/*
 * Context helpers that show a no-internet alert, wrap a context or inflater in the
 * MaterialAppTheme style, and read the current locale with fallbacks.
 */
package com.belvevex.android.v2.extensions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper

import com.belvevex.android.R

import java.util.Locale

inline fun Context.showNoNetworkPopup() {
    AlertDialog.Builder(this)
        .setTitle("No Internet Connection")
        .setMessage("Go to Settings > Wi-Fi > Switch On > Connect")
        .setCancelable(true)
        .setNegativeButton("Cancel") { dialog, _ ->
            dialog.cancel()
        }

        .setPositiveButton("Settings") { _, _ ->
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        .create()
        .show()
}

inline fun Context?.materialContextThemeWrapper() = ContextThemeWrapper(this, R.style.MaterialAppTheme)

fun Context?.currentLocale(): Locale {
    // With a null context the JVM default locale is used, and Locale.CANADA if that throws.
    // Otherwise the first locale in the configuration is used, falling back to the older single
    // locale field if that throws.
    return if (this == null) {
        return try {
            Locale.getDefault()
        } catch (e: Exception) {
            Locale.CANADA
        }
    } else {
        try {
            this.resources.configuration.locales[0]
        } catch (exception: Exception) {
            this.resources.configuration.locale
        }
    }
}

/**
 * Clones the given inflater onto the themed wrapper, so views it inflates pick up
 * MaterialAppTheme. The receiver is passed on to materialContextThemeWrapper as is.
 */
inline fun Context?.getMaterialThemeLayoutInflater(inflater: LayoutInflater): LayoutInflater =
    inflater.cloneInContext(materialContextThemeWrapper())
