package com.belvevex.android.v2.utils

import android.content.Context
import com.belvevex.android.v2.extensions.currentLocale
import java.text.NumberFormat
import java.util.Locale

/**
 * Returns a formatted String is using separators according locale definition
 * e.g. 14,587
 */
fun Int.formattedNumber(context: Context?): String =
    formattedNumber(context.currentLocale())

/**
 * Returns a formatted String is using separators according locale definition
 * e.g. 14,587
 */
fun Int.formattedNumber(locale: Locale): String =
    NumberFormat
        .getIntegerInstance(getNumberLocale(locale))
            .format(this)

/**
 * Returns a formatted String is using separators according locale definition
 * e.g. 14,587
 */
fun Long.formattedNumber(context: Context?): String =
    formattedNumber(context.currentLocale())

/**
 * Returns a formatted String is using separators according locale definition
 * e.g. 14,587
 */
fun Long.formattedNumber(locale: Locale): String =
    NumberFormat
        .getIntegerInstance(getNumberLocale(locale))
        .format(this)

/**
 * Only US, Canadian English and Canadian French separators are used. Other locales fall back by
 * language: fr_FR becomes fr_CA, en_GB becomes en_CA, and de_DE becomes en_US.
 */
private fun getNumberLocale(currentLocale: Locale) = when(currentLocale) {
    Locale.US, Locale.CANADA, Locale.CANADA_FRENCH -> { currentLocale }
    else -> {
        when( currentLocale.language ) {
            Locale.CANADA_FRENCH.language -> Locale.CANADA_FRENCH
            Locale.CANADA.language -> Locale.CANADA
            else -> Locale.US
        }
    }
}

/**
 * Same as [Int.formattedNumber] with the context, for callers that pass the number as an argument.
 */
@JvmName("formattedNumberOf")
fun formattedNumber(number: Int, context: Context?): String =
    number.formattedNumber(context)
