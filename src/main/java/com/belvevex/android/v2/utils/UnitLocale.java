/*
 * Chooses imperial or metric distance units from the locale's country and gives the matching unit
 * label and conversion factor.
 */
package com.belvevex.android.v2.utils;

import java.util.Locale;

public class UnitLocale {
    /**
     * The two instances are told apart only by reference, so callers compare with == against these
     * fields.
     */
    public static UnitLocale Imperial = new UnitLocale();
    public static UnitLocale Metric = new UnitLocale();

    public static UnitLocale getDefault() {
        return getFrom(Locale.getDefault());
    }

    public static UnitLocale getFrom(Locale locale) {
        String localeCountry = locale.getCountry();

        // The US, Liberia and Myanmar country codes give Imperial; any other code, including an
        // empty one, gives Metric.
        if ("US".equals(localeCountry)) {
            return Imperial;
        } else if ("LR".equals(localeCountry)) {
            return Imperial;
        } else if ("MM".equals(localeCountry)) {
            return Imperial;
        } else {
            return Metric;
        }
    }

    public static String metric() {
        return UnitLocale.getDefault() == UnitLocale.Metric ? "km" : "mi";
    }

    public static float multiple() {
        // Factor to turn kilometres into the shown unit: 10 km times 0.621371 gives about 6.21 mi,
        // while metric keeps 1.
        return UnitLocale.getDefault() == UnitLocale.Metric ? 1 : 0.621371f;
    }
}
