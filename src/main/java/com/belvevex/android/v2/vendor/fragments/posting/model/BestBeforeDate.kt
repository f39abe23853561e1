/*
 * Pairs a Date with the DateDisplayFormat that renders it for the picker, and also renders the
 * same date as a yyyy-MM-dd string for requests.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model

import android.content.res.Resources
import com.belvevex.android.v2.utils.DateUtilsCurrent
import java.util.Date

/**
 * Helper class to put together Date and DateDisplayFormat strategy
 */
class BestBeforeDate(val date: Date, private val dateDisplayFormat: DateDisplayFormat) {

    fun getDateInDisplayFormat(resources: Resources): String {
        return this.dateDisplayFormat.getDisplayDate(date, resources)
    }

    /**
     * Uses the given format instead of the stored one; BestBeforeDateSource passes
     * ProduceBoxDisplayFormat here.
     */
    fun getDateInDisplayFormat(dateDisplayFormat: DateDisplayFormat, resources: Resources): String {
        return dateDisplayFormat.getDisplayDate(date, resources)
    }

    fun getDateInRequestFormat(): String {
        return DateUtilsCurrent.formatDate("yyyy-MM-dd", date)
    }

}
