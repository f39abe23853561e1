/*
 * Holds one process-wide instance that reads the first locale of the context's configuration once,
 * at bootstrap, so a later configuration change does not update it; get() throws if
 * bootstrap(context) has not run, because the lateinit field is unset.
 */
package com.belvevex.android.components.localization

import android.content.Context
import java.util.Locale

class LocalizationManager private constructor(context: Context) {

    val currentLocale: Locale = context.resources.configuration.locales[0]

    companion object {
        private lateinit var instance: LocalizationManager

        @JvmStatic
        fun get(): LocalizationManager {
            return instance
        }

        fun bootstrap(context: Context) {
            instance = LocalizationManager(context)
        }
    }
}
