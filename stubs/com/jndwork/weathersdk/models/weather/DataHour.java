/*
 * Part of the weather SDK replacement (see WeatherSdk): one entry of "hourly.data".
 */
package com.jndwork.weathersdk.models.weather;

import org.json.JSONObject;

public class DataHour extends Currently {
    private String timezone = "UTC";
    private double moonPhase;

    public DataHour(JSONObject json) {
        super(json);
    }

    /** The time zone of the forecast this hour belongs to. */
    public String getTimezone() {
        return timezone;
    }

    /** The moon phase of the forecast's first day. */
    public double getMoonPhase() {
        return moonPhase;
    }

    void setForecast(String timezone, double moonPhase) {
        this.timezone = timezone;
        this.moonPhase = moonPhase;
    }
}
