/*
 * Part of the weather SDK replacement (see WeatherSdk): fetches the forecast of one day,
 * {forecast url}/forecast/{lat},{lng},{time}, stored apart from the current forecast.
 */
package com.jndwork.weathersdk.network.request;

import android.content.Context;

import com.jndwork.weathersdk.network.callback.WeatherCallback;

public class HourlyWeatherRequest extends WeatherRequest {
    public HourlyWeatherRequest(Context context, WeatherCallback callback) {
        super(context, callback);
    }

    public void requestWeather(double latitude, double longitude, long addressId, long time) {
        request(latitude + "," + longitude + "," + time, addressId, time);
    }
}
