package com.belvevex.android.v2.utils

import android.content.Context
import android.widget.TextView
import com.belvevex.android.R
import com.belvevex.android.v2.extensions.currentLocale
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

private const val MAX_FRACTION_DIGITS = 2
private const val MIN_INTEGER_DIGITS = 1


/**
 * Ties round to the even digit. With 2 fraction digits, 0.125 becomes 0.12 and 0.375 becomes 0.38.
 */
private val DEFAULT_ROUNDING_MODE = RoundingMode.HALF_EVEN

/**
 * Returns a float converted into String price using currency rules
 * (includes the currency). The float is read as its shortest decimal, so 0.29f rounded down
 * gives 0.29, not the 0.28 of its wider binary value.
 */
fun Float.toPrice(
    context: Context?,
    maxFractionDigits: Int = MAX_FRACTION_DIGITS,
    minIntegerDigits: Int = MIN_INTEGER_DIGITS,
    roundingMode: RoundingMode = DEFAULT_ROUNDING_MODE
) = toString().toDouble().toPrice(context.currentLocale(), maxFractionDigits, minIntegerDigits, roundingMode)

/**
 * Returns a float converted into String price using currency rules
 * (includes the currency)
 */
fun Float.toPrice(
    locale: Locale,
    maxFractionDigits: Int = MAX_FRACTION_DIGITS,
    minIntegerDigits: Int = MIN_INTEGER_DIGITS,
    roundingMode: RoundingMode
) = toString().toDouble().toPrice(locale, maxFractionDigits, minIntegerDigits, roundingMode)

/**
 * Returns a Double converted into String price using currency rules
 * (includes the currency)
 */
fun Double.toPrice(
    locale: Locale,
    maxFractionDigits: Int = MAX_FRACTION_DIGITS,
    minIntegerDigits: Int = MIN_INTEGER_DIGITS,
    roundingMode: RoundingMode
): String =
    NumberFormat
        .getCurrencyInstance(getPriceLocale(locale))
        .apply {
            // Only the maximum is set, so the currency's default minimum fraction digits stay. A
            // value below that minimum also lowers the minimum, so 0 gives whole units: 3.46
            // formats as "$3" in en_US.
            maximumFractionDigits = maxFractionDigits
            minimumIntegerDigits = minIntegerDigits
            this.roundingMode = roundingMode
        }
        .format(this)


/**
 * Parses a price(string) to a float
 */
@Throws(ParseException::class)
fun String.parsePrice(locale: Locale) =
    NumberFormat
        .getCurrencyInstance(getPriceLocale(locale))
        .parse(this).toFloat()


/**
 * Set a float formatted price
 */
fun TextView.setTextAsPrice(
    price: Float?,
    maxFractionDigits: Int = MAX_FRACTION_DIGITS,
    minIntegerDigits: Int = MIN_INTEGER_DIGITS,
    roundingMode: RoundingMode = DEFAULT_ROUNDING_MODE
){
    // A null price clears the view rather than showing a zero amount.
    if(price == null){
        text = ""
    } else {
        text = price.toPrice(context.currentLocale(), maxFractionDigits, minIntegerDigits, roundingMode)
    }
}

/**
 * Runs block with the view's input filters lifted, so a price it sets is not cut by a length
 * filter meant for typing.
 */
fun TextView.withFiltersLifted(block: TextView.() -> Unit) {
    val kept = filters
    filters = arrayOf()
    block()
    filters = kept
}

/**
 * Set a string formatted price
 */
fun TextView.setTextAsPrice(price: String?){
    // The string goes into the resource unchanged, with no locale mapping or rounding. A null
    // price clears the view.
    text = price?.let { context.resources.getString(R.string.common_price_formatt_string,it) } ?: ""
}


/**
 * This mirrors getNumberLocale, so the currency always follows one of three locales. fr_FR formats
 * as fr_CA and en_GB as en_CA. Every other language formats as en_US.
 */
private fun getPriceLocale(currentLocale: Locale) = when(currentLocale) {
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
 * Unlike the price helpers, this uses the locale as given, so separators follow any locale.
 */
fun Long.toCount(locale: Locale): String = NumberFormat.getNumberInstance(locale).format(this)
