/*
 * Part of the weather SDK replacement (see WeatherSdk): a whole Dark Sky forecast (timezone,
 * currently, hourly, daily). isHourlyByTime marks the forecast of one given day.
 */
package com.jndwork.weathersdk.models.weather;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherEntity {
    private final String timezone;
    private final Currently currently;
    private final Hourly hourly;
    private final Daily daily;
    private final boolean isHourlyByTime;

    public WeatherEntity(String json, boolean isHourlyByTime) throws JSONException {
        JSONObject root = new JSONObject(json);
        timezone = root.optString("timezone", "UTC");
        currently = root.has("currently") ? new Currently(root.getJSONObject("currently")) : null;
        hourly = root.has("hourly") ? new Hourly(root.getJSONObject("hourly")) : null;
        daily = root.has("daily") ? new Daily(root.getJSONObject("daily")) : null;
        this.isHourlyByTime = isHourlyByTime;
        double moonPhase = daily == null || daily.getData().isEmpty() ? 0 : daily.getData().get(0).getMoonPhase();
        for (int i = 0; hourly != null && i < hourly.getData().size(); i++) {
            hourly.getData().get(i).setForecast(timezone, moonPhase);
        }
    }

    public String getTimezone() {
        return timezone;
    }

    public Currently getCurrently() {
        return currently;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }

    public boolean getIsHourlyByTime() {
        return isHourlyByTime;
    }
}
