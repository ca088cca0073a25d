/*
 * Part of the weather SDK replacement (see WeatherSdk): one data point of a Dark Sky forecast
 * (currently, an hour or a day), read from its JSON object. Values are in US units.
 */
package com.jndwork.weathersdk.models.weather;

import org.json.JSONObject;

public abstract class WeatherData {
    protected final JSONObject json;

    protected WeatherData(JSONObject json) {
        this.json = json;
    }

    public long getTime() {
        return json.optLong("time");
    }

    public String getSummary() {
        return json.optString("summary");
    }

    public String getIcon() {
        return json.optString("icon");
    }

    public double getPrecipIntensity() {
        return json.optDouble("precipIntensity", 0);
    }

    public double getPrecipProbability() {
        return json.optDouble("precipProbability", 0);
    }

    public String getPrecipType() {
        return json.optString("precipType", null);
    }

    public double getDewPoint() {
        return json.optDouble("dewPoint", 0);
    }

    public double getHumidity() {
        return json.optDouble("humidity", 0);
    }

    public double getPressure() {
        return json.optDouble("pressure", 0);
    }

    public double getWindSpeed() {
        return json.optDouble("windSpeed", 0);
    }

    public double getWindBearing() {
        return json.optDouble("windBearing", 0);
    }

    public double getCloudCover() {
        return json.optDouble("cloudCover", 0);
    }

    public double getUvIndex() {
        return json.optDouble("uvIndex", 0);
    }

    public double getOzone() {
        return json.optDouble("ozone", 0);
    }
}
