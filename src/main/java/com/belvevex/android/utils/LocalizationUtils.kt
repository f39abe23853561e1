/*
 * Reports whether the LocalizationManager's current locale is French or English by comparing only
 * the language code. For French it also rewrites date patterns into 24-hour form.
 */
package com.belvevex.android.utils

import com.belvevex.android.components.localization.LocalizationManager
import java.util.Locale
import kotlin.jvm.JvmStatic

object LocalizationUtils {
    const val UNITED_STATES = "United States"

    @JvmStatic
    fun prepareDateFormat(dateFormat: String): String {
        // For French, h and K become H and the am/pm marker a is removed, so "h:mm a" becomes
        // "H:mm". Any other letter a in the pattern is removed as well.
        return if (isCurrentLocaleFrench()) {
            dateFormat
                .replace("h", "H")
                .replace("K", "H")
                .replace(" a", "")
                .replace("a", "")
        } else {
            dateFormat
        }
    }

    private fun getLocalizationManager(): LocalizationManager = LocalizationManager.get()

    @JvmStatic
    fun isCurrentLocaleFrench(): Boolean = isFrenchLocale(getLocalizationManager().currentLocale)

    @JvmStatic
    fun isCurrentLocaleEnglish(): Boolean = isEnglishLocale(getLocalizationManager().currentLocale)

    fun isFrenchLocale(locale: Locale): Boolean = locale.language == Locale.FRENCH.language

    fun isEnglishLocale(locale: Locale): Boolean = locale.language == Locale.ENGLISH.language
}
