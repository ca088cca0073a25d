/*
 * Static switches that the rest of the app reads. They are public and mutable, so any code can
 * change them while the process runs.
 */
package com.garbelix.weatherradarmaps;

/**
 * Build switches of the app, as it ships.
 */
public class AppConfig {
    /** The purchase check: only the paid build sets it. */
    public static boolean isFullVersion = false;
    /** The radar is shown as the first tab of the home pager. */
    public static boolean radarEnabled = true;
    public static boolean radarDisabled = false;
    public static boolean adsEnabled = true;
}
