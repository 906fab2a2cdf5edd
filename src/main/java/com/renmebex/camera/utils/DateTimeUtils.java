/*
 * Formats a Date as 24-hour date-time text in the device's default locale and time zone.
 */
package com.renmebex.camera.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String dateToStrLong(Date date) {
        // A new SimpleDateFormat is built on every call because that class is not thread-safe and
        // must not be shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date);
    }
}
