/*
 * Part of the weather SDK replacement (see WeatherSdk): the "currently" block of a forecast.
 */
package com.jndwork.weathersdk.models.weather;

import org.json.JSONObject;

public class Currently extends WeatherData {
    public Currently(JSONObject json) {
        super(json);
    }

    public double getTemperature() {
        return json.optDouble("temperature", 0);
    }

    public double getApparentTemperature() {
        return json.optDouble("apparentTemperature", 0);
    }
}
