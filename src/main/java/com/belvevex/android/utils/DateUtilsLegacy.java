/*
 * Date helpers for display text, several of which treat the input as UTC and shift it by the
 * device zone's raw offset plus any DST savings before formatting or comparing. getOffsetDays
 * turns the distance between a shifted date and a given current time into a coarse English phrase.
 * Other methods build a Gson with a fixed date pattern, set a Calendar's time of day from seconds,
 * format a seconds offset as a clock time, and round-trip a Date through a pattern. Formatters
 * come from DateUtilsCurrent.createDateFormatter.
 */
package com.belvevex.android.utils;

import android.content.res.Resources;
import android.text.format.DateUtils;

import com.belvevex.android.v2.utils.DateUtilsCurrent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Extending android.text.format.DateUtils lets the code use DAY_IN_MILLIS, WEEK_IN_MILLIS and the
 * other constants unqualified.
 */
public class DateUtilsLegacy extends DateUtils {

    // 30-day month and 360-day year used for the rough offsets below
    private static final long MONTH_IN_MILLIS = 30 * DAY_IN_MILLIS;
    private static final long QUARTET_IN_MILLIS = 12 * MONTH_IN_MILLIS;

    public static String UIFormatStringDateWhitHH(Date date) {
        TimeZone timeZoneDefault = TimeZone.getDefault();
        // Adds the raw offset plus DST savings if the zone is in daylight time at that instant; in
        // a zone at UTC-5 observing one hour of DST, this moves the instant back four hours.
        date = new Date(date.getTime() + timeZoneDefault.getRawOffset()
                + (timeZoneDefault.inDaylightTime(date)
                ? timeZoneDefault.getDSTSavings()
                : 0));
        Date currentDate = new Date();
        long dateDiff = date.getTime() - currentDate.getTime();
        // Past dates give a negative difference and also take this branch, so they are shown with
        // a weekday name rather than a month and day.
        if (dateDiff < DateUtils.WEEK_IN_MILLIS) {
            return DateUtilsCurrent.createDateFormatter("h.mm a EEEE").format(date);
        } else {
            return DateUtilsCurrent.createDateFormatter("h.mm a 'on' MMMM d").format(date);
        }
    }

    public static String formatDate(String formatString, Date date) {
        TimeZone timeZoneDefault = TimeZone.getDefault();
        Date correctedDate = new Date(date.getTime() + timeZoneDefault.getRawOffset()
                + (timeZoneDefault.inDaylightTime(date)
                ? timeZoneDefault.getDSTSavings()
                : 0));
        return DateUtilsCurrent.createDateFormatter(formatString).format(correctedDate);
    }

    /**
     * Unlike formatDate, no zone shift is applied; the Date is formatted as given.
     */
    public static String formatForHeaderData(String formatString, Date date) {
        return DateUtilsCurrent.createDateFormatter(formatString).format(date);
    }

    public static String getOffsetDays(Date utcDate, long currentTime) {
        TimeZone timeZoneDefault = TimeZone.getDefault();
        utcDate = new Date(utcDate.getTime() + timeZoneDefault.getRawOffset()
                + (timeZoneDefault.inDaylightTime(utcDate)
                ? timeZoneDefault.getDSTSavings()
                : 0));
        // The absolute value makes past and future dates read the same. The thresholds below are
        // tested from largest to smallest, each with a strict greater-than.
        long delta = Math.abs(utcDate.getTime() - currentTime);
        long dayInMills = 24 * 60 * 60 * 1000L;
        if (delta > QUARTET_IN_MILLIS) {
            return String.format("%d years", delta / (QUARTET_IN_MILLIS));
        }
        if (delta > MONTH_IN_MILLIS) {
            return String.format("%d months", delta / MONTH_IN_MILLIS);
        }
        if (delta > WEEK_IN_MILLIS) {
            return String.format("%d weeks", delta / (WEEK_IN_MILLIS));
        }
        // Covers deltas above five days up to one week. A six-day delta lands here as "1 week",
        // while ten days reaches the branch above and yields "1 weeks" (10 / 7 = 1).
        if (delta > 5L * dayInMills) {
            return "1 week";
        }
        if (delta > DAY_IN_MILLIS) {
            return String.format("%d days", delta / DAY_IN_MILLIS);
        }
        if (delta > HOUR_IN_MILLIS) {
            return String.format("%d hours", delta / (HOUR_IN_MILLIS));
        }
        if (delta > MINUTE_IN_MILLIS) {
            return String.format("%d minutes", (delta / MINUTE_IN_MILLIS));
        }
        return "1 minute";
    }

