/*
 * Wraps the default SharedPreferences in a process-wide singleton, with a typed getter and setter
 * for each key. init must run before getInstance, which otherwise returns null; WeatherApplication
 * runs it at start. Each getter carries its own default, so an unset key reads as that default:
 * true for 12-hour format and Fahrenheit, false for the other flags.
 */
package com.garbelix.weatherradarmaps.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garbelix.weatherradarmaps.utils.radar.RadarUtils;

/**
 * The user's settings, kept in the default SharedPreferences.
 */
public class AppSettings {
    private static AppSettings instance;

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(Context context) {
        // Holding the application context keeps the singleton from pinning an activity that passed
        // itself in.
        instance = new AppSettings(context.getApplicationContext());
    }

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * apply changes the in-memory values at once and writes to disk in the background. A read
     * straight after sees the new value.
     */
    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isDailyNotificationEnabled() {
        return preferences.getBoolean("daily_notification", false);
    }

    public void setDailyNotificationEnabled(boolean enabled) {
        put("daily_notification", enabled);
    }

    public boolean isOngoingNotificationEnabled() {
        return preferences.getBoolean("ongoing_notification", false);
    }

    public void setOngoingNotificationEnabled(boolean enabled) {
        put("ongoing_notification", enabled);
    }

    public boolean isLockScreenEnabled() {
        return preferences.getBoolean("lock_screen", false);
    }

    public void setLockScreenEnabled(boolean enabled) {
        put("lock_screen", enabled);
    }

    public boolean isDarkBackground() {
        return preferences.getBoolean("dark_background", false);
    }

    public void setDarkBackground(boolean enabled) {
        put("dark_background", enabled);
    }

    public boolean isDailyWeatherNews() {
        return preferences.getBoolean("daily_weather_news", false);
    }

    public void setDailyWeatherNews(boolean enabled) {
        put("daily_weather_news", enabled);
    }

    public boolean is12HourFormat() {
        return preferences.getBoolean("hour_format_12", true);
    }

    public void set12HourFormat(boolean enabled) {
        put("hour_format_12", enabled);
    }

    public boolean isFahrenheit() {
        return preferences.getBoolean("fahrenheit", true);
    }

    public void setFahrenheit(boolean enabled) {
        put("fahrenheit", enabled);
    }

    /**
     * The caller picks the fallback, so two callers can see different formats while the key is
     * unset.
     */
    public String getDateFormat(String defaultFormat) {
        return preferences.getString("date_format", defaultFormat);
    }

    public boolean isWideHourlyLayout() {
        return preferences.getBoolean("wide_hourly_layout", false);
    }

    public String getRadarType() {
        // Until a type is saved, the RadarUtils default is returned.
        return preferences.getString("radar_type", RadarUtils.DEFAULT_RADAR_TYPE);
    }

    public void setRadarType(String radarType) {
        preferences.edit().putString("radar_type", radarType).apply();
    }

    /** The chosen language code, or "" for the device's language. */
    public String getLanguage() {
        return preferences.getString("language", "");
    }

    /**
     * Only stores the code; the drawer's language dialog calls LocaleUtils.applyLanguage right
     * after.
     */
    public void setLanguage(String language) {
        preferences.edit().putString("language", language).apply();
    }
}
