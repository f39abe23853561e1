/*
 * Shared constants: time spans in milliseconds, each built from the one before it and starting at
 * one second, plus a URL prefix and store category labels.
 */
package com.belvevex.android.global;

import androidx.annotation.NonNull;

public class Const {
    public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    public static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    public static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    public static final long WEEK_MILLIS = 7 * DAY_MILLIS;
    /**
     * A month is fixed at 30 days, so this is 30 × 86,400,000 = 2,592,000,000 ms.
     */
    public static final long MONTH_MILLIS = 30 * DAY_MILLIS;
    /**
     * Twelve 30-day months make 360 days, or 31,104,000,000 ms; every factor multiplies a long, so
     * nothing overflows int.
     */
    public static final long YEAR_MILLIS = 12 * MONTH_MILLIS;

    @NonNull
    public static String FB_PREFIX = "https://graph.facebook.com/";

    public static final String STORE_CATEGORY_GROCERY = "Grocery";
    public static final String STORE_CATEGORY_GROCERY_STORE = "Grocery Store";
    public static final String STORE_CATEGORY_GREENHOUSE = "Greenhouse";
    public static final String STORE_CATEGORY_WAREHOUSE = "Bulk Warehouse";
    public static final String STORE_CATEGORY_FARM = "Farm";


}