    public static String getOffsetDays(Resources resources, Date utcDate, long currentTime) {
        TimeZone timeZoneDefault = TimeZone.getDefault();
        utcDate = new Date(utcDate.getTime() + timeZoneDefault.getRawOffset()
                + (timeZoneDefault.inDaylightTime(utcDate)
                ? timeZoneDefault.getDSTSavings()
                : 0));
        long delta = Math.abs(utcDate.getTime() - currentTime);
        long dayInMills = 24 * 60 * 60 * 1000L;
        // Same ladder as the two-argument overload: a 45-day delta gives "1 months" and a delta of
        // exactly three hours gives "3 hours".
        if (delta > QUARTET_IN_MILLIS) {
            return String.format("%d years", delta / (QUARTET_IN_MILLIS));
        }
        if (delta > MONTH_IN_MILLIS) {
            return String.format("%d months", delta / MONTH_IN_MILLIS);
        }
        if (delta > WEEK_IN_MILLIS) {
            return String.format("%d weeks", delta / (WEEK_IN_MILLIS));
        }
        if (delta > 5L * dayInMills) {
            return "1 week";
        }
        if (delta > DAY_IN_MILLIS) {
            return String.format("%d days", delta / DAY_IN_MILLIS);
        }
        if (delta > HOUR_IN_MILLIS) {
            return String.format("%d hours", delta / (HOUR_IN_MILLIS));
        }
        if (delta > MINUTE_IN_MILLIS) {
            return String.format("%d minutes", (delta / MINUTE_IN_MILLIS));
        }
        return "1 minute";
    }

    public static Gson getGson() {
        // Builds a new Gson on each call; the quoted 'Z' in the pattern is matched as a literal
        // letter, not read as a time-zone offset.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
    }

    public static void setSecondsToCalendar(Calendar calendar, int seconds) {
        // Splits seconds since midnight into fields, e.g. 3725 becomes hour 1, minute 2, second 5.
        // The Calendar's date and milliseconds are left unchanged.
        int hr = seconds / 3600;
        int mn = (seconds % 3600) / 60;
        int sec = seconds % 60;
        calendar.set(Calendar.HOUR_OF_DAY, hr);
        calendar.set(Calendar.MINUTE, mn);
        calendar.set(Calendar.SECOND, sec);
    }

    public static String getTimeFromHours(int offset) {
        TimeZone timeZoneDefault = TimeZone.getDefault();
        // Starts from minus the default zone's raw offset and adds offset as seconds. With offset
        // 34200 the value is 34,200,000 ms less the raw offset, formatted as an epoch instant in
        // 'K:mma', where K runs 0 to 11.
        long timeInMls = timeZoneDefault.getRawOffset() * -1;
        timeInMls += (offset * 1000L);
        return DateUtilsCurrent.createDateFormatter("K:mma").format(timeInMls);
    }

    public static Date convertBackAndForth(String formatString, Date value) {
        SimpleDateFormat df = DateUtilsCurrent.createDateFormatter(formatString);
        String formated = df.format(value);
        try {
            // Parsing the formatted text drops every field the pattern lacks, so with "MM dd yyyy"
            // a 14:30 time comes back as midnight of that day.
            Date date = df.parse(formated);
            return date;
        } catch (Exception e) {
            return null;
        }
    }

    public static Date orderDateToSection(Date date) throws ParseException {
        // Reduces the date to its day through convertBackAndForth; the result is null if that
        // round trip fails to parse.
        return DateUtilsLegacy.convertBackAndForth("MM dd yyyy", date);
    }

}
