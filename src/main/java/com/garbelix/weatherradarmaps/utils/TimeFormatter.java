/*
 * Builds a new SimpleDateFormat on each call, set to a fixed-offset zone. formatDate uses the
 * AppSettings date pattern, and formatDateTime appends a 12- or 24-hour time to that date.
 */
package com.garbelix.weatherradarmaps.utils;

import android.content.Context;

import com.garbelix.weatherradarmaps.data.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

/**
 * Formats instants (millis) at a location's offset from UTC (whole hours).
 */
public class TimeFormatter {

    public static String formatTime(long millis, int offsetHours, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // SimpleTimeZone has no daylight rules here, so the offset applies as given; the ID, such
        // as UTC-5, is only a label.
        format.setTimeZone(new SimpleTimeZone(offsetHours * 3600000, "UTC" + offsetHours));
        return format.format(new Date(millis));
    }

    public static String formatDate(Context context, long millis, int offsetHours) {
        return formatTime(millis, offsetHours, AppSettings.getInstance().getDateFormat("MM/dd/yyyy"));
    }

    public static String formatDateTime(Context context, long millis, int offsetHours) {
        // With 12-hour format, 15:00 shows as 03:00 PM in an English locale; otherwise it shows as
        // 15:00.
        String timePattern = AppSettings.getInstance().is12HourFormat() ? "hh:mm a" : "HH:mm";
        return formatDate(context, millis, offsetHours) + " " + formatTime(millis, offsetHours, timePattern);
    }
}
