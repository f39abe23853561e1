/*
 * Renders a produce-box entry as the date in the posting_date_picker_format_today pattern,
 * followed by a bracketed suffix built from the day count.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model

import android.content.res.Resources
import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Date

class ProduceBoxDisplayFormat : DateDisplayFormat {
    override fun getDisplayDate(date: Date, resources: Resources): String {
        var result = DateUtilsCurrent.formatDate(App.getString(R.string.posting_date_picker_format_today), date)
        val daysCount = DateUtilsCurrent.getCountDaysToDate(date)

        if (daysCount == 0) {
            result += " (${App.getString(R.string.common_today)})"
        } else {
            // Only this branch uses resources, to pick the plural form of the days string. A count
            // of 3 appends " (3 ", that plural form and ")".
            val postfix = resources.getQuantityString(R.plurals.days, daysCount)
            result += " ($daysCount $postfix)"
        }

        return result
    }
}
