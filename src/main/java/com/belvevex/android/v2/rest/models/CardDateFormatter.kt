/*
 * Formats a card's expiration month and year as MM/yy text, so expMonth 3 yields a string starting
 * with 03/.
 */
package com.belvevex.android.v2.rest.models

import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Calendar

class CardDateFormatter(private val card: Card) {
    val formattedExpirationDate: String
        get() {
            val c = Calendar.getInstance()
            // The day is set to 1 first, so a current day such as 31 cannot roll a shorter month
            // forward.
            c[Calendar.DAY_OF_MONTH] = 1
            // Calendar months are zero-based, so expMonth 1 becomes 0; a null month or year
            // throws.
            c[Calendar.MONTH] = card.expMonth!! - 1
            c[Calendar.YEAR] = card.expYear!!
            val sdf = DateUtilsCurrent.createDateFormatter("MM/yy")
            return sdf.format(c.time)
        }
}
