/*
 * Replacement for the weather SDK the app is built on (outside code, not served). It keeps the
 * saved addresses and their forecasts on the device (DataManager) and fetches forecasts in the
 * Dark Sky JSON format from a forecast server whose base URL is a setting (default: this machine).
 */
package com.jndwork.weathersdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.jndwork.weathersdk.data.DataManager;

public class WeatherSdk {
    private static final String KEY_FORECAST_URL = "forecast_url";
    public static final String DEFAULT_FORECAST_URL = "http://localhost:8080";

    private static WeatherSdk instance;

    private final SharedPreferences preferences;
    private final DataManager dataManager;

    private WeatherSdk(Context context) {
        preferences = context.getSharedPreferences("weather_sdk", Context.MODE_PRIVATE);
        dataManager = new DataManager(preferences);
    }

    public static void init(Context context) {
        instance = new WeatherSdk(context.getApplicationContext());
    }

    public static WeatherSdk getInstance() {
        return instance;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public String getForecastUrl() {
        return preferences.getString(KEY_FORECAST_URL, DEFAULT_FORECAST_URL);
    }

    public void setForecastUrl(String url) {
        preferences.edit().putString(KEY_FORECAST_URL, url).apply();
    }
}
