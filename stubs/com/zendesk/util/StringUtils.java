// Stand-in for Zendesk's Android SDK (not served): its string helper.
package com.zendesk.util;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or empty text. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
