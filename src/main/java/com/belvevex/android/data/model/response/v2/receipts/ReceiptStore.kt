/*
 * Holds one store record parsed with Gson from a receipts response, and turns its per-day hour
 * fields into display text. Each weekday has three fields: an open time, a close time (both in
 * seconds) and a closed flag. The single-argument getCloseTimeOfStore picks today's trio to build
 * a one-line status. The two-argument overload adds a distance to that status. getStoreOpenHours
 * builds the full week's rows. Every text lookup goes through the passed Context's string
 * resources, so a Context must be available whenever display text is needed.
 */
package com.belvevex.android.data.model.response.v2.receipts

import android.content.Context
import com.belvevex.android.R
import com.belvevex.android.models.StoreOpenHour
import com.belvevex.android.v2.utils.DateUtilsCurrent
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The per-day fields are plain Int and Boolean values, so none of them can be null. The status and
 * week-list logic reads each weekday's trio in the same way, so adding or renaming a day's field
 * means changing both methods. Because the class implements Serializable, the Image and
 * StoreLocation types it holds must also be Serializable, or Java serialization of a ReceiptStore
 * fails at runtime. isEbtEnabled is the only var, so it is the only property that can change after
 * parsing, and it is included in the generated equals, hashCode and copy.
 */
data class ReceiptStore(
    @SerializedName("id")
    val id: String,
    @SerializedName("addr1")
    val addr1: String,
    @SerializedName("addr2")
    val addr2: String,
    @SerializedName("account_id")
    val accountId: String?,
    @SerializedName("contact_phone")
    val contactPhone: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("hours_friday_close_time")
    val hoursFridayCloseTime: Int,
    @SerializedName("hours_friday_closed")
    val hoursFridayClosed: Boolean,
    @SerializedName("hours_friday_open_time")
    val hoursFridayOpenTime: Int,
    @SerializedName("hours_monday_close_time")
    val hoursMondayCloseTime: Int,
    @SerializedName("hours_monday_closed")
    val hoursMondayClosed: Boolean,
    @SerializedName("hours_monday_open_time")
    val hoursMondayOpenTime: Int,
    @SerializedName("hours_saturday_close_time")
    val hoursSaturdayCloseTime: Int,
    @SerializedName("hours_saturday_closed")
    val hoursSaturdayClosed: Boolean,
    @SerializedName("hours_saturday_open_time")
    val hoursSaturdayOpenTime: Int,
    @SerializedName("hours_sunday_close_time")
    val hoursSundayCloseTime: Int,
    @SerializedName("hours_sunday_closed")
    val hoursSundayClosed: Boolean,
    @SerializedName("hours_sunday_open_time")
    val hoursSundayOpenTime: Int,
    @SerializedName("hours_thursday_close_time")
    val hoursThursdayCloseTime: Int,
    @SerializedName("hours_thursday_closed")
    val hoursThursdayClosed: Boolean,
    @SerializedName("hours_thursday_open_time")
    val hoursThursdayOpenTime: Int,
    @SerializedName("hours_tuesday_close_time")
    val hoursTuesdayCloseTime: Int,
    @SerializedName("hours_tuesday_closed")
    val hoursTuesdayClosed: Boolean,
    @SerializedName("hours_tuesday_open_time")
    val hoursTuesdayOpenTime: Int,
    @SerializedName("hours_wednesday_close_time")
    val hoursWednesdayCloseTime: Int,
    @SerializedName("hours_wednesday_closed")
    val hoursWednesdayClosed: Boolean,
    @SerializedName("hours_wednesday_open_time")
    val hoursWednesdayOpenTime: Int,
    @SerializedName("image")
    val image: Image,
    @SerializedName("instructions_checkout")
    val instructionsCheckout: String,
    @SerializedName("instructions_pickup")
    val instructionsPickup: String,
    @SerializedName("location")
    val storeLocation: StoreLocation,
    @SerializedName("name")
    val name: String,
    @SerializedName("receipt_details")
    val receiptDetails: String,
    @SerializedName("web_site")
    val webSite: String,
    @SerializedName("is_ebt_enabled")
    var isEbtEnabled: Boolean
) : Serializable {
    // Builds a new Maps LatLng from the nested location's latitude and longitude on each call, so
    // callers get a fresh value and no result is cached.
    fun latLng(): LatLng {
        return LatLng(this.storeLocation.latitude, this.storeLocation.longitude)
    }

    // Wraps today's status in the store_info template together with the distance text, for example
    // a distance plus "Open until 10:00 PM". This overload delegates to the single-argument
    // version for the status, so a closed store's text is also wrapped here.
    fun getCloseTimeOfStore(context: Context, distanceFormatted: String): String {
        // An empty distance string skips the template completely and returns the bare status, so
        // no empty distance slot appears in the output.
        return if (distanceFormatted.isNotEmpty()) {
            context.getString(R.string.store_info, distanceFormatted, getCloseTimeOfStore(context))
        } else {
            getCloseTimeOfStore(context)
        }
    }

    // Formats a time given in seconds, shifted back by the default time zone's raw offset.
    private fun getCloseFromHours(seconds: Int): String {
        // The "hh:mm a" pattern gives 12-hour clock text with a marker, for example "10:00 PM".
        val dateFormat = DateUtilsCurrent.createDateFormatter("hh:mm a")
        // The seconds are widened to Long milliseconds before the raw offset is subtracted, which
        // avoids Int overflow. If the formatter works in the default zone, subtracting the raw
        // offset cancels that zone's shift, so the stored seconds print as a wall-clock time. For
        // example, 79200 seconds in a zone at -5h gives 79200000 + 18000000 ms, which is 03:00 UTC
        // on the next day and prints as 10:00 PM in that zone. Daylight saving is not part of
        // rawOffset.
        return dateFormat.format(seconds * 1000L + TimeZone.getDefault().rawOffset * -1)
    }

    // Chooses today's branch from the device Calendar and returns one of three results. A closed
    // day returns the closed text. A day whose open and close times are equal returns the 24-hour
    // text. Any other day returns the "open until" text filled with the formatted close time.
    fun getCloseTimeOfStore(context: Context): String {
        // openUntil is a format template that String.format fills with the close time in every
        // branch that is not closed or open 24 hours.
        val openUntil = context.getString(R.string.store_open_until)
        var closeTime = ""

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The branch numbers follow
        // that order, and the else branch only matters for values outside 1 to 7.
        when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            1 -> {
                // The closed flag is checked first and returns at once, so a day marked closed
                // shows as closed even if its open and close times are equal.
                if (hoursSundayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursSundayOpenTime == this.hoursSundayCloseTime) {
                    val appendedString = context.getString(R.string.store_open_24_hours)
                    val hours = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    // Only the close time is formatted. The open time is read here only to detect
                    // the 24-hour case.
                    val time = getCloseFromHours(this.hoursSundayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            2 -> {
                if (hoursMondayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursMondayOpenTime == this.hoursMondayCloseTime) {
                    val appendedString: String = context.getString(R.string.store_open_24_hours)
                    val hours: String = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    val time = getCloseFromHours(this.hoursMondayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            3 -> {
                if (hoursTuesdayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursTuesdayOpenTime == this.hoursTuesdayCloseTime) {
                    val appendedString: String = context.getString(R.string.store_open_24_hours)
                    val hours: String = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    val time = getCloseFromHours(this.hoursTuesdayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            4 -> {
                if (hoursWednesdayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursWednesdayOpenTime == this.hoursWednesdayCloseTime) {
                    val appendedString: String = context.getString(R.string.store_open_24_hours)
                    val hours: String = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    val time = getCloseFromHours(this.hoursWednesdayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            5 -> {
                if (this.hoursThursdayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursThursdayOpenTime == this.hoursThursdayCloseTime) {
                    val appendedString: String = context.getString(R.string.store_open_24_hours)
                    val hours: String = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    val time = getCloseFromHours(this.hoursThursdayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            6 -> {
                if (this.hoursFridayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursFridayOpenTime == this.hoursFridayCloseTime) {
                    val appendedString: String = context.getString(R.string.store_open_24_hours)
                    val hours: String = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    val time = getCloseFromHours(this.hoursFridayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            7 -> {
                if (this.hoursSaturdayClosed) {
                    return context.getString(R.string.store_is_closed)
                } else if (this.hoursSaturdayOpenTime == this.hoursSaturdayCloseTime) {
                    val appendedString: String = context.getString(R.string.store_open_24_hours)
                    val hours: String = context.getString(R.string.store_open_24_hours_time)
                    closeTime = String.format(appendedString, hours)
                } else {
                    val time = getCloseFromHours(this.hoursSaturdayCloseTime)
                    closeTime = String.format(openUntil, time)
                }
            }
            else -> closeTime = ""
        }
        // Holds whichever text the matching branch set, or an empty string for an out-of-range day
        // number.
        return closeTime
    }

    // Returns exactly seven rows in fixed order from Sunday to Saturday, one per day, whatever the
    // current date is. Each open day yields a row with false, the localized day name, and the open
    // and close times. Each closed day yields a row with true, the day name, the localized
    // "closed" word in the open-time slot and an empty close time.
    fun getStoreOpenHours(context: Context): ArrayList<StoreOpenHour> {
        val storeOpenHours = ArrayList<StoreOpenHour>()

        if (!this.hoursSundayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_sunday)
            // Times come from DateUtilsCurrent.getTimeFromHours rather than the private formatter
            // above. Lowercasing with the default locale turns any uppercase marker in that output
            // to lowercase.
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursSundayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursSundayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_sunday)
            val statusClosed: String = context.getString(R.string.common_closed)
            // For closed days the status word takes the open-time position and the close time is
            // empty. Code that reads these rows must check the first flag before treating the
            // third value as a time.
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        if (!this.hoursMondayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_monday)
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursMondayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursMondayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_monday)
            val statusClosed: String = context.getString(R.string.common_closed)
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        if (!this.hoursTuesdayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_tuesday)
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursTuesdayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursTuesdayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_tuesday)
            val statusClosed: String = context.getString(R.string.common_closed)
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        if (!this.hoursWednesdayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_wednesday)
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursWednesdayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursWednesdayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_wednesday)
            val statusClosed: String = context.getString(R.string.common_closed)
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        if (!this.hoursThursdayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_thursday)
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursThursdayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursThursdayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_thursday)
            val statusClosed: String = context.getString(R.string.common_closed)
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        if (!this.hoursFridayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_friday)
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursFridayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursFridayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_friday)
            val statusClosed: String = context.getString(R.string.common_closed)
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        if (!this.hoursSaturdayClosed) {
            val dayOfWeek: String = context.getString(R.string.common_day_saturday)
            val openTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursSaturdayOpenTime)
                .lowercase(Locale.getDefault())
            val closeTime: String = DateUtilsCurrent.getTimeFromHours(this.hoursSaturdayCloseTime)
                .lowercase(Locale.getDefault())
            storeOpenHours.add(StoreOpenHour(false, dayOfWeek, openTime, closeTime))
        } else {
            val dayOfWeek: String = context.getString(R.string.common_day_saturday)
            val statusClosed: String = context.getString(R.string.common_closed)
            storeOpenHours.add(StoreOpenHour(true, dayOfWeek, statusClosed, ""))
        }

        // The list is built fresh on each call and owned by the caller, so changing it does not
        // affect this record.
        return storeOpenHours
    }
}
