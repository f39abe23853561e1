/*
 * Static date and time helpers on top of Android's DateUtils. They cover weekday lookup,
 * open-hours checks, formatting and parsing with SimpleDateFormat, a Gson set up for ISO-like
 * dates, and day and month differences. Formatters built through createDateFormatter first pass
 * the pattern through LocalizationUtils.prepareDateFormat. createDateFromString and getGson use
 * their patterns as given. Most results depend on the device's default time zone and locale.
 */
package com.belvevex.android.v2.utils;

import android.text.format.DateUtils;

import com.belvevex.android.components.localization.LocalizationManager;
import com.belvevex.android.utils.LocalizationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtilsCurrent extends DateUtils {
    /**
     * Conversion factors shared by the second-based helpers below.
     */
    public static final int SECONDS_IN_MINUTE = 60;
    public static final int SECONDS_IN_HOUR = 3600;
    public static final int SECONDS_IN_DAY = 86400;

    // 2 = Mon, 3 = Tue, 4 = Wed, 5 = Thu, 6 = Fri, 7 = Sat, 1 = Sun
    public static int getTodayWeekDay() {
        // Uses the default zone and locale, so the value is today's weekday on this device.
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Adds up day of month, hour, minute and second as seconds. Day of month starts at 1, so the
     * 3rd at 10:15:30 gives 3*86400 + 36000 + 900 + 30 = 296130.
     */
    public static int getSecondsFromCalendar(Calendar calendar) {
        int secondsDay = calendar.get(Calendar.DAY_OF_MONTH) * SECONDS_IN_DAY;
        int secondsHour = calendar.get(Calendar.HOUR_OF_DAY) * SECONDS_IN_HOUR;
        int secondsMinute = calendar.get(Calendar.MINUTE) * SECONDS_IN_MINUTE;
        int seconds = calendar.get(Calendar.SECOND);
        return secondsDay + secondsHour + secondsMinute + seconds;
    }

    /**
     * Whether the calendar's time of day lies within the hours from open to close, each in seconds
     * after midnight. Equal times count as open all day; a close before the open runs past midnight.
     */
    public static boolean isTimeWithinHours(Calendar calendar, int openSeconds, int closeSeconds) {
        // Only the time of day counts; the date fields are ignored.
        int nowSeconds = calendar.get(Calendar.HOUR_OF_DAY) * SECONDS_IN_HOUR
                + calendar.get(Calendar.MINUTE) * SECONDS_IN_MINUTE + calendar.get(Calendar.SECOND);
        if (openSeconds == closeSeconds) {
            return true;
        }
        if (openSeconds < closeSeconds) {
            // Close is exclusive: with open 32400 and close 61200, exactly 61200 (17:00) counts as
            // closed.
            return nowSeconds >= openSeconds && nowSeconds < closeSeconds;
        }
        // Overnight hours, for example open 79200 (22:00) and close 7200 (02:00): 01:00 is 3600,
        // below close, so it is open, while 12:00 (43200) is neither, so it is closed.
        return nowSeconds >= openSeconds || nowSeconds < closeSeconds;
    }

    /**
     * Builds a new formatter on each call, in the default locale and time zone, so callers never
     * share a SimpleDateFormat across threads.
     */
    public static SimpleDateFormat createDateFormatter(String format) {
        String pattern = LocalizationUtils.prepareDateFormat(format);
        return new SimpleDateFormat(pattern);
    }

    public static String formatDate(String format, Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dateFormat = createDateFormatter(format);
        return dateFormat.format(date);
    }

    /**
     * Uses the pattern unchanged and returns null on any failure, including a null or unparseable
     * string.
     */
    public static Date createDateFromString(String data, String format) {
        try {
            SimpleDateFormat format1 = new SimpleDateFormat(format,Locale.getDefault());
            return format1.parse(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SimpleDateFormat.format accepts a Number and reads it as epoch milliseconds.
     */
    public static String formatDate(String format, Long milliSeconds) {
        if (milliSeconds == null) {
            return "";
        }
        SimpleDateFormat dateFormat = createDateFormatter(format);
        return dateFormat.format(milliSeconds);
    }

    /**
     * The 'Z' is quoted, so it is matched as a literal letter and no zone is read from the text;
     * dates are handled in the formatter's zone.
     */
    public static Gson getGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .create();
    }

    /**
     * The value is multiplied by 1000, so it is taken as seconds. Subtracting the raw offset
     * cancels the formatter's zone shift. Example: 32400 gives hour 9 with AM. Because "h" runs 1
     * to 12, noon shows as 12 PM.
     */
    public static String getTimeFromHours(int hours) {
        // getRawOffset is the zone's standard offset, without daylight saving.
        int offsetForUtcData = TimeZone.getDefault().getRawOffset();
        int utcOffset = offsetForUtcData * -1;

        SimpleDateFormat dateFormat = createDateFormatter("ha");
        return dateFormat.format(hours * 1000L + utcOffset);
    }

    /**
     * Shifts the date by the raw offset before reading its fields in the local zone, then counts
     * it as today only if both the year and the day of year match now.
     */
    public static boolean isToday(Date date) {
        Calendar nowDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        int currentOffset = TimeZone.getDefault().getRawOffset();
        currentDate.setTime(new Date(date.getTime() + currentOffset));

        int nowYear = nowDate.get(Calendar.YEAR);
        int currentYear = currentDate.get(Calendar.YEAR);
        if (nowYear == currentYear) {
            int nowDay = nowDate.get(Calendar.DAY_OF_YEAR);
            int currentDay = currentDate.get(Calendar.DAY_OF_YEAR);
            return nowDay == currentDay;
        }
        return false;
    }

    /**
     * TimeUnit.convert truncates toward zero: 47 hours gives 1, and minus 23 hours gives 0. The
     * result is positive when datenew is later.
     */
    public static long getDiffInDays(Date dateold, Date datenew) {
        return TimeUnit.DAYS.convert(datenew.getTime() - dateold.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Compares whole 24-hour spans, not calendar dates, so two times less than a day apart give
     * true even across midnight.
     */
    public static boolean isTheSameDay(Date dateOld, Date datenew) {
        return getDiffInDays(dateOld, datenew) == 0;
    }

    /**
     * Positive when the date is in the future, since now is passed as the older date.
     */
    public static long getDiffInDaysWitNow(Date date) {
        return getDiffInDays(new Date(), date);
    }

    /**
     * Subtracts only the MONTH fields and ignores the year: December to January gives -11, and the
     * same month in different years gives 0.
     */
    public static int getDiffInMonths(Date dateOld, Date dateNew) {

        Calendar c1 = Calendar.getInstance();
        c1.setTime(dateOld);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(dateNew);
        return c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
    }

    public static boolean isTheSameMonth(Date dateOld, Date dateNew) {
        return getDiffInMonths(dateOld, dateNew) == 0;
    }

    private static LocalizationManager getLocalizationManager() {
        return LocalizationManager.get();
    }

    /**
     * getOffset includes daylight saving at that instant.
     */
    public static Date getUtcDate(Long ms) {
        return new Date(ms - TimeZone.getDefault().getOffset(ms));
    }

    /**
     *
     * @return A string representation of the current time in the local time zone.
     */
    public static String dateWithOffsetFromUTCAsString() {
        // "ZZ" appends a numeric zone offset to the local time.
        return formatDate("yyyy-MM-dd HH:mm:ss ZZ", new Date(System.currentTimeMillis()));
    }

    /**
     * Unlike createDateFromString, a parse failure prints the stack trace and returns the current
     * time instead of null.
     */
    public static Date toDate(String strDate, String format) {
        SimpleDateFormat dateFormat = DateUtilsCurrent.createDateFormatter(format);
        try {
            return dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    public static int getCountDaysToDate(Date needDate) {
        // Clears seconds, minutes and hours so now starts at midnight today; milliseconds are left
        // as they are.
        int count = 0;
        Calendar nowDate = Calendar.getInstance();
        Calendar needCalendar = Calendar.getInstance();
        nowDate.set(Calendar.SECOND, 0);
        nowDate.set(Calendar.MINUTE, 0);
        nowDate.set(Calendar.HOUR_OF_DAY, 0);
        needCalendar.setTime(needDate);
        // Starts one day before the target and steps back a day while still after midnight today.
        // From Monday, a target of Thursday 10:00 starts at Wednesday 10:00 and counts Tuesday,
        // Monday and Sunday 10:00, giving 3. A target of today or earlier gives 0.
        needCalendar.add(Calendar.DAY_OF_MONTH, - 1);
        while (nowDate.before(needCalendar)) {
            needCalendar.add(Calendar.DAY_OF_MONTH, - 1);
            count ++;
        }
        return count;
    }
}
