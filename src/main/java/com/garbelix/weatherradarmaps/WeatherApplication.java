package com.garbelix.weatherradarmaps;

import android.app.Application;

import com.garbelix.weatherradarmaps.data.AppSettings;
import com.jndwork.weathersdk.WeatherSdk;

public class WeatherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
        WeatherSdk.init(this);
        com.garbelix.weatherradarmaps.utils.LocaleUtils.applyLanguage(this);
    }
}
