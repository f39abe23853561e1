/*
 * Builds the list of best-before choices once, at construction: daily entries starting from the
 * current moment, then first-of-month entries. Callers render each entry with its own format, or
 * render the first four entries with ProduceBoxDisplayFormat. They can also map between a
 * yyyy-MM-dd string and a list index.
 */
package com.belvevex.android.v2.vendor.fragments.posting.model

import android.content.res.Resources
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class BestBeforeDateSource {

    val bestBeforeDates = ArrayList<BestBeforeDate>()

    /**
     * The dates are fixed when the instance is built, so "today" means the construction moment for
     * as long as the instance lives.
     */
    init {
        prepareDates()
    }

    fun getBestBeforeDisplayDates(resources: Resources): List<String> {
        return bestBeforeDates.map { it.getDateInDisplayFormat(resources) }
    }

    fun getBestBeforeProduceBoxDisplayDates(resources: Resources): List<String> {
        // Takes indexes 0 to 3, which are today and the next three days.
        val completeDatesSubList = bestBeforeDates.subList(0, 4)

        return completeDatesSubList.map { bestBeforeDate ->
            return@map bestBeforeDate.getDateInDisplayFormat(ProduceBoxDisplayFormat(), resources)
        }
    }

    fun getBestBeforeProduceBoxDates(): List<Date> {
        val completeDatesSubList = bestBeforeDates.subList(0, 4)

        return completeDatesSubList.map {bestBeforeDate -> bestBeforeDate.date }
    }

    fun getDateByIndex(index: Int) = bestBeforeDates[index]

    /**
     * Compares day strings, so time of day is ignored. Returns the first matching index, or
     * DEFAULT_SELECTED_INDEX (today) when nothing matches, for example when the date is before
     * today.
     */
    fun getIndexByDate(searchDate: String): Int {
        bestBeforeDates.forEachIndexed { index, bestBeforeDate ->
            if (searchDate == bestBeforeDate.getDateInRequestFormat()) return index
        }

        return DEFAULT_SELECTED_INDEX
    }

    private fun prepareDates() {
        bestBeforeDates.addAll(getFirstPeriod())
        bestBeforeDates.addAll(getSecondPeriod())
    }

    private fun getFirstPeriod(): ArrayList<BestBeforeDate> {
        val tmpCalendar = Calendar.getInstance()
        val dateList = ArrayList<BestBeforeDate>()
        var currentTimeInMillis = tmpCalendar.timeInMillis
        dateList.add(BestBeforeDate(Date(currentTimeInMillis), FirstDayDisplayFormat()))
        tmpCalendar.add(Calendar.DAY_OF_MONTH, 1) //UptoTomorrow
        currentTimeInMillis = tmpCalendar.timeInMillis
        // Today plus FIRST_PERIOD_DAYS - 1 further days gives 60 entries, and each keeps the
        // current time of day.
        repeat(FIRST_PERIOD_DAYS - 1) {
            dateList.add(BestBeforeDate(Date(currentTimeInMillis), DayDisplayFormat()))
            tmpCalendar.add(Calendar.DAY_OF_MONTH, 1)
            currentTimeInMillis = tmpCalendar.timeInMillis
        }
        //0-59
        return dateList
    }

    private fun getSecondPeriod(): ArrayList<BestBeforeDate> {
        val tmpCalendar = Calendar.getInstance()
        val dateList = ArrayList<BestBeforeDate>()
        // Starts 61 days ahead, past the last daily entry. For example, if that lands in March,
        // the 12 entries run from April 1 to March 1 of the following year.
        var currentTimeInMillis = tmpCalendar.timeInMillis + TimeUnit.DAYS.toMillis(61)
        repeat(SECOND_PERIOD_MONTHS) {
            currentTimeInMillis = getFirstDayOfNextMonth(currentTimeInMillis)
            dateList.add(BestBeforeDate(Date(currentTimeInMillis), MonthDisplayFormat()))
        }
        //60-71
        return dateList
    }

    private fun getFirstDayOfNextMonth(date: Long = Calendar.getInstance().timeInMillis): Long {
        val calendar = Calendar.getInstance()

        calendar.timeInMillis = date
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Adding one month to December relies on the lenient Calendar rolling into January of the
        // next year. The time of day is kept.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1)
        return calendar.timeInMillis
    }

    companion object {
        const val FIRST_PERIOD_DAYS = 60
        const val SECOND_PERIOD_MONTHS = 12

        const val DEFAULT_SELECTED_INDEX = 0
    }
}
