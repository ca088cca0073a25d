/*
 * Sets up the process once. The settings store comes first, so AppSettings.getInstance no longer
 * returns null; WeatherSdk is next, then the saved language is applied.
 */
package com.garbelix.weatherradarmaps;

import android.app.Application;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.garbelix.weatherradarmaps.utils.LocaleUtils;
import com.jndwork.weathersdk.WeatherSdk;

public class WeatherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        WeatherSdk.init(this);
        LocaleUtils.applyLanguage(this);
    }
}
