/*
 * Renders a daily picker entry with the pattern from the posting_date_picker_format_daily string
 * resource. The resources argument is not used.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model

import android.content.res.Resources
import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Date

class DayDisplayFormat : DateDisplayFormat {

    override fun getDisplayDate(date: Date, resources: Resources): String {
        return DateUtilsCurrent.formatDate(
            App.getString(R.string.posting_date_picker_format_daily),
            date
        )
    }
}
