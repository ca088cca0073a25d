/*
 * Part of the weather SDK replacement (see WeatherSdk): the "hourly" block of a forecast.
 */
package com.jndwork.weathersdk.models.weather;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Hourly {
    private final String summary;
    private final List<DataHour> data = new ArrayList<>();

    public Hourly(JSONObject json) {
        summary = json.optString("summary");
        JSONArray array = json.optJSONArray("data");
        for (int i = 0; array != null && i < array.length(); i++) {
            data.add(new DataHour(array.optJSONObject(i)));
        }
    }

    public String getSummary() {
        return summary;
    }

    public List<DataHour> getData() {
        return data;
    }
}
