/*
 * Builds its text from App string resources, not from the resources argument. The label and the
 * date, formatted with the posting_date_picker_format_today pattern, are joined by one space.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model

import android.content.res.Resources
import com.belvevex.android.App
import com.belvevex.android.R
import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Date

/**
 * First day display format:
 * the "today" label followed by the date
 */
class FirstDayDisplayFormat : DateDisplayFormat {
    override fun getDisplayDate(date: Date, resources: Resources): String {
        return App.getString(R.string.common_today) + " " + DateUtilsCurrent.formatDate(
            App.getString(R.string.posting_date_picker_format_today),
            date
        )
    }
}
