package com.belvevex.android.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import com.belvevex.android.v2.rest.models.StoreBase
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Small helpers shared by the shopper and partner screens (Java callers use them as statics).
 */
object Utils {

    // How many days, starting today, a partner can pick as the day an item's sale ends.
    private const val SALES_OVER_DAYS = 7

    @JvmStatic
    fun isEmailValid(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmStatic
    fun openUrlInCustomTab(context: Context?, url: String) {
        context ?: return
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
    }

    @JvmStatic
    fun showDialog(context: Context?, title: String?, message: String?) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity?) {
        val view = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Two decimals with a dot, whatever the device locale: 3.5f gives "3.50".
     */
    @JvmStatic
    fun changeDoubleDecimalFormat(value: Float): String = String.format(Locale.US, "%.2f", value)

    /**
     * One decimal with a dot: 12.34f gives "12.3".
     */
    @JvmStatic
    fun changeFormatSingle(value: Float): String = String.format(Locale.US, "%.1f", value)

    /**
     * A unique file name for an item photo sent to the image store.
     */
    @JvmStatic
    fun generatefileNameForImageStore(): String =
        "image_${System.currentTimeMillis()}_${UUID.randomUUID().toString().substring(0, 8)}.jpg"

    @JvmStatic
    fun hasImage(imageView: ImageView?): Boolean = imageView?.drawable != null

    /**
     * Today and the following days, each at the start of the day, for the sale-over date picker.
     */
    @JvmStatic
    fun generateSalesOverDatesForStore(): ArrayList<Date> {
        val dates = ArrayList<Date>()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        repeat(SALES_OVER_DAYS) {
            dates.add(calendar.time)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dates
    }

    /**
     * The store's closing time on the day of [day], or null when the store is closed that day.
     * Store hours are seconds after midnight; a store whose open and close times are equal is
     * open all day and closes at the last second of it.
     */
    @JvmStatic
    fun getCloseTimeForStore(day: Calendar, store: StoreBase?): Date? {
        store ?: return null
        val (closed, openTime, closeTime) = when (day.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> Triple(store.hoursMondayClosed, store.hoursMondayOpenTime, store.hoursMondayCloseTime)
            Calendar.TUESDAY -> Triple(store.hoursTuesdayClosed, store.hoursTuesdayOpenTime, store.hoursTuesdayCloseTime)
            Calendar.WEDNESDAY -> Triple(store.hoursWednesdayClosed, store.hoursWednesdayOpenTime, store.hoursWednesdayCloseTime)
            Calendar.THURSDAY -> Triple(store.hoursThursdayClosed, store.hoursThursdayOpenTime, store.hoursThursdayCloseTime)
            Calendar.FRIDAY -> Triple(store.hoursFridayClosed, store.hoursFridayOpenTime, store.hoursFridayCloseTime)
            Calendar.SATURDAY -> Triple(store.hoursSaturdayClosed, store.hoursSaturdayOpenTime, store.hoursSaturdayCloseTime)
            else -> Triple(store.hoursSundayClosed, store.hoursSundayOpenTime, store.hoursSundayCloseTime)
        }
        if (closed == true || closeTime == null) return null
        val seconds = if (openTime == closeTime) 24 * 60 * 60 - 1 else closeTime
        val result = day.clone() as Calendar
        result.set(Calendar.HOUR_OF_DAY, 0)
        result.set(Calendar.MINUTE, 0)
        result.set(Calendar.SECOND, 0)
        result.set(Calendar.MILLISECOND, 0)
        result.add(Calendar.SECOND, seconds)
        return result.time
    }
}
